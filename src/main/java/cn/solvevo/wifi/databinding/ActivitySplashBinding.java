/*
 * Binds the activity_splash layout, which has a RelativeLayout root, to final fields for a seek
 * bar, a FrameLayout, a nested RelativeLayout and a text view. inflate builds the tree and hands
 * its root to bind. bind finds the four children by id in a fixed order and constructs the binding
 * only once every lookup has succeeded. A missing id ends in a NullPointerException naming that
 * resource.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatSeekBar barProgress;

    @NonNull
    public final FrameLayout flAdRoot;

    /**
     * A second RelativeLayout distinct from rootView; it is found by the rl_progress_root id, not
     * taken from the root itself.
     */
    @NonNull
    public final RelativeLayout rlProgressRoot;

    /**
     * Declared as AppCompatTextView, so the tv_progress element in this layout must be that type,
     * unlike bindings where the same id is a plain TextView.
     */
    @NonNull
    public final AppCompatTextView tvProgress;

    public ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatSeekBar barProgress,
                                  @NonNull FrameLayout flAdRoot, @NonNull RelativeLayout rlProgressRoot,
                                  @NonNull AppCompatTextView tvProgress) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.flAdRoot = flAdRoot;
        this.rlProgressRoot = rlProgressRoot;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The parent is used for the root's layout params, and attachToParent decides separately
        // whether addView runs, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run bar_progress, fl_ad_root, rl_progress_root, tv_progress; the first null
        // breaks out with id holding that id, so later ids are never searched.
        missingId:
        {
            id = R.id.bar_progress;
            AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
            if (barProgress == null) {
                break missingId;
            }

            id = R.id.fl_ad_root;
            FrameLayout flAdRoot = ViewBindings.findChildViewById(rootView, id);
            if (flAdRoot == null) {
                break missingId;
            }

            id = R.id.rl_progress_root;
            RelativeLayout rlProgressRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlProgressRoot == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout without a check, so a different root type throws
            // ClassCastException.
            return new ActivitySplashBinding((RelativeLayout) rootView, barProgress, flAdRoot, rlProgressRoot,
                    tvProgress);
        }
        // getResourceName turns the failed numeric id into its package, type and entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
