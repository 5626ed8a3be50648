/*
 * Binds the layout_dialog_add_pass_list tree, a LinearLayout root holding two TextViews and an
 * EditText, to final fields. The inflate overloads inflate the layout and delegate to bind, which
 * looks up btn_cancel, btn_save and et_input in that order. The binding is constructed only if all
 * three exist.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class LayoutDialogAddPassListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etInput;

  public LayoutDialogAddPassListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogAddPassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogAddPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root afterwards, so passing attachToParent true with a null
    // parent fails in addView.
    View root = inflater.inflate(R.layout.layout_dialog_add_pass_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogAddPassListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out here with id still set to it; e.g. if btn_save is absent, the
    // lookup of et_input never runs and the exception names btn_save.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new LayoutDialogAddPassListBinding((LinearLayout) rootView, btnCancel, btnSave,
          etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
