/*
 * Binds the activity_setting_ads layout, a LinearLayout root with a SwitchCompat and a TitleBar,
 * to final fields. inflate builds the tree from that layout and passes its root to bind, which
 * resolves both children by id before constructing the binding. If either id is absent, bind
 * throws a NullPointerException whose message names that id's resource.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivitySettingAdsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the view found under id switch_compat, typed as SwitchCompat, so the layout must
     * declare that class or a subclass there.
     */
    @NonNull
    public final SwitchCompat switchCompat;

    @NonNull
    public final TitleBar titleBar;

    public ActivitySettingAdsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchCompat,
                                      @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.switchCompat = switchCompat;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingAdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root afterwards keeps the parent's
        // layout params on the root whether or not it is attached.
        View root = inflater.inflate(R.layout.activity_setting_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingAdsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // switch_compat is checked first, so it is the id named in the exception when both
            // lookups fail.
            id = R.id.switch_compat;
            SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
            if (switchCompat == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivitySettingAdsBinding((LinearLayout) rootView, switchCompat, titleBar);
        }
        // Only a break reaches this line, and id then holds the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
