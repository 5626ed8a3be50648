/*
 * Collects the root LinearLayout of activity_wifi_snoop_detection and five named children into one
 * object of final, non-null fields. Callers reach it through inflate, which builds the view tree
 * and delegates, or through bind on a tree that already exists; bind performs the id lookups and
 * calls the constructor only after each lookup has succeeded.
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

public final class ActivityWifiSnoopDetectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiSnoopDetectionUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  public ActivityWifiSnoopDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiSnoopDetectionUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiSnoopDetectionUp = ivWifiSnoopDetectionUp;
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
  public static ActivityWifiSnoopDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the returned root carries no layout params from a container and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSnoopDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater even when attaching, since attaching there would make it return
    // the parent rather than the layout root; the explicit addView then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_snoop_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSnoopDetectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; because id is updated just before
    // each search, the break carries that view's id to the error below, e.g. a missing
    // rlv_progress_list leaves id set to R.id.rlv_progress_list.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_snoop_detection_up;
      AppCompatImageView ivWifiSnoopDetectionUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSnoopDetectionUp == null) {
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

      return new ActivityWifiSnoopDetectionBinding((LinearLayout) rootView, barProgress,
          ivWifiSnoopDetectionUp, rlvProgressList, titleBar, tvProgress);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
