/*
 * Gives typed access to the eighteen id-bearing views of the activity_splash_wifi layout. An
 * inflate overload turns the layout resource into a view tree and hands its root to bind. bind
 * looks up every child by id and passes them all to the constructor. bind can also be called
 * directly on a tree inflated elsewhere. The object then holds only final references, so nothing
 * is looked up again and it always reflects the tree it was bound to.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.libpag.PAGImageView;

public final class ActivitySplashWifiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnFreeWifi;

  @NonNull
  public final FrameLayout flFreeAd;

  @NonNull
  public final FrameLayout flScanView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final PAGImageView ivPagImg;

  @NonNull
  public final PAGImageView ivScanIcon;

  @NonNull
  public final LinearLayout llWifiList;

  @NonNull
  public final ZzHorizontalProgressBar progressBar;

  @NonNull
  public final AppCompatTextView progressCount;

  @NonNull
  public final RelativeLayout rlHeaderAfter;

  @NonNull
  public final RelativeLayout rlScanAfter;

  @NonNull
  public final RelativeLayout rlScanBefore;

  @NonNull
  public final RecyclerView rlvFreeList;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RelativeLayout titleBarAfter;

  @NonNull
  public final TextView tvAfterWifiTitle;

  @NonNull
  public final TextView tvSplashWifiScan;

  @NonNull
  public final TextView tvSplashWifiTitle;

  /**
   * Stores the views without checking them. A caller that uses this constructor instead of bind
   * must pass non-null views taken from one tree.
   */
  public ActivitySplashWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnFreeWifi, @NonNull FrameLayout flFreeAd,
      @NonNull FrameLayout flScanView, @NonNull ImageView ivBack, @NonNull PAGImageView ivPagImg,
      @NonNull PAGImageView ivScanIcon, @NonNull LinearLayout llWifiList,
      @NonNull ZzHorizontalProgressBar progressBar, @NonNull AppCompatTextView progressCount,
      @NonNull RelativeLayout rlHeaderAfter, @NonNull RelativeLayout rlScanAfter,
      @NonNull RelativeLayout rlScanBefore, @NonNull RecyclerView rlvFreeList,
      @NonNull RelativeLayout titleBar, @NonNull RelativeLayout titleBarAfter,
      @NonNull TextView tvAfterWifiTitle, @NonNull TextView tvSplashWifiScan,
      @NonNull TextView tvSplashWifiTitle) {
    this.rootView = rootView;
    this.btnFreeWifi = btnFreeWifi;
    this.flFreeAd = flFreeAd;
    this.flScanView = flScanView;
    this.ivBack = ivBack;
    this.ivPagImg = ivPagImg;
    this.ivScanIcon = ivScanIcon;
    this.llWifiList = llWifiList;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.rlHeaderAfter = rlHeaderAfter;
    this.rlScanAfter = rlScanAfter;
    this.rlScanBefore = rlScanBefore;
    this.rlvFreeList = rlvFreeList;
    this.titleBar = titleBar;
    this.titleBarAfter = titleBarAfter;
    this.tvAfterWifiTitle = tvAfterWifiTitle;
    this.tvSplashWifiScan = tvSplashWifiScan;
    this.tvSplashWifiTitle = tvSplashWifiTitle;
  }

  /**
   * Narrows ViewBinding's return type to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no container layout params. The
   * caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivitySplashWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. The false keeps the
    // inflater from attaching, so attachment depends only on the flag below.
    View root = inflater.inflate(R.layout.activity_splash_wifi, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      // The root is added before bind runs, so if bind then throws, the root stays in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashWifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A labeled block replaces nested ifs. A null result breaks to the throw below, with id still
    // naming the view that was not found. Success returns from inside the block.
    missingId: {
      id = R.id.btn_free_wifi;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with this id but an unrelated class raises ClassCastException, not a null.
      AppCompatTextView btnFreeWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeWifi == null) {
        break missingId;
      }

      id = R.id.fl_free_ad;
      FrameLayout flFreeAd = ViewBindings.findChildViewById(rootView, id);
      if (flFreeAd == null) {
        break missingId;
      }

      id = R.id.fl_scan_view;
      FrameLayout flScanView = ViewBindings.findChildViewById(rootView, id);
      if (flScanView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pag_img;
      PAGImageView ivPagImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPagImg == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      PAGImageView ivScanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanIcon == null) {
        break missingId;
      }

      id = R.id.ll_wifi_list;
      LinearLayout llWifiList = ViewBindings.findChildViewById(rootView, id);
      if (llWifiList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ZzHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_count;
      AppCompatTextView progressCount = ViewBindings.findChildViewById(rootView, id);
      if (progressCount == null) {
        break missingId;
      }

      id = R.id.rl_header_after;
      RelativeLayout rlHeaderAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlHeaderAfter == null) {
        break missingId;
      }

      id = R.id.rl_scan_after;
      RelativeLayout rlScanAfter = ViewBindings.findChildViewById(rootView, id);
      if (rlScanAfter == null) {
        break missingId;
      }

      id = R.id.rl_scan_before;
      RelativeLayout rlScanBefore = ViewBindings.findChildViewById(rootView, id);
      if (rlScanBefore == null) {
        break missingId;
      }

      id = R.id.rlv_free_list;
      RecyclerView rlvFreeList = ViewBindings.findChildViewById(rootView, id);
      if (rlvFreeList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_after;
      RelativeLayout titleBarAfter = ViewBindings.findChildViewById(rootView, id);
      if (titleBarAfter == null) {
        break missingId;
      }

      id = R.id.tv_after_wifi_title;
      TextView tvAfterWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_splash_wifi_scan;
      TextView tvSplashWifiScan = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashWifiScan == null) {
        break missingId;
      }

      id = R.id.tv_splash_wifi_title;
      TextView tvSplashWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplashWifiTitle == null) {
        break missingId;
      }

      // The root itself is cast. A tree whose top view is not a RelativeLayout throws
      // ClassCastException here, even after every child was found.
      return new ActivitySplashWifiBinding((RelativeLayout) rootView, btnFreeWifi, flFreeAd,
          flScanView, ivBack, ivPagImg, ivScanIcon, llWifiList, progressBar, progressCount,
          rlHeaderAfter, rlScanAfter, rlScanBefore, rlvFreeList, titleBar, titleBarAfter,
          tvAfterWifiTitle, tvSplashWifiScan, tvSplashWifiTitle);
    }
    // Only the first absent view in lookup order is reported. For example, if fl_free_ad and
    // iv_back are both missing, id still holds fl_free_ad. getResourceName returns it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
