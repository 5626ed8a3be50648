/*
 * Wraps the layout_child_scan_list layout, a RelativeLayout holding an icon and two text views.
 * inflate builds the tree, and bind looks each child up by id, throwing on the first one missing.
 * containerLayout is the root itself, not a looked-up child, so when built by bind it and
 * rootLayout are the same view.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

/**
 * WiFi 扫描列表项布局
 */
public final class LayoutChildScanListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivChildIcon;

    /**
     * Set by bind to the root, so any change made through it also applies to rootLayout.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatTextView tvChildName;

    @NonNull
    public final AppCompatTextView tvChildStatus;

    /**
     * Stores the arguments unchecked. tvChildName and tvChildStatus share a type, so swapping them
     * in bind's call would compile and bind each to the other's view.
     */
    public LayoutChildScanListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView ivChildIcon, @NonNull RelativeLayout containerLayout,
            @NonNull AppCompatTextView tvChildName, @NonNull AppCompatTextView tvChildStatus) {
        this.rootLayout = rootLayout;
        this.ivChildIcon = ivChildIcon;
        this.containerLayout = containerLayout;
        this.tvChildName = tvChildName;
        this.tvChildStatus = tvChildStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutChildScanListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChildScanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching happens in addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_child_scan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChildScanListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_child_icon;
            AppCompatImageView ivChildIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChildIcon == null) {
                break missingId;
            }

            // The root is reused without a lookup. A root of the wrong type throws
            // ClassCastException here, after the icon is found but before either text view is
            // checked.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_child_name;
            AppCompatTextView tvChildName = ViewBindings.findChildViewById(rootView, id);
            if (tvChildName == null) {
                break missingId;
            }

            id = R.id.tv_child_status;
            AppCompatTextView tvChildStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvChildStatus == null) {
                break missingId;
            }

            return new LayoutChildScanListBinding((RelativeLayout) rootView, ivChildIcon,
                    containerLayout, tvChildName, tvChildStatus);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
