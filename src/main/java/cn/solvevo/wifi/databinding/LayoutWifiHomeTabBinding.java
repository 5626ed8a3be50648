/*
 * Binds the home tab layout, giving typed fields for its icon and its name, info and tag texts
 * beneath a RelativeLayout root. The inflate overloads build the tree and pass it to bind, which
 * checks the four children by ID in order. It builds the binding only when every child is present,
 * and otherwise raises an exception with the first absent ID's resource name. The root view fills
 * both rootLayout and containerLayout.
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

public final class LayoutWifiHomeTabBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView tabIcon;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Shares its instance with rootLayout; bind takes it from the root view rather than from an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatTextView tagText;

    public LayoutWifiHomeTabBinding(@NonNull RelativeLayout rootLayout,
                                     @NonNull AppCompatImageView tabIcon,
                                     @NonNull AppCompatTextView infoText,
                                     @NonNull AppCompatTextView nameText,
                                     @NonNull RelativeLayout containerLayout,
                                     @NonNull AppCompatTextView tagText) {
        this.rootLayout = rootLayout;
        this.tabIcon = tabIcon;
        this.infoText = infoText;
        this.nameText = nameText;
        this.containerLayout = containerLayout;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutWifiHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWifiHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; a given parent only shapes its layout params, and
        // the addView below handles attachment, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_wifi_home_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWifiHomeTabBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks to the code after this block while id keeps the failed ID.
        // For example, if iv_home_tab_info is absent, the error names it and iv_home_tab_name and
        // tv_home_tab_tag are not checked.
        missingId: {
            id = R.id.iv_home_tab_icon;
            AppCompatImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }

            id = R.id.iv_home_tab_info;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.iv_home_tab_name;
            AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Assigned before the tag lookup but used only if that lookup also succeeds; the cast
            // throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_home_tab_tag;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            return new LayoutWifiHomeTabBinding((RelativeLayout) rootView, tabIcon, infoText, nameText, containerLayout, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
