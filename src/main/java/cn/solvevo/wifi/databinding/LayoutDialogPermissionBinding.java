/*
 * Wraps the layout_dialog_permission tree, whose root is a LinearLayout with no child views bound,
 * so the binding holds only that root. inflate creates the tree and bind wraps it.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvevo.wifi.R;

public final class LayoutDialogPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutDialogPermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPermissionBinding bind(@NonNull View rootView) {
    // Checks for a null root explicitly, since no child lookup runs here that would fail on it
    // first; the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are resolved, so the cast to LinearLayout is the only check on the view's shape.
    return new LayoutDialogPermissionBinding((LinearLayout) rootView);
  }
}
