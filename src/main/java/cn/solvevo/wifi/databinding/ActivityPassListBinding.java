/*
 * Binds the activity_pass_list layout to typed references for its root ConstraintLayout, the
 * btn_add_password TextView, rlv_list and title_bar. inflate builds the tree and passes its root
 * to bind. bind checks the three children in order and throws with the first absent one's name.
 * Otherwise it returns an instance the activity uses for the list, the title bar and the
 * add-password view.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;

public final class ActivityPassListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available through this field.
   */
  @NonNull
  public final TextView btnAddPassword;

  @NonNull
  public final RecyclerView rlvList;

  @NonNull
  public final TitleBar titleBar;

  public ActivityPassListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddPassword, @NonNull RecyclerView rlvList, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnAddPassword = btnAddPassword;
    this.rlvList = rlvList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pass_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Order of checks is btn_add_password, rlv_list, title_bar. With rlv_list and title_bar both
    // missing, id ends as R.id.rlv_list and title_bar is not searched.
    missingId: {
      id = R.id.btn_add_password;
      TextView btnAddPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPassword == null) {
        break missingId;
      }

      id = R.id.rlv_list;
      RecyclerView rlvList = ViewBindings.findChildViewById(rootView, id);
      if (rlvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException.
      return new ActivityPassListBinding((ConstraintLayout) rootView, btnAddPassword, rlvList,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException naming the missing view's full resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
