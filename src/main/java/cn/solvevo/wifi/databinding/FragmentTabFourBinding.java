/*
 * Binds the fragment_tab_four layout, holding its LinearLayout root, a head icon image, a
 * RecyclerView and two TextViews in final non-null fields. inflate builds the tree and passes its
 * root to bind, which looks up the four children by id and calls the constructor only when none is
 * missing.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class FragmentTabFourBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.ic_head_icon, so the field name and the layout id differ; renaming either
   * side must keep the lookup in bind matching.
   */
  @NonNull
  public final AppCompatImageView headIcon;

  @NonNull
  public final RecyclerView rlvUserList;

  @NonNull
  public final TextView tvHeadName;

  @NonNull
  public final TextView tvHeadName2;

  public FragmentTabFourBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView headIcon, @NonNull RecyclerView rlvUserList,
      @NonNull TextView tvHeadName, @NonNull TextView tvHeadName2) {
    this.rootView = rootView;
    this.headIcon = headIcon;
    this.rlvUserList = rlvUserList;
    this.tvHeadName = tvHeadName;
    this.tvHeadName2 = tvHeadName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root that bind needs;
    // attaching goes through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabFourBinding bind(@NonNull View rootView) {
    int id;
    // Order is ic_head_icon, rlv_user_list, tv_head_name, tv_head_name2; a break leaves id at the
    // first missing one, so the message names that id, e.g. tv_head_name2 when only it is absent.
    missingId: {
      id = R.id.ic_head_icon;
      AppCompatImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.rlv_user_list;
      RecyclerView rlvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rlvUserList == null) {
        break missingId;
      }

      id = R.id.tv_head_name;
      TextView tvHeadName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName == null) {
        break missingId;
      }

      id = R.id.tv_head_name2;
      TextView tvHeadName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadName2 == null) {
        break missingId;
      }

      return new FragmentTabFourBinding((LinearLayout) rootView, headIcon, rlvUserList, tvHeadName,
          tvHeadName2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
