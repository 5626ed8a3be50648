/*
 * Binds the activity_device_info layout to typed references for its root LinearLayoutCompat,
 * rlv_info and title_bar. Either inflate overload builds the tree and ends in bind. bind verifies
 * both children exist before building the instance, so any instance it returns holds all three
 * views.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityDeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rlvInfo;

  @NonNull
  public final TitleBar titleBar;

  public ActivityDeviceInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rlvInfo, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rlvInfo = rlvInfo;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the common case of setting the root as content afterwards: no parent, no
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the parent's layout parameters are used during inflation; adding to the parent is a
    // separate step. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // id is reassigned before each lookup. For example, if rlv_info is present but title_bar is
    // not, id is left as R.id.title_bar when the block is left.
    missingId: {
      id = R.id.rlv_info;
      RecyclerView rlvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlvInfo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root class throws here instead of
      // returning.
      return new ActivityDeviceInfoBinding((LinearLayoutCompat) rootView, rlvInfo, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Absent views raise NullPointerException with the resource name, so a layout mismatch fails
    // at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
