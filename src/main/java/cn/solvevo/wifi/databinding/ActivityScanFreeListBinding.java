/*
 * Binds the activity_scan_free_list layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds seven child views by id and passes them to the constructor,
 * with the root cast to LinearLayout. Every field is final and set once. bind throws a
 * NullPointerException naming the first id it cannot find, so a layout edit that drops or renames
 * one of these ids fails on first inflation instead of leaving a null field.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import org.libpag.PAGImageView;

public final class ActivityScanFreeListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView btnScanGurld;

    @NonNull
    public final ImageView ivBack;

    /**
     * Typed as the libpag PAGImageView, so the element with id iv_loading_img must be that class
     * or a subclass; any other view type fails the assignment in bind with a ClassCastException.
     */
    @NonNull
    public final PAGImageView ivLoadingImg;

    @NonNull
    public final LinearLayout llDefaultScan;

    @NonNull
    public final RelativeLayout rlDefaultNotList;

    @NonNull
    public final RecyclerView rlWifiList;

    @NonNull
    public final TextView tvFreeHeaderTitle;

    public ActivityScanFreeListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnScanGurld,
                                        @NonNull ImageView ivBack, @NonNull PAGImageView ivLoadingImg,
                                        @NonNull LinearLayout llDefaultScan,
                                        @NonNull RelativeLayout rlDefaultNotList,
                                        @NonNull RecyclerView rlWifiList, @NonNull TextView tvFreeHeaderTitle) {
        this.rootView = rootView;
        this.btnScanGurld = btnScanGurld;
        this.ivBack = ivBack;
        this.ivLoadingImg = ivLoadingImg;
        this.llDefaultScan = llDefaultScan;
        this.rlDefaultNotList = rlDefaultNotList;
        this.rlWifiList = rlWifiList;
        this.tvFreeHeaderTitle = tvFreeHeaderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanFreeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanFreeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so the inflater can create layout params for the root;
        // attachToRoot stays false and the root is added by hand below, which means attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_scan_free_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanFreeListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the id that failed;
        // lookups run in field order, so if btn_scan_gurld and iv_back are both missing only
        // btn_scan_gurld is reported.
        missingId:
        {
            id = R.id.btn_scan_gurld;
            TextView btnScanGurld = ViewBindings.findChildViewById(rootView, id);
            if (btnScanGurld == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_loading_img;
            PAGImageView ivLoadingImg = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingImg == null) {
                break missingId;
            }

            id = R.id.ll_default_scan;
            LinearLayout llDefaultScan = ViewBindings.findChildViewById(rootView, id);
            if (llDefaultScan == null) {
                break missingId;
            }

            id = R.id.rl_default_not_list;
            RelativeLayout rlDefaultNotList = ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultNotList == null) {
                break missingId;
            }

            id = R.id.rl_wifi_list;
            RecyclerView rlWifiList = ViewBindings.findChildViewById(rootView, id);
            if (rlWifiList == null) {
                break missingId;
            }

            id = R.id.tv_free_header_title;
            TextView tvFreeHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeHeaderTitle == null) {
                break missingId;
            }

            // Casts the root without a check; a layout whose top element is not a LinearLayout
            // throws ClassCastException here, even after every child was found.
            return new ActivityScanFreeListBinding((LinearLayout) rootView, btnScanGurld, ivBack, ivLoadingImg,
                    llDefaultScan, rlDefaultNotList, rlWifiList, tvFreeHeaderTitle);
        }
        // Reached only through a break; getResourceName gives package, type and entry, so a
        // missing iv_back yields a message ending in id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
