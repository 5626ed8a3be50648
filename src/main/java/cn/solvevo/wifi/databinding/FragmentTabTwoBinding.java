/*
 * Wraps the fragment_tab_two layout: a LinearLayout root with a button, a circular progress view,
 * a title bar and five text views. inflate builds the tree from the layout resource and passes its
 * root to bind. bind fetches each id in a fixed order and constructs the binding only when all
 * eight are present. No state is kept beyond these final references, and getRoot returns the root
 * bind was given.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.hjq.bar.TitleBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * fragment_tab_two 布局的视图绑定
 */
public final class FragmentTabTwoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatButton btnSpeedTest;

    /**
     * This view's id is camel case, unlike every other id here, so R.id.circularProgressBar
     * depends on that exact spelling in the layout.
     */
    @NonNull
    public final CircularProgressBar circularProgressBar;

    @NonNull
    public final TitleBar titleBar;

    /**
     * 下载的文件大小
     */
    @NonNull
    public final TextView tvDownloadSize;

    /**
     * 网络延迟
     */
    @NonNull
    public final TextView tvSpeedLatency;

    @NonNull
    public final AppCompatTextView tvTestSpeedUnit;

    /**
     * Declared as AppCompatTextView, not TextView. The declared type is what bind's lookup is cast
     * to, so the layout view must be this class or extend it.
     */
    @NonNull
    public final AppCompatTextView tvTestSpeedValue;

    @NonNull
    public final TextView tvUpdateSize;

    /**
     * Assigns without checks. tvDownloadSize, tvSpeedLatency and tvUpdateSize all share the
     * TextView type, as do the two AppCompatTextView parameters, so a swap in bind's call would
     * compile and bind the wrong views.
     */
    public FragmentTabTwoBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppCompatButton btnSpeedTest, @NonNull CircularProgressBar circularProgressBar,
            @NonNull TitleBar titleBar, @NonNull TextView tvDownloadSize,
            @NonNull TextView tvSpeedLatency, @NonNull AppCompatTextView tvTestSpeedUnit,
            @NonNull AppCompatTextView tvTestSpeedValue, @NonNull TextView tvUpdateSize) {
        this.rootLayout = rootLayout;
        this.btnSpeedTest = btnSpeedTest;
        this.circularProgressBar = circularProgressBar;
        this.titleBar = titleBar;
        this.tvDownloadSize = tvDownloadSize;
        this.tvSpeedLatency = tvSpeedLatency;
        this.tvTestSpeedUnit = tvTestSpeedUnit;
        this.tvTestSpeedValue = tvTestSpeedValue;
        this.tvUpdateSize = tvUpdateSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches while inflating, so the returned view is the layout's root. addView
        // attaches it afterwards and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tab_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabTwoBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, and the first null breaks out of the labeled block,
        // skipping later lookups and the return. Example: with btn_speed_test found and
        // circularProgressBar absent, only two lookups run and the message names
        // circularProgressBar.
        int id;
        missingId: {
            id = R.id.btn_speed_test;
            AppCompatButton btnSpeedTest = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeedTest == null) {
                break missingId;
            }

            id = R.id.circularProgressBar;
            CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_download_size;
            TextView tvDownloadSize = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadSize == null) {
                break missingId;
            }

            id = R.id.tv_speed_latency;
            TextView tvSpeedLatency = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedLatency == null) {
                break missingId;
            }

            id = R.id.tv_test_speed_unit;
            AppCompatTextView tvTestSpeedUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvTestSpeedUnit == null) {
                break missingId;
            }

            id = R.id.tv_test_speed_value;
            AppCompatTextView tvTestSpeedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTestSpeedValue == null) {
                break missingId;
            }

            id = R.id.tv_update_size;
            TextView tvUpdateSize = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateSize == null) {
                break missingId;
            }

            // The root is cast only here, after all eight lookups, so a missing id is reported
            // before a root of the wrong type.
            return new FragmentTabTwoBinding((LinearLayout) rootView, btnSpeedTest,
                    circularProgressBar, titleBar, tvDownloadSize, tvSpeedLatency, tvTestSpeedUnit,
                    tvTestSpeedValue, tvUpdateSize);
        }
        // If that text view is absent, the message reads "Missing required view with ID:
        // cn.solvevo.wifi:id/tv_speed_latency".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
