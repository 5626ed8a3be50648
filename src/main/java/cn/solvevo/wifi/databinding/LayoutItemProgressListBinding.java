/*
 * Binds layout_item_progress_list, a RelativeLayout holding one AppCompatImageView and two
 * AppCompatTextViews, to final fields. inflate creates the tree and passes its root to bind. bind
 * resolves three ids in order and constructs the binding only if each one is found.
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

public final class LayoutItemProgressListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView stateIcon;

  /**
   * Resolved from tv_progress_state_text; the field and id names differ here, so search by id when
   * tracing the layout.
   */
  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatTextView progressTag;

  public LayoutItemProgressListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView stateIcon, @NonNull AppCompatTextView stateText,
      @NonNull AppCompatTextView progressTag) {
    this.rootView = rootView;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.progressTag = progressTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // root detached until addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemProgressListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps to the error code with id unchanged; e.g. if only tv_progress_tag is
    // missing, the first two lookups succeed and the message names tv_progress_tag.
    missingId: {
      id = R.id.iv_progress_state_icon;
      AppCompatImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.tv_progress_state_text;
      AppCompatTextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_progress_tag;
      AppCompatTextView progressTag = ViewBindings.findChildViewById(rootView, id);
      if (progressTag == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root other than RelativeLayout makes the cast
      // throw.
      return new LayoutItemProgressListBinding((RelativeLayout) rootView, stateIcon, stateText,
          progressTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
