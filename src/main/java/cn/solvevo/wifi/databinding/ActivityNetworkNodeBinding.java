/*
 * Binds the activity_network_node layout to typed references for its root LinearLayout and five
 * children: an AppCompatSeekBar, an AppCompatImageView, a RecyclerView, a TitleBar and a TextView.
 * Both inflate overloads expand the layout and end in bind. bind finds each child by ID in a fixed
 * order and throws on the first one missing. A returned instance therefore always carries all six
 * views for the activity to drive.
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

public final class ActivityNetworkNodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by R.id.bar_progress; must be an AppCompatSeekBar or subclass in the layout.
   */
  @NonNull
  public final AppCompatSeekBar barProgress;

  /**
   * Found by R.id.iv_wifi_netword_up.
   */
  @NonNull
  public final AppCompatImageView ivWifiNetwordUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  /**
   * Takes the views as given; only bind checks that each one exists before calling this.
   */
  public ActivityNetworkNodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiNetwordUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiNetwordUp = ivWifiNetwordUp;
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
  public static ActivityNetworkNodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkNodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is a separate addView call that runs
    // only when the flag is set, and it throws if parent is null.
    View root = inflater.inflate(R.layout.activity_network_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkNodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is updated before each of the five lookups. For example, if only tv_progress is absent,
    // the first four succeed and the block is left with id equal to R.id.tv_progress.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_netword_up;
      AppCompatImageView ivWifiNetwordUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiNetwordUp == null) {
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

      // Reached only with all five views found. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityNetworkNodeBinding((LinearLayout) rootView, barProgress, ivWifiNetwordUp,
          rlvProgressList, titleBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by resource name via NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
