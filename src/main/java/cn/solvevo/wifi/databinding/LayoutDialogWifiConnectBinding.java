/*
 * Binds the layout_dialog_wifi_connect tree: a LinearLayout root holding a FrameLayout, a
 * PAGImageView, a RecyclerView and a title text view. Inflation goes through inflate into bind,
 * which resolves the four ids in order. Only after that does bind call the constructor, so every
 * field of a built instance is non-null.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import org.libpag.PAGImageView;

public final class LayoutDialogWifiConnectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by the id fl_ads_dialog, which LayoutDialogWifiConnectFailBinding also resolves in
   * its own tree.
   */
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final PAGImageView loadingImage;

  /**
   * The RecyclerView found under rlv_wifi_connect; this class sets no adapter or layout manager on
   * it, so the holder of the binding must do that.
   */
  @NonNull
  public final RecyclerView wifiList;

  @NonNull
  public final AppCompatTextView connectTitle;

  public LayoutDialogWifiConnectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adsContainer, @NonNull PAGImageView loadingImage,
      @NonNull RecyclerView wifiList, @NonNull AppCompatTextView connectTitle) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.loadingImage = loadingImage;
    this.wifiList = wifiList;
    this.connectTitle = connectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogWifiConnectBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after this block names the view that was not
    // found; e.g. a layout lacking iv_loading_img reports that id even if rlv_wifi_connect is also
    // absent.
    missingId: {
      id = R.id.fl_ads_dialog;
      FrameLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.iv_loading_img;
      PAGImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.rlv_wifi_connect;
      RecyclerView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      id = R.id.tv_connect_title;
      AppCompatTextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new LayoutDialogWifiConnectBinding((LinearLayout) rootView, adsContainer, loadingImage,
          wifiList, connectTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
