/*
 * Wraps a layout whose root is itself a TitleBar, so bind does no child lookups and only casts the
 * root; titleBar and rootTitleBar are the same view.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class LayoutTitleBarBinding implements ViewBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TitleBar rootTitleBar;

    public LayoutTitleBarBinding(@NonNull TitleBar titleBar, @NonNull TitleBar rootTitleBar) {
        this.titleBar = titleBar;
        this.rootTitleBar = rootTitleBar;
    }

    @Override
    @NonNull
    public TitleBar getRoot() {
        return titleBar;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View rootView) {
        // Guards against a null argument despite the annotation, failing with a
        // NullPointerException whose message is just "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is not a TitleBar; the same cast result
        // fills both fields.
        TitleBar rootTitleBar = (TitleBar) rootView;
        return new LayoutTitleBarBinding((TitleBar) rootView, rootTitleBar);
    }
}
