/*
 * Gives typed access to the activity_wifi_manager layout. inflate builds the view tree and passes
 * its LinearLayout root to bind. bind finds the seek bar, the iv_wifi_manage_up image, the list,
 * the title bar and the text view, then hands them to the constructor. When a view is absent, bind
 * throws a NullPointerException naming that id instead of returning an incomplete binding.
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

public final class ActivityWifiManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiManageUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  public ActivityWifiManagerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiManageUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiManageUp = ivWifiManageUp;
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
  public static ActivityWifiManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container layout params; the caller places getRoot() afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The false keeps the inflater from attaching, so the flag
    // below decides.
    View root = inflater.inflate(R.layout.activity_wifi_manager, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The root is added before bind, so it
      // stays added if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow the listed order, and the first miss is the one reported. For example, if
    // iv_wifi_manage_up is absent, later ids are never checked.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_manage_up;
      AppCompatImageView ivWifiManageUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiManageUp == null) {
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

      // A top view that is not a LinearLayout throws ClassCastException here, after all five
      // children were found.
      return new ActivityWifiManagerBinding((LinearLayout) rootView, barProgress, ivWifiManageUp,
          rlvProgressList, titleBar, tvProgress);
    }
    // getResourceName turns the remembered id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
