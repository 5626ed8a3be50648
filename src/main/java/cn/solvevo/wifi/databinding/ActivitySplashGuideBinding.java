/*
 * Binds the activity_splash_guide layout to nine final fields: a LinearLayout root, a
 * RecyclerView, a TitleBar and six TextViews, five of them numbered tvSplashBar1 to tvSplashBar5.
 * inflate creates the view tree and passes its root to bind. bind resolves eight children by id in
 * field order and builds the binding only if all of them exist. Otherwise it throws a
 * NullPointerException that names the first id it could not find. Renaming, removing or retyping
 * any of these views in the layout therefore breaks bind as soon as the layout is inflated.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivitySplashGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rlvList;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvGuideTitle;

    /**
     * These five fields are separate and never held in a collection, so code that treats them as a
     * sequence must list them one by one.
     */
    @NonNull
    public final TextView tvSplashBar1;

    @NonNull
    public final TextView tvSplashBar2;

    @NonNull
    public final TextView tvSplashBar3;

    @NonNull
    public final TextView tvSplashBar4;

    @NonNull
    public final TextView tvSplashBar5;

    /**
     * The constructor does no checks and keeps the arguments in the order given; passing views
     * through bind ensures each is non-null.
     */
    public ActivitySplashGuideBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rlvList,
                                       @NonNull TitleBar titleBar, @NonNull TextView tvGuideTitle,
                                       @NonNull TextView tvSplashBar1, @NonNull TextView tvSplashBar2,
                                       @NonNull TextView tvSplashBar3, @NonNull TextView tvSplashBar4,
                                       @NonNull TextView tvSplashBar5) {
        this.rootView = rootView;
        this.rlvList = rlvList;
        this.titleBar = titleBar;
        this.tvGuideTitle = tvGuideTitle;
        this.tvSplashBar1 = tvSplashBar1;
        this.tvSplashBar2 = tvSplashBar2;
        this.tvSplashBar3 = tvSplashBar3;
        this.tvSplashBar4 = tvSplashBar4;
        this.tvSplashBar5 = tvSplashBar5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot is false, so the parent, which may be null, only shapes the root's layout
        // params; if attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_splash_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashGuideBinding bind(@NonNull View rootView) {
        int id;
        // Breaking from this block skips the constructor while id keeps the failed lookup's value,
        // which is what the message reports.
        missingId:
        {
            id = R.id.rlv_list;
            RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
            if (rlvList == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            // The numbered text views are found one by one in order, so if tv_splash_bar3 and
            // tv_splash_bar5 are both missing, only tv_splash_bar3 appears in the exception.
            id = R.id.tv_splash_bar1;
            TextView tvSplashBar1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBar1 == null) {
                break missingId;
            }

            id = R.id.tv_splash_bar2;
            TextView tvSplashBar2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBar2 == null) {
                break missingId;
            }

            id = R.id.tv_splash_bar3;
            TextView tvSplashBar3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBar3 == null) {
                break missingId;
            }

            id = R.id.tv_splash_bar4;
            TextView tvSplashBar4 = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBar4 == null) {
                break missingId;
            }

            id = R.id.tv_splash_bar5;
            TextView tvSplashBar5 = ViewBindings.findChildViewById(rootView, id);
            if (tvSplashBar5 == null) {
                break missingId;
            }

            // Every argument here has passed its null check; only the cast of the root to
            // LinearLayout can still fail, with a ClassCastException.
            return new ActivitySplashGuideBinding((LinearLayout) rootView, rlvList, titleBar, tvGuideTitle,
                    tvSplashBar1, tvSplashBar2, tvSplashBar3, tvSplashBar4, tvSplashBar5);
        }
        // The message joins a fixed prefix with the full resource name, for example one ending in
        // id/tv_guide_title when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
