/*
 * Binds the activity_signal_enhancement layout to six final fields: a LinearLayout root plus a
 * seek bar, an image view, a RecyclerView, a TitleBar and a TextView. inflate creates the view
 * tree and passes its root to bind. bind resolves the five children by id, one after another, and
 * builds the binding only if all five are found. Otherwise it throws a NullPointerException naming
 * the first id that failed, so layout and binding must keep the same ids and view types.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivitySignalEnhancementBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatSeekBar barProgress;

    @NonNull
    public final AppCompatImageView ivSignalEnhancementUp;

    @NonNull
    public final RecyclerView rlvProgressList;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvProgress;

    /**
     * Stores the given views as they are, without checks; bind is the path that guarantees each
     * argument is non-null and of the declared type.
     */
    public ActivitySignalEnhancementBinding(@NonNull LinearLayout rootView, @NonNull AppCompatSeekBar barProgress,
                                             @NonNull AppCompatImageView ivSignalEnhancementUp,
                                             @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
                                             @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.barProgress = barProgress;
        this.ivSignalEnhancementUp = ivSignalEnhancementUp;
        this.rlvProgressList = rlvProgressList;
        this.titleBar = titleBar;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignalEnhancementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignalEnhancementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // The parent supplies layout params only, and it is added to only when attachToParent is
        // true; in that case it must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_signal_enhancement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignalEnhancementBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks on null, so after a break id names the view that
        // failed; with tv_progress missing but the other four present, the message ends in
        // id/tv_progress.
        missingId:
        {
            id = R.id.bar_progress;
            AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
            if (barProgress == null) {
                break missingId;
            }

            id = R.id.iv_signal_enhancement_up;
            AppCompatImageView ivSignalEnhancementUp = ViewBindings.findChildViewById(rootView, id);
            if (ivSignalEnhancementUp == null) {
                break missingId;
            }

            id = R.id.rlv_progress_list;
            RecyclerView rlvProgressList = ViewBindings.findChildViewById(rootView, id);
            if (rlvProgressList == null) {
                break missingId;
            }

            // title_bar is the same id used by the other bindings with a TitleBar, so a layout
            // that reuses it must still place a TitleBar there.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The unchecked cast expects the layout root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivitySignalEnhancementBinding((LinearLayout) rootView, barProgress, ivSignalEnhancementUp,
                    rlvProgressList, titleBar, tvProgress);
        }
        // The exception is thrown even though the lookup already failed, so a caller sees the
        // resource name instead of a later null dereference.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
