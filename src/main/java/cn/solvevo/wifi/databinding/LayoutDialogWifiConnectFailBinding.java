/*
 * Binds layout_dialog_wifi_connect_fail: a LinearLayout root with seven required child views.
 * Among them are a FrameLayout, an ImageView, a PAGImageView, a nested LinearLayout and three text
 * views. Either inflate overload inflates the layout and passes the root to bind, which checks
 * each id in turn. The binding is constructed only when all seven are present, after which callers
 * read the public final fields directly.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import org.libpag.PAGImageView;

public final class LayoutDialogWifiConnectFailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final PAGImageView pagImage;

  /**
   * A LinearLayout inside the root, separate from rootView; both are LinearLayouts, but only
   * rootView is returned by getRoot.
   */
  @NonNull
  public final LinearLayout connectFailLayout;

  @NonNull
  public final TextView connectHint;

  /**
   * Found under tv_connect_title, the same id LayoutDialogWifiConnectBinding resolves, and both
   * bindings expose it under the field name connectTitle.
   */
  @NonNull
  public final AppCompatTextView connectTitle;

  @NonNull
  public final AppCompatTextView connectFailText;

  public LayoutDialogWifiConnectFailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull ImageView closeIcon,
      @NonNull PAGImageView pagImage, @NonNull LinearLayout connectFailLayout,
      @NonNull TextView connectHint, @NonNull AppCompatTextView connectTitle,
      @NonNull AppCompatTextView connectFailText) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.closeIcon = closeIcon;
    this.pagImage = pagImage;
    this.connectFailLayout = connectFailLayout;
    this.connectHint = connectHint;
    this.connectTitle = connectTitle;
    this.connectFailText = connectFailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWifiConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWifiConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root below when asked; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_dialog_wifi_connect_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWifiConnectFailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order from fl_ads_dialog to tv_wifi_connect_fail and stop at the first null,
    // leaving id on that view; e.g. a missing ll_connect_fail is reported even if later views are
    // absent too.
    missingId: {
      id = R.id.fl_ads_dialog;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.iv_connect_fail_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pag_img;
      PAGImageView pagImage = ViewBindings.findChildViewById(rootView, id);
      if (pagImage == null) {
        break missingId;
      }

      id = R.id.ll_connect_fail;
      LinearLayout connectFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectFailLayout == null) {
        break missingId;
      }

      id = R.id.tv_connect_hint;
      TextView connectHint = ViewBindings.findChildViewById(rootView, id);
      if (connectHint == null) {
        break missingId;
      }

      id = R.id.tv_connect_title;
      AppCompatTextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      id = R.id.tv_wifi_connect_fail;
      AppCompatTextView connectFailText = ViewBindings.findChildViewById(rootView, id);
      if (connectFailText == null) {
        break missingId;
      }

      // All seven views were found at this point; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LayoutDialogWifiConnectFailBinding((LinearLayout) rootView, adsContainer,
          closeIcon, pagImage, connectFailLayout, connectHint, connectTitle, connectFailText);
    }
    // Converts the id to a name like package:id/entry so the NullPointerException message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
