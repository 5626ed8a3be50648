/*
 * Exposes the views of the home banner layout through typed fields under a RelativeLayout root.
 * These are a start button, two PAG animation views (the first icon and the gesture), a plain
 * image view for the second icon, and two title texts. Inflation goes through LayoutInflater and
 * the result goes to bind, which resolves the six children by ID in declaration order. It throws
 * on the first child it cannot find, naming its resource. Unlike the item bindings, the root is
 * kept in only one field.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import org.libpag.PAGImageView;

public final class LayoutWifiHomeBannerBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton startButton;

    /**
     * A PAGImageView, while bannerIcon2 is an AppCompatImageView; the declared type must match the
     * view in the layout, or the generic result of findChildViewById fails with ClassCastException
     * on assignment.
     */
    @NonNull
    public final PAGImageView bannerIcon1;

    @NonNull
    public final AppCompatImageView bannerIcon2;

    @NonNull
    public final PAGImageView bannerGesture;

    @NonNull
    public final AppCompatTextView titleText1;

    @NonNull
    public final AppCompatTextView titleText2;

    public LayoutWifiHomeBannerBinding(@NonNull RelativeLayout rootLayout,
                                        @NonNull AppCompatButton startButton,
                                        @NonNull PAGImageView bannerIcon1,
                                        @NonNull AppCompatImageView bannerIcon2,
                                        @NonNull PAGImageView bannerGesture,
                                        @NonNull AppCompatTextView titleText1,
                                        @NonNull AppCompatTextView titleText2) {
        this.rootLayout = rootLayout;
        this.startButton = startButton;
        this.bannerIcon1 = bannerIcon1;
        this.bannerIcon2 = bannerIcon2;
        this.bannerGesture = bannerGesture;
        this.titleText1 = titleText1;
        this.titleText2 = titleText2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutWifiHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view tree; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWifiHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call and done only when requested; a true
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_wifi_home_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWifiHomeBannerBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in sequence and id is overwritten before each, so after a break the
        // throw below reports exactly the ID that failed. For example, a missing tv_banner_title_1
        // stops the search before tv_banner_title_2 is tried.
        missingId: {
            id = R.id.btn_banner_start;
            AppCompatButton startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.ic_banner_1_icon;
            PAGImageView bannerIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (bannerIcon1 == null) {
                break missingId;
            }

            id = R.id.ic_banner_2_icon;
            AppCompatImageView bannerIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (bannerIcon2 == null) {
                break missingId;
            }

            id = R.id.ic_banner_gesture;
            PAGImageView bannerGesture = ViewBindings.findChildViewById(rootView, id);
            if (bannerGesture == null) {
                break missingId;
            }

            id = R.id.tv_banner_title_1;
            AppCompatTextView titleText1 = ViewBindings.findChildViewById(rootView, id);
            if (titleText1 == null) {
                break missingId;
            }

            id = R.id.tv_banner_title_2;
            AppCompatTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
            if (titleText2 == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups pass; if it is not a RelativeLayout,
            // this throws ClassCastException rather than the missing-view error.
            return new LayoutWifiHomeBannerBinding((RelativeLayout) rootView, startButton, bannerIcon1,
                    bannerIcon2, bannerGesture, titleText1, titleText2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
