/*
 * Binds the activity_main layout to typed references for its root LinearLayout, rl_tab_guide, the
 * CommonTabLayout tl_layout and the ViewPager2 vp_view. inflate expands the layout and passes its
 * root to bind. bind finds the three children in a fixed order and throws on the first one absent.
 * Otherwise it returns an instance whose fields give the activity its tab bar, pager and guide
 * container.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.solvevo.wifi.R;

import com.flyco.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTabGuide;

  @NonNull
  public final CommonTabLayout tlLayout;

  @NonNull
  public final ViewPager2 vpView;

  public ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTabGuide,
      @NonNull CommonTabLayout tlLayout, @NonNull ViewPager2 vpView) {
    this.rootView = rootView;
    this.rlTabGuide = rlTabGuide;
    this.tlLayout = tlLayout;
    this.vpView = vpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the caller to attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's own root; it is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups run rl_tab_guide, then tl_layout, then vp_view. For example, with tl_layout and
    // vp_view both absent, the break after the second lookup leaves R.id.tl_layout in id and
    // vp_view is never searched.
    missingId: {
      id = R.id.rl_tab_guide;
      RelativeLayout rlTabGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlTabGuide == null) {
        break missingId;
      }

      id = R.id.tl_layout;
      CommonTabLayout tlLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlLayout == null) {
        break missingId;
      }

      id = R.id.vp_view;
      ViewPager2 vpView = ViewBindings.findChildViewById(rootView, id);
      if (vpView == null) {
        break missingId;
      }

      // All three children were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root class.
      return new ActivityMainBinding((LinearLayout) rootView, rlTabGuide, tlLayout, vpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
