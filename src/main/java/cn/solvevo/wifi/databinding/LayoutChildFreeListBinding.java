/*
 * Wraps the layout_child_free_list layout, a RelativeLayout with an icon and four text views.
 * inflate builds the tree, and bind collects the children by id in a fixed order, throwing on the
 * first one missing. containerLayout is never looked up: bind sets it to the root itself, so when
 * built by bind it and rootLayout are one view.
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
 * layout_child_free_list 布局的视图绑定
 */
public final class LayoutChildFreeListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivChildIcon;

    /**
     * Same object as rootLayout when created by bind, so a change made through either field, such
     * as padding or a click listener, affects the one view.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatTextView tvChildHot;

    @NonNull
    public final AppCompatTextView tvChildName;

    @NonNull
    public final AppCompatTextView tvChildStatus;

    @NonNull
    public final AppCompatTextView tvChildTag;

    /**
     * Stores the arguments unchecked. rootLayout and containerLayout share a type, as do the four
     * AppCompatTextView parameters, so the call in bind must keep this order.
     */
    public LayoutChildFreeListBinding(@NonNull RelativeLayout rootLayout,
            @NonNull AppCompatImageView ivChildIcon, @NonNull RelativeLayout containerLayout,
            @NonNull AppCompatTextView tvChildHot, @NonNull AppCompatTextView tvChildName,
            @NonNull AppCompatTextView tvChildStatus, @NonNull AppCompatTextView tvChildTag) {
        this.rootLayout = rootLayout;
        this.ivChildIcon = ivChildIcon;
        this.containerLayout = containerLayout;
        this.tvChildHot = tvChildHot;
        this.tvChildName = tvChildName;
        this.tvChildStatus = tvChildStatus;
        this.tvChildTag = tvChildTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutChildFreeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChildFreeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The addView below attaches instead and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_child_free_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChildFreeListBinding bind(@NonNull View rootView) {
        // Example: if iv_child_icon and tv_child_hot are found but tv_child_name is missing, id
        // holds R.id.tv_child_name at the break and the message names it.
        int id;
        missingId: {
            id = R.id.iv_child_icon;
            AppCompatImageView ivChildIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChildIcon == null) {
                break missingId;
            }

            // This step does no lookup and does not change id, so it never takes the missing-id
            // path. A root that is not a RelativeLayout throws ClassCastException here, after the
            // icon check but before any text view is checked.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_child_hot;
            AppCompatTextView tvChildHot = ViewBindings.findChildViewById(rootView, id);
            if (tvChildHot == null) {
                break missingId;
            }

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

            id = R.id.tv_child_tag;
            AppCompatTextView tvChildTag = ViewBindings.findChildViewById(rootView, id);
            if (tvChildTag == null) {
                break missingId;
            }

            return new LayoutChildFreeListBinding((RelativeLayout) rootView, ivChildIcon,
                    containerLayout, tvChildHot, tvChildName, tvChildStatus, tvChildTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
