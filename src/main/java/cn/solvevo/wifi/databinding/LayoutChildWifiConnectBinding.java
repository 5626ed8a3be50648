/*
 * Wraps the layout_child_wifi_connect view tree in an object with one final field per required
 * child view: two images, a Lottie animation view, two plain Views and two text views. Either
 * inflate overload inflates the layout, optionally attaches it, and passes the root to bind. bind
 * resolves seven ids in a fixed order and calls the constructor only when all of them are found.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutChildWifiConnectBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns this same
   * view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImage;

  @NonNull
  public final AppCompatImageView stateIcon;

  @NonNull
  public final LottieAnimationView stateLottie;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final AppCompatTextView childText;

  @NonNull
  public final AppCompatTextView stateText;

  public LayoutChildWifiConnectBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImage, @NonNull AppCompatImageView stateIcon,
      @NonNull LottieAnimationView stateLottie, @NonNull View lineBottom, @NonNull View lineTop,
      @NonNull AppCompatTextView childText, @NonNull AppCompatTextView stateText) {
    this.rootView = rootView;
    this.circleImage = circleImage;
    this.stateIcon = stateIcon;
    this.stateLottie = stateLottie;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.childText = childText;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildWifiConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildWifiConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root by itself; the root is added below
    // instead, so parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_child_wifi_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildWifiConnectBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so when a check breaks out of the block the error
    // code still knows which view was missing.
    int id;
    // Each null lookup jumps past the return to the error code below. Lookups run in declaration
    // order, so only the first missing id is reported; e.g. with tv_child_text and tv_state_str
    // both absent, the message names tv_child_text.
    missingId: {
      id = R.id.iv_circle;
      CircleImageView circleImage = ViewBindings.findChildViewById(rootView, id);
      if (circleImage == null) {
        break missingId;
      }

      id = R.id.iv_state_icon;
      AppCompatImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.iv_state_lottie;
      LottieAnimationView stateLottie = ViewBindings.findChildViewById(rootView, id);
      if (stateLottie == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.line_top;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.tv_child_text;
      AppCompatTextView childText = ViewBindings.findChildViewById(rootView, id);
      if (childText == null) {
        break missingId;
      }

      id = R.id.tv_state_str;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new LayoutChildWifiConnectBinding((RelativeLayout) rootView, circleImage, stateIcon,
          stateLottie, lineBottom, lineTop, childText, stateText);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
