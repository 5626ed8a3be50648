/*
 * Binds the activity_screen layout, a LinearLayoutCompat root holding a RecyclerView and a
 * TitleBar, to final fields. inflate builds the tree and hands it to bind, which looks up both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rlvInfo;

    @NonNull
    public final TitleBar titleBar;

    public ActivityScreenBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rlvInfo,
                                  @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.rlvInfo = rlvInfo;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent only shapes the root's layout params here; the root joins the parent solely
        // through addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScreenBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup skip the constructor call with id still set to the id
        // that failed, so rlv_info is reported before title_bar when both are missing.
        missingId:
        {
            id = R.id.rlv_info;
            RecyclerView rlvInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlvInfo == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat throws ClassCastException here.
            return new ActivityScreenBinding((LinearLayoutCompat) rootView, rlvInfo, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
