/*
 * Gives typed, non-null access to the root LinearLayout and five child views of the
 * activity_wifi_security layout. Both inflate overloads lead into bind, which looks up each child
 * by id and passes all of them to the constructor, so an instance exists only when every view was
 * found.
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

public final class ActivityWifiSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar barProgress;

  @NonNull
  public final AppCompatImageView ivWifiSecurityUp;

  @NonNull
  public final RecyclerView rlvProgressList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvProgress;

  public ActivityWifiSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar barProgress, @NonNull AppCompatImageView ivWifiSecurityUp,
      @NonNull RecyclerView rlvProgressList, @NonNull TitleBar titleBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.barProgress = barProgress;
    this.ivWifiSecurityUp = ivWifiSecurityUp;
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
  public static ActivityWifiSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and gets no parent layout params;
    // the caller adds getRoot() to its window or view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here because an attaching inflate returns parent, not the layout root
    // that bind needs; parent still supplies layout params, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_wifi_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSecurityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view: if
    // bar_progress is found but iv_wifi_security_up is not, the error names iv_wifi_security_up
    // and the remaining lookups never run.
    missingId: {
      id = R.id.bar_progress;
      AppCompatSeekBar barProgress = ViewBindings.findChildViewById(rootView, id);
      if (barProgress == null) {
        break missingId;
      }

      id = R.id.iv_wifi_security_up;
      AppCompatImageView ivWifiSecurityUp = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiSecurityUp == null) {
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

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when all five children are present.
      return new ActivityWifiSecurityBinding((LinearLayout) rootView, barProgress, ivWifiSecurityUp,
          rlvProgressList, titleBar, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
