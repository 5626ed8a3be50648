/*
 * Binds layout_item_pass_list, a RelativeLayout row with three ImageViews and three TextViews, to
 * final fields. inflate hands the inflated root to bind. bind looks up btn_a, btn_b, btn_c,
 * tv_item_index, tv_item_time and tv_item_value in that order and builds the binding only when all
 * six are present.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class LayoutItemPassListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The first of three ImageViews resolved under btn_a, btn_b and btn_c; the layout resource, not
   * this class, decides what each one shows.
   */
  @NonNull
  public final ImageView btnA;

  @NonNull
  public final ImageView btnB;

  @NonNull
  public final ImageView btnC;

  @NonNull
  public final TextView tvItemIndex;

  @NonNull
  public final TextView tvItemTime;

  @NonNull
  public final TextView tvItemValue;

  public LayoutItemPassListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnA,
      @NonNull ImageView btnB, @NonNull ImageView btnC, @NonNull TextView tvItemIndex,
      @NonNull TextView tvItemTime, @NonNull TextView tvItemValue) {
    this.rootView = rootView;
    this.btnA = btnA;
    this.btnB = btnB;
    this.btnC = btnC;
    this.tvItemIndex = tvItemIndex;
    this.tvItemTime = tvItemTime;
    this.tvItemValue = tvItemValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when a parent is given, the inflater still uses it to build the
    // root's layout params, and attaching happens only on request.
    View root = inflater.inflate(R.layout.layout_item_pass_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemPassListBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, control leaves this block with id naming that view;
    // e.g. a row missing btn_c but holding all the text views reports btn_c.
    missingId: {
      id = R.id.btn_a;
      ImageView btnA = ViewBindings.findChildViewById(rootView, id);
      if (btnA == null) {
        break missingId;
      }

      id = R.id.btn_b;
      ImageView btnB = ViewBindings.findChildViewById(rootView, id);
      if (btnB == null) {
        break missingId;
      }

      id = R.id.btn_c;
      ImageView btnC = ViewBindings.findChildViewById(rootView, id);
      if (btnC == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      TextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.tv_item_value;
      TextView tvItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvItemValue == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutItemPassListBinding((RelativeLayout) rootView, btnA, btnB, btnC, tvItemIndex,
          tvItemTime, tvItemValue);
    }
    // getResourceName gives the id's package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
