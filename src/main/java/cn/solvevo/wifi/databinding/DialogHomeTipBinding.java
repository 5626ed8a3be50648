/*
 * Wraps the dialog_home_tip layout: a LinearLayout root with a close image, a confirm button, an
 * icon and three text views, each kept in a final non-null field. inflate creates the tree and
 * hands its root to bind, which finds the six children by id and constructs the instance; a layout
 * missing any of them yields an exception instead of an instance.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class DialogHomeTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Although named like a button, btnClose is typed as an AppCompatImageView, so callers get image
   * view methods on it rather than button ones.
   */
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatButton btnTipConfirm;

  @NonNull
  public final AppCompatImageView ivTipIcon;

  @NonNull
  public final AppCompatTextView tvTipSubtitle;

  @NonNull
  public final AppCompatTextView tvTipText;

  @NonNull
  public final AppCompatTextView tvTipTitle;

  public DialogHomeTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatButton btnTipConfirm,
      @NonNull AppCompatImageView ivTipIcon, @NonNull AppCompatTextView tvTipSubtitle,
      @NonNull AppCompatTextView tvTipText, @NonNull AppCompatTextView tvTipTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTipConfirm = btnTipConfirm;
    this.ivTipIcon = ivTipIcon;
    this.tvTipSubtitle = tvTipSubtitle;
    this.tvTipText = tvTipText;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment, so getRoot() must be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the value it returns is the layout root that bind
    // expects; attaching is done separately through addView, which throws when attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.dialog_home_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeTipBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order, each preceded by setting id; the first null breaks out with id
    // still naming that view, so a layout lacking only tv_tip_text reports tv_tip_text, not a
    // later id.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_tip_confirm;
      AppCompatButton btnTipConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnTipConfirm == null) {
        break missingId;
      }

      id = R.id.iv_tip_icon;
      AppCompatImageView ivTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTipIcon == null) {
        break missingId;
      }

      id = R.id.tv_tip_subtitle;
      AppCompatTextView tvTipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      AppCompatTextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      AppCompatTextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogHomeTipBinding((LinearLayout) rootView, btnClose, btnTipConfirm, ivTipIcon,
          tvTipSubtitle, tvTipText, tvTipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
