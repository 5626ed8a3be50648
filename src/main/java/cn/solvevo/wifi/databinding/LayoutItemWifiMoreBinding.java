/*
 * Binds the views of the layout_item_wifi_more layout, giving typed fields for its submit button,
 * icon and name text alongside the RelativeLayout root. bind resolves the three children by ID in
 * that order and throws with the resource name of the first one that is absent. Otherwise it
 * builds the binding, using the root cast to RelativeLayout for both rootLayout and
 * containerLayout. The inflate overloads only produce the view tree and pass it to bind.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

public final class LayoutItemWifiMoreBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatImageView wifiIcon;

    @NonNull
    public final AppCompatTextView wifiNameText;

    /**
     * This is the same object as rootLayout, because bind passes the cast root view for both
     * arguments.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    public LayoutItemWifiMoreBinding(@NonNull RelativeLayout rootLayout,
                                      @NonNull AppCompatButton submitButton,
                                      @NonNull AppCompatImageView wifiIcon,
                                      @NonNull AppCompatTextView wifiNameText,
                                      @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.wifiIcon = wifiIcon;
        this.wifiNameText = wifiNameText;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutItemWifiMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemWifiMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_wifi_more, parent, false);
        // Attachment is done here rather than by the inflater, which keeps it optional; with
        // attachToParent true and a null parent, this call throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemWifiMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.iv_wifi_icon;
            AppCompatImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
            if (wifiIcon == null) {
                break missingId;
            }

            id = R.id.iv_wifi_name;
            AppCompatTextView wifiNameText = ViewBindings.findChildViewById(rootView, id);
            if (wifiNameText == null) {
                break missingId;
            }

            // Taken only after all three lookups succeed; like the cast in the constructor call,
            // it throws ClassCastException when the root is not a RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            return new LayoutItemWifiMoreBinding((RelativeLayout) rootView, submitButton, wifiIcon, wifiNameText, containerLayout);
        }
        // Reached only through a break, with id holding the failed lookup; getResourceName turns
        // that ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
