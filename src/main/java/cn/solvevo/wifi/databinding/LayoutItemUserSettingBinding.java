/*
 * Gives typed access to the views of the user setting item layout: an icon and an arrow image,
 * title and description texts, and the RelativeLayout root. inflate builds the view tree and hands
 * it to bind, which looks up each child by ID in order. The binding is built only after all four
 * children are found; the first missing one triggers an exception carrying that ID's resource
 * name. rootLayout and containerLayout end up as the same object.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class LayoutItemUserSettingBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView settingIcon;

    /**
     * Not looked up by ID: bind assigns the root view here, so this is the same instance held in
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    public LayoutItemUserSettingBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull AppCompatImageView arrowIcon,
                                 @NonNull AppCompatImageView settingIcon,
                                 @NonNull RelativeLayout containerLayout,
                                 @NonNull TextView descText,
                                 @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.settingIcon = settingIcon;
        this.containerLayout = containerLayout;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutItemUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view, equal to calling the three-argument form with a null
        // parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemUserSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps LayoutInflater from attaching the view, while a non-null parent is
        // still used to build its layout params; attachment happens only in the next step.
        View root = inflater.inflate(R.layout.layout_item_user_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemUserSettingBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks out of this block with id still set to that lookup's
        // ID. For example, a missing tv_setting_desc skips the tv_setting_title check and reaches
        // the throw with id equal to R.id.tv_setting_desc.
        missingId: {
            id = R.id.iv_setting_arrow;
            AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_setting_icon;
            AppCompatImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingIcon == null) {
                break missingId;
            }

            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_setting_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutItemUserSettingBinding((RelativeLayout) rootView, arrowIcon, settingIcon,
                    containerLayout, descText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
