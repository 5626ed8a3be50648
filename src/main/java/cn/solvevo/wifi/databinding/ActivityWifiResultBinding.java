/*
 * Gives typed access to the activity_wifi_result layout, whose root is a RelativeLayout. inflate
 * builds the view tree and passes the root to bind. bind looks up ten children by id, including a
 * button, an animation view, several layouts, a title bar and two text views. The binding is built
 * only when every one of them is found. Otherwise bind throws a NullPointerException naming the
 * first missing id. The instance holds only final references, so it reflects the tree it was bound
 * to and never searches again.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

import org.libpag.PAGImageView;

public final class ActivityWifiResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * Held as ImageView, so bind accepts any view of that class or a subclass under this id.
   */
  @NonNull
  public final ImageView btnWifiResultType;

  @NonNull
  public final FrameLayout flDrawRoot;

  @NonNull
  public final PAGImageView ivPagImg;

  @NonNull
  public final AppCompatImageView ivWifiIcon;

  @NonNull
  public final RelativeLayout rlHeaderRoot;

  @NonNull
  public final RelativeLayout rlResultType;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvWifiResultSubtitle;

  @NonNull
  public final TextView tvWifiResultTitle;

  /**
   * Stores the views unchecked. Callers that skip bind must themselves ensure the views are
   * non-null and come from one tree.
   */
  public ActivityWifiResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView btnWifiResultType,
      @NonNull FrameLayout flDrawRoot, @NonNull PAGImageView ivPagImg,
      @NonNull AppCompatImageView ivWifiIcon, @NonNull RelativeLayout rlHeaderRoot,
      @NonNull RelativeLayout rlResultType, @NonNull TitleBar titleBar,
      @NonNull TextView tvWifiResultSubtitle, @NonNull TextView tvWifiResultTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnWifiResultType = btnWifiResultType;
    this.flDrawRoot = flDrawRoot;
    this.ivPagImg = ivPagImg;
    this.ivWifiIcon = ivWifiIcon;
    this.rlHeaderRoot = rlHeaderRoot;
    this.rlResultType = rlResultType;
    this.titleBar = titleBar;
    this.tvWifiResultSubtitle = tvWifiResultSubtitle;
    this.tvWifiResultTitle = tvWifiResultTitle;
  }

  /**
   * Returns RelativeLayout rather than View, so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params. The
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root. Attachment is
    // handled separately below.
    View root = inflater.inflate(R.layout.activity_wifi_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here. Because the view
      // is added before bind, a failing bind still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks out with id set to the view that was not found. For example, with
    // rl_header_root and tv_wifi_result_title both missing, only rl_header_root is reported.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_wifi_result_type;
      // The generic lookup casts on assignment. A view with this id of an unrelated class throws
      // ClassCastException rather than breaking to the missing-view path.
      ImageView btnWifiResultType = ViewBindings.findChildViewById(rootView, id);
      if (btnWifiResultType == null) {
        break missingId;
      }

      id = R.id.fl_draw_root;
      FrameLayout flDrawRoot = ViewBindings.findChildViewById(rootView, id);
      if (flDrawRoot == null) {
        break missingId;
      }

      id = R.id.iv_pag_img;
      PAGImageView ivPagImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPagImg == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      AppCompatImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.rl_header_root;
      RelativeLayout rlHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderRoot == null) {
        break missingId;
      }

      id = R.id.rl_result_type;
      RelativeLayout rlResultType = ViewBindings.findChildViewById(rootView, id);
      if (rlResultType == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_wifi_result_subtitle;
      TextView tvWifiResultSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiResultSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_result_title;
      TextView tvWifiResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiResultTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other top view throws ClassCastException here, even
      // when all ten children were found.
      return new ActivityWifiResultBinding((RelativeLayout) rootView, btnConfirm, btnWifiResultType,
          flDrawRoot, ivPagImg, ivWifiIcon, rlHeaderRoot, rlResultType, titleBar,
          tvWifiResultSubtitle, tvWifiResultTitle);
    }
    // getResourceName expands the remembered id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning null. This path runs only when the layout lacks one
    // of the ten ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
