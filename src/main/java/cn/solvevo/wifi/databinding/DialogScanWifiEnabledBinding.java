/*
 * Binds the dialog_scan_wifi_enabled layout, exposing its RelativeLayout root, an ImageView close
 * control and two TextViews, btnEnabled and enabledHint. Creation goes through inflate or directly
 * through bind, which resolves all three children by id and throws rather than returning a partial
 * binding.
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

public final class DialogScanWifiEnabledBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain ImageView, unlike the AppCompatImageView btnClose in DialogHomeTipBinding,
   * though both are looked up by R.id.btn_close.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnEnabled;

  @NonNull
  public final TextView enabledHint;

  public DialogScanWifiEnabledBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnEnabled, @NonNull TextView enabledHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnabled = btnEnabled;
    this.enabledHint = enabledHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanWifiEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanWifiEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching and returning parent; addView attaches the real root
    // afterwards only when attachToParent is true, and needs parent non-null then.
    View root = inflater.inflate(R.layout.dialog_scan_wifi_enabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanWifiEnabledBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_close, btn_enabled, enabled_hint; the first one not found is what the message
    // reports, e.g. a layout with no enabled_hint reports enabled_hint after both earlier lookups
    // succeed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_enabled;
      TextView btnEnabled = ViewBindings.findChildViewById(rootView, id);
      if (btnEnabled == null) {
        break missingId;
      }

      id = R.id.enabled_hint;
      TextView enabledHint = ViewBindings.findChildViewById(rootView, id);
      if (enabledHint == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; other root types throw ClassCastException.
      return new DialogScanWifiEnabledBinding((RelativeLayout) rootView, btnClose, btnEnabled,
          enabledHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
