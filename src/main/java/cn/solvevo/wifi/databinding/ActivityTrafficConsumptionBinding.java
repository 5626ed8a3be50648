/*
 * Gives typed access to the activity_traffic_consumption layout. inflate turns the resource into a
 * tree whose LinearLayout root goes to bind. bind finds the seek bar, image, list, title bar and
 * text view by id and hands them to the constructor. A missing view stops bind with a named
 * NullPointerException, so a built instance never holds a partial set of views.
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

public final class ActivityTrafficConsumptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiTrafficConsumptionUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Assigns without validation; only bind guarantees that each view exists and came from one tree.
   */
  public ActivityTrafficConsumptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiTrafficConsumptionUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiTrafficConsumptionUp = ivWifiTrafficConsumptionUp;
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
  public static ActivityTrafficConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is not attached; the caller
    // places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficConsumptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_traffic_consumption, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The root is added before bind, so
      // a failed bind still leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficConsumptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order. If bar_progress and tv_progress are both absent, the search
    // stops at bar_progress and only that id is reported.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_traffic_consumption_up;
      // The assignment casts to AppCompatImageView. A view with this id of an unrelated class
      // throws ClassCastException instead of breaking out.
      AppCompatImageView ivWifiTrafficConsumptionUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTrafficConsumptionUp == null) {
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

      // A layout whose top view is not a LinearLayout throws ClassCastException here, even after
      // all five children were found.
      return new ActivityTrafficConsumptionBinding((LinearLayout) rootView, barProgress,
          ivWifiTrafficConsumptionUp, rlvProgressList, titleBar, tvProgress);
    }
    // getResourceName gives the package:type/entry name of the id that was still set when the
    // block broke off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
