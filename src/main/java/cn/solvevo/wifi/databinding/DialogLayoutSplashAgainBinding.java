/*
 * Binds the dialog_layout_splash_again layout, whose RelativeLayout root holds two TextViews,
 * btnConfirm and btnExit; inflate builds the tree and bind finds both children by id before
 * constructing the instance.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class DialogLayoutSplashAgainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnExit;

  public DialogLayoutSplashAgainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnExit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSplashAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSplashAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent instead of the layout root;
    // attachment happens through addView only when requested, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_layout_splash_again, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSplashAgainBinding bind(@NonNull View rootView) {
    int id;
    // btn_confirm is checked before btn_exit; when both are missing the error names btn_confirm,
    // since the first break leaves id at that value.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DialogLayoutSplashAgainBinding((RelativeLayout) rootView, btnConfirm, btnExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
