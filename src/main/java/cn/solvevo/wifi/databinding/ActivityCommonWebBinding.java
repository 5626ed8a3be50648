/*
 * Binds the activity_common_web layout to typed references: the root LinearLayout, the ll_web_root
 * container and title_bar. inflate builds the tree and calls bind. bind resolves both child IDs,
 * throws on the first absent one, and wraps the three views so the activity can fill ll_web_root
 * and configure the title bar.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityCommonWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWebRoot;

  @NonNull
  public final TitleBar titleBar;

  public ActivityCommonWebBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWebRoot, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.llWebRoot = llWebRoot;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root carries no container layout parameters until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attaching happens below, and only when
    // the flag is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_common_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonWebBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Leaving this labelled block by break skips the constructor and falls through to the error
    // path, with id set to the lookup that failed.
    missingId: {
      id = R.id.ll_web_root;
      LinearLayout llWebRoot = ViewBindings.findChildViewById(rootView, id);
      if (llWebRoot == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another class fails here with
      // ClassCastException.
      return new ActivityCommonWebBinding((LinearLayout) rootView, llWebRoot, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message appends the full resource name found for id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
