/*
 * Binds the dialog_layout_splash layout: a LinearLayout root with btnConfirm, btnExit and a
 * tvContent text view. It uses the same btn_confirm and btn_exit ids as
 * DialogLayoutSplashAgainBinding, but bind here also requires tv_content and casts the root to
 * LinearLayout rather than RelativeLayout.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class DialogLayoutSplashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView tvContent;

  public DialogLayoutSplashBinding(@NonNull LinearLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView btnExit, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnExit = btnExit;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the layout root; parent only lends
    // layout params, and addView attaches it when asked, which throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_layout_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSplashBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in order btn_confirm, btn_exit, tv_content; id tracks the current one so that
    // a break names exactly the view that came back null.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogLayoutSplashBinding((LinearLayout) rootView, btnConfirm, btnExit, tvContent);
    }
    // The id's resource name replaces the raw integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
