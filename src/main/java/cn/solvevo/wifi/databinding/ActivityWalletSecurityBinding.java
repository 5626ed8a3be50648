/*
 * Gives typed access to the activity_wallet_security layout, whose root is a LinearLayout. inflate
 * builds the tree and passes its root to bind. bind resolves five children by id and constructs
 * the binding only when all of them exist. Four of the ids, bar_progress, rlv_progress_list,
 * title_bar and tv_progress, are also looked up by the traffic-consumption binding. Here the image
 * is found through iv_wifi_wallet_security_up instead.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityWalletSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiWalletSecurityUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Stores the views unchecked; only instances made by bind are guaranteed to hold views found in
   * one tree.
   */
  public ActivityWalletSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress,
      @NonNull AppCompatImageView ivWifiWalletSecurityUp, @NonNull RecyclerView rlvProgressList,
      @NonNull TitleBar titleBar, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiWalletSecurityUp = ivWifiWalletSecurityUp;
    this.rlvProgressList = rlvProgressList;
    this.titleBar = titleBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container layout params; the caller must add getRoot() to a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params, because attachment is left to the flag below. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wallet_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null result leaves id at that view. For example, a missing rlv_progress_list is
    // reported even when tv_progress is also absent.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_wallet_security_up;
      // This assignment carries an implicit cast. A view with this id but of an unrelated class
      // raises ClassCastException rather than the missing-view error.
      AppCompatImageView ivWifiWalletSecurityUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiWalletSecurityUp == null) {
        break missingId;
      }

      id = R.id.rlv_progress_list;
      RecyclerView rlvProgressList = ViewBindings.findChildViewById(rootView, id);
      if (rlvProgressList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout; any other top view throws ClassCastException
      // here.
      return new ActivityWalletSecurityBinding((LinearLayout) rootView, barProgress,
          ivWifiWalletSecurityUp, rlvProgressList, titleBar, tvProgress);
    }
    // The message uses the full resource name of the id that broke the block, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
