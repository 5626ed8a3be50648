/*
 * Binds the activity_my_wifi_list layout to typed references for its root LinearLayout,
 * rlv_wifi_list and title_bar. inflate creates the tree and delegates to bind. bind resolves each
 * child by ID and throws on the first absent one. Otherwise it returns an instance the activity
 * uses to fill the list and set up the title bar.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityMyWifiListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlvWifiList;

  @NonNull
  public final TitleBar titleBar;

  public ActivityMyWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlvWifiList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rlvWifiList = rlvWifiList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller owns adding the root to the window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Adding is done afterwards so
    // bind gets the layout's root, and it fails at addView if attachToParent is true but parent is
    // null.
    View root = inflater.inflate(R.layout.activity_my_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWifiListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step stores the ID before its lookup. A failed lookup breaks out, and the code after
    // the block reports that stored ID.
    missingId: {
      id = R.id.rlv_wifi_list;
      RecyclerView rlvWifiList = ViewBindings.findChildViewById(rootView, id);
      if (rlvWifiList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new ActivityMyWifiListBinding((LinearLayout) rootView, rlvWifiList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns a missing view into an immediate NullPointerException naming the resource, rather than
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
