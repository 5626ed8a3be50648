/*
 * Wraps the fragment_tab_three layout, whose one required child is a TitleBar from an external
 * library, kept beside the LinearLayout root. inflate builds the tree and passes its root to bind,
 * which looks up the title bar and either builds the binding or throws an exception naming the
 * missing id.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

/**
 * fragment_tab_three 布局的视图绑定
 */
public final class FragmentTabThreeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TitleBar titleBar;

    public FragmentTabThreeBinding(@NonNull LinearLayout rootLayout, @NonNull TitleBar titleBar) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTabThreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. The addView below does that and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tab_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabThreeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root is cast only after title_bar is found, so a missing title bar is reported
            // before a wrong root type.
            return new FragmentTabThreeBinding((LinearLayout) rootView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
