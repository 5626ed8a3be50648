/*
 * Gives typed access to the views of the splash guide item layout: a confirm button, a PAG gesture
 * view, an icon, and title and content texts. Both inflate overloads end in bind, which finds each
 * child by ID in a fixed order. It builds the binding only when every child exists, and the first
 * missing child causes an exception that names its resource. The root RelativeLayout fills two
 * fields, rootLayout and containerLayout.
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

import org.libpag.PAGImageView;

public final class LayoutItemSplashGuideBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final PAGImageView gestureIcon;

    @NonNull
    public final AppCompatImageView splashIcon;

    /**
     * This is the same RelativeLayout as rootLayout, because bind passes the root view for both,
     * so a change made through either field affects one view.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView titleText;

    public LayoutItemSplashGuideBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull AppCompatButton confirmButton,
                                 @NonNull PAGImageView gestureIcon,
                                 @NonNull AppCompatImageView splashIcon,
                                 @NonNull RelativeLayout containerLayout,
                                 @NonNull AppCompatTextView contentText,
                                 @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.gestureIcon = gestureIcon;
        this.splashIcon = splashIcon;
        this.containerLayout = containerLayout;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutItemSplashGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is detached and its
        // layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemSplashGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. The view is added below only when
        // attachToParent is true, and then parent must not be null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.layout_item_splash_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemSplashGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path while id keeps
        // the ID just tried, so the message names the first absent view in lookup order. For
        // example, if btn_confirm is found but ic_item_gesture is not, the error reports
        // ic_item_gesture and the later IDs are never checked.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.ic_item_gesture;
            PAGImageView gestureIcon = ViewBindings.findChildViewById(rootView, id);
            if (gestureIcon == null) {
                break missingId;
            }

            id = R.id.iv_item_splash_icon;
            AppCompatImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
            if (splashIcon == null) {
                break missingId;
            }

            // The container is the root itself, so no lookup is done; the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout containerLayout = (RelativeLayout) rootView;

            id = R.id.tv_item_splash_content;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_item_splash_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new LayoutItemSplashGuideBinding((RelativeLayout) rootView, confirmButton, gestureIcon, splashIcon, containerLayout, contentText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
