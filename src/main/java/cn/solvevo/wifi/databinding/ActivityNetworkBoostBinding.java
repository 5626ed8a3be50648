/*
 * Binds the activity_network_boost layout to typed references for its root LinearLayout and five
 * children: an AppCompatSeekBar, an AppCompatImageView, a RecyclerView, a TitleBar and a TextView.
 * inflate expands the layout and passes the root to bind. bind looks the children up one by one
 * and stops at the first absent one, throwing with its resource name. Only when all five are found
 * does it build an instance, so every field of a returned binding refers to a view inside
 * rootView.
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

public final class ActivityNetworkBoostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.bar_progress; declared as AppCompatSeekBar, so the layout must hold that
   * class or a subclass at that ID.
   */
  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiNetwordSpeedUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up by R.id.tv_progress.
   */
  @NonNull
  public final TextView tvProgress;

  /**
   * Stores the views it is given without checking them; bind is the path that guarantees they were
   * found under rootView.
   */
  public ActivityNetworkBoostBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiNetwordSpeedUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiNetwordSpeedUp = ivWifiNetwordSpeedUp;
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
  public static ActivityNetworkBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never delegated to the inflater; a true attachToParent adds the root afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkBoostBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Five lookups run in field order: bar_progress, iv_wifi_netword_speed_up, rlv_progress_list,
    // title_bar, tv_progress. If the third and fifth were both absent, id would hold
    // R.id.rlv_progress_list, because the block exits before the later lookups run.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_netword_speed_up;
      AppCompatImageView ivWifiNetwordSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetwordSpeedUp == null) {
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

      // The cast requires the layout's root to be a LinearLayout; another root class throws
      // ClassCastException here.
      return new ActivityNetworkBoostBinding((LinearLayout) rootView, barProgress,
          ivWifiNetwordSpeedUp, rlvProgressList, titleBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names the first missing view by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
