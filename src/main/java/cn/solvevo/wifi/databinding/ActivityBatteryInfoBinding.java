/*
 * Binds the activity_battery_info layout to typed references for its root, rlv_info and title_bar.
 * inflate creates the view tree and passes it to bind. bind finds each child by ID, fails fast if
 * any is absent, and returns an instance whose final fields hold the views for the activity to
 * use.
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

public final class ActivityBatteryInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rlvInfo;

  @NonNull
  public final TitleBar titleBar;

  public ActivityBatteryInfoBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps bind working on the layout's own root
    // rather than on the parent. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Views are checked in a fixed order, rlv_info then title_bar. The first one not found ends
    // the block with its ID still in id.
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

      // Reached only when both lookups succeeded. The root is cast to LinearLayoutCompat, which
      // throws if the layout's root has another type.
      return new ActivityBatteryInfoBinding((LinearLayoutCompat) rootView, rlvInfo, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries the resource name, not as a
    // null dereference later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
