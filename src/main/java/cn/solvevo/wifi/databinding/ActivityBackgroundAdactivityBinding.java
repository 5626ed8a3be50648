/*
 * Binds the activity_background_adactivity layout to typed view references. Either inflate
 * overload expands the layout and passes its root to bind. bind looks up btn_test and fl_ad_root
 * beneath that root and wraps them, with the root, in a new instance. Callers then use the final
 * fields, and getRoot gives the view to show or add to a container.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class ActivityBackgroundAdactivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnTest;

  @NonNull
  public final FrameLayout flAdRoot;

  public ActivityBackgroundAdactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnTest, @NonNull FrameLayout flAdRoot) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.flAdRoot = flAdRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundAdactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from any container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundAdactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is always done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_background_adactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundAdactivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves the first missing view's ID behind.
    // If both views are absent, btn_test is the one reported.
    missingId: {
      id = R.id.btn_test;
      AppCompatButton btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.fl_ad_root;
      FrameLayout flAdRoot = ViewBindings.findChildViewById(rootView, id);
      if (flAdRoot == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBackgroundAdactivityBinding((RelativeLayout) rootView, btnTest, flAdRoot);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the error
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
