/*
 * Binds layout_item_screen, a RelativeLayout holding two TextViews looked up as tv_item_key and
 * tv_item_value. inflate creates the tree, and bind resolves both ids before constructing the
 * binding.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class LayoutItemScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemKey;

  /**
   * Uses the id tv_item_value, the same id LayoutItemPassListBinding resolves in its own layout.
   */
  @NonNull
  public final TextView tvItemValue;

  public LayoutItemScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvItemKey,
      @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.tvItemKey = tvItemKey;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout params but not attached; attaching happens next
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemScreenBinding bind(@NonNull View rootView) {
    int id;
    // If tv_item_key is missing, the block exits before tv_item_value is checked, so id and the
    // thrown message both name tv_item_key.
    missingId: {
      id = R.id.tv_item_key;
      TextView tvItemKey = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKey == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // Both views exist here; the cast requires a RelativeLayout root.
      return new LayoutItemScreenBinding((RelativeLayout) rootView, tvItemKey, tvItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
