/*
 * Wraps the view tree of the fragment_tab_one layout so callers reach its required child views as
 * typed final fields instead of repeated id lookups. Either inflate overload builds the tree from
 * the layout resource and hands its root to bind. bind looks up each id beneath that root in a
 * fixed order and, only when all are found, passes them with the root to the constructor. No state
 * is kept beyond these references, and getRoot returns the NestedScrollView at the top of the
 * tree, which is the view to place on screen.
 */
package cn.solvevo.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.solvevo.wifi.R;

import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;

/**
 * fragment_tab_one 布局的视图绑定
 */
public final class FragmentTabOneBinding implements ViewBinding {

    /**
     * Top of the layout. bind receives it as a plain View and casts it to NestedScrollView only
     * when building the instance, so a root of another type fails with a ClassCastException after
     * every child lookup has passed.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    /**
     * Declared as the Banner class from an external library. bind's lookup result is cast to this
     * type on assignment, so the view under the banner id must be that class or a subclass.
     */
    @NonNull
    public final Banner banner;

    @NonNull
    public final AppCompatButton btnCardConfirm;

    @NonNull
    public final MaterialCardView btnCardNetworkNode;

    @NonNull
    public final MaterialCardView btnCardTrafficConsumption;

    /**
     * Declared as AppCompatImageView, while ivGuideClose is a plain ImageView. Each field type is
     * what bind's lookup is cast to, so the layout's view must match it or extend it.
     */
    @NonNull
    public final AppCompatImageView btnLikeApp;

    @NonNull
    public final AppCompatTextView btnMyWifiMore;

    @NonNull
    public final AppCompatTextView btnScanWifi;

    @NonNull
    public final RelativeLayout btnWifiNetworkNode;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView ivGuideClose;

    @NonNull
    public final LinearLayout llCardExtLayout;

    @NonNull
    public final LinearLayout llNotWifiListRoot;

    @NonNull
    public final LinearLayout llTabRoot;

    @NonNull
    public final RelativeLayout rlBannerRoot;

    /**
     * 新手引导显示窗口1
     */
    @NonNull
    public final RelativeLayout rlTabGuide1;

    /**
     * 新手引导显示窗口2
     */
    @NonNull
    public final RelativeLayout rlTabGuide2;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final RecyclerView rlvTabList;

    /**
     * Both this and rlvTabList are RecyclerView, so their places in bind's constructor call must
     * not be swapped.
     */
    @NonNull
    public final RecyclerView rlvWifiList;

    @NonNull
    public final TextView tvAdsView;

    @NonNull
    public final TextView tvCardNetworkNodeStrengthening;

    @NonNull
    public final AppCompatTextView tvCardSubtitle;

    @NonNull
    public final TextView tvCardTitle;

    @NonNull
    public final TextView tvCardTrafficConsumptionValue;

    public FragmentTabOneBinding(@NonNull NestedScrollView rootScrollView,
            @NonNull Banner banner, @NonNull AppCompatButton btnCardConfirm,
            @NonNull MaterialCardView btnCardNetworkNode,
            @NonNull MaterialCardView btnCardTrafficConsumption, @NonNull AppCompatImageView btnLikeApp,
            @NonNull AppCompatTextView btnMyWifiMore, @NonNull AppCompatTextView btnScanWifi,
            @NonNull RelativeLayout btnWifiNetworkNode, @NonNull MaterialCardView cardView,
            @NonNull ImageView ivGuideClose, @NonNull LinearLayout llCardExtLayout,
            @NonNull LinearLayout llNotWifiListRoot, @NonNull LinearLayout llTabRoot,
            @NonNull RelativeLayout rlBannerRoot, @NonNull RelativeLayout rlTabGuide1,
            @NonNull RelativeLayout rlTabGuide2, @NonNull RelativeLayout rlTitleBar,
            @NonNull RecyclerView rlvTabList, @NonNull RecyclerView rlvWifiList,
            @NonNull TextView tvAdsView, @NonNull TextView tvCardNetworkNodeStrengthening,
            @NonNull AppCompatTextView tvCardSubtitle, @NonNull TextView tvCardTitle,
            @NonNull TextView tvCardTrafficConsumptionValue) {
        this.rootScrollView = rootScrollView;
        this.banner = banner;
        this.btnCardConfirm = btnCardConfirm;
        this.btnCardNetworkNode = btnCardNetworkNode;
        this.btnCardTrafficConsumption = btnCardTrafficConsumption;
        this.btnLikeApp = btnLikeApp;
        this.btnMyWifiMore = btnMyWifiMore;
        this.btnScanWifi = btnScanWifi;
        this.btnWifiNetworkNode = btnWifiNetworkNode;
        this.cardView = cardView;
        this.ivGuideClose = ivGuideClose;
        this.llCardExtLayout = llCardExtLayout;
        this.llNotWifiListRoot = llNotWifiListRoot;
        this.llTabRoot = llTabRoot;
        this.rlBannerRoot = rlBannerRoot;
        this.rlTabGuide1 = rlTabGuide1;
        this.rlTabGuide2 = rlTabGuide2;
        this.rlTitleBar = rlTitleBar;
        this.rlvTabList = rlvTabList;
        this.rlvWifiList = rlvWifiList;
        this.tvAdsView = tvAdsView;
        this.tvCardNetworkNodeStrengthening = tvCardNetworkNodeStrengthening;
        this.tvCardSubtitle = tvCardSubtitle;
        this.tvCardTitle = tvCardTitle;
        this.tvCardTrafficConsumptionValue = tvCardTrafficConsumptionValue;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same object bind was given, typed as NestedScrollView so callers need no
        // cast.
        return rootScrollView;
    }

    @NonNull
    public static FragmentTabOneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root rather than
        // parent; when a parent is given it still supplies the root's layout params. Attaching is
        // done by addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tab_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if an id is missing the exception is thrown with the view
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static FragmentTabOneBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Each step assigns it before looking up, so after
        // a break it names exactly the view that was missing.
        int id;
        // The labeled block gives every failure one exit: break skips the remaining lookups and
        // the return, landing on the throw below. Example: if banner and btn_card_confirm are
        // found but btn_card_network_node is not, only three lookups run and the error names
        // btn_card_network_node, even if later views are also absent.
        missingId: {
            id = R.id.banner;
            // findChildViewById searches below rootView for the id and may return null. The result
            // is cast to the declared type, so a view of an unrelated class throws
            // ClassCastException here instead of taking the missing-id path.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.btn_card_confirm;
            AppCompatButton btnCardConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnCardConfirm == null) {
                break missingId;
            }

            id = R.id.btn_card_network_node;
            MaterialCardView btnCardNetworkNode = ViewBindings.findChildViewById(rootView, id);
            if (btnCardNetworkNode == null) {
                break missingId;
            }

            id = R.id.btn_card_traffic_consumption;
            MaterialCardView btnCardTrafficConsumption = ViewBindings.findChildViewById(rootView, id);
            if (btnCardTrafficConsumption == null) {
                break missingId;
            }

            id = R.id.btn_like_app;
            AppCompatImageView btnLikeApp = ViewBindings.findChildViewById(rootView, id);
            if (btnLikeApp == null) {
                break missingId;
            }

            id = R.id.btn_my_wifi_more;
            AppCompatTextView btnMyWifiMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMyWifiMore == null) {
                break missingId;
            }

            id = R.id.btn_scan_wifi;
            AppCompatTextView btnScanWifi = ViewBindings.findChildViewById(rootView, id);
            if (btnScanWifi == null) {
                break missingId;
            }

            id = R.id.btn_wifi_network_node;
            RelativeLayout btnWifiNetworkNode = ViewBindings.findChildViewById(rootView, id);
            if (btnWifiNetworkNode == null) {
                break missingId;
            }

            id = R.id.card_view;
            MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.iv_guide_close;
            ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideClose == null) {
                break missingId;
            }

            id = R.id.ll_card_ext_layout;
            LinearLayout llCardExtLayout = ViewBindings.findChildViewById(rootView, id);
            if (llCardExtLayout == null) {
                break missingId;
            }

            id = R.id.ll_not_wifi_list_root;
            LinearLayout llNotWifiListRoot = ViewBindings.findChildViewById(rootView, id);
            if (llNotWifiListRoot == null) {
                break missingId;
            }

            id = R.id.ll_tab_root;
            LinearLayout llTabRoot = ViewBindings.findChildViewById(rootView, id);
            if (llTabRoot == null) {
                break missingId;
            }

            id = R.id.rl_banner_root;
            RelativeLayout rlBannerRoot = ViewBindings.findChildViewById(rootView, id);
            if (rlBannerRoot == null) {
                break missingId;
            }

            id = R.id.rl_tab_guide1;
            RelativeLayout rlTabGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (rlTabGuide1 == null) {
                break missingId;
            }

            id = R.id.rl_tab_guide2;
            RelativeLayout rlTabGuide2 = ViewBindings.findChildViewById(rootView, id);
            if (rlTabGuide2 == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            id = R.id.rlv_tab_list;
            RecyclerView rlvTabList = ViewBindings.findChildViewById(rootView, id);
            if (rlvTabList == null) {
                break missingId;
            }

            id = R.id.rlv_wifi_list;
            RecyclerView rlvWifiList = ViewBindings.findChildViewById(rootView, id);
            if (rlvWifiList == null) {
                break missingId;
            }

            id = R.id.tv_ads_view;
            TextView tvAdsView = ViewBindings.findChildViewById(rootView, id);
            if (tvAdsView == null) {
                break missingId;
            }

            id = R.id.tv_card_network_node_strengthening;
            TextView tvCardNetworkNodeStrengthening = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNetworkNodeStrengthening == null) {
                break missingId;
            }

            id = R.id.tv_card_subtitle;
            AppCompatTextView tvCardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_card_title;
            TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_traffic_consumption_value;
            TextView tvCardTrafficConsumptionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardTrafficConsumptionValue == null) {
                break missingId;
            }

            // Reached only when all 24 lookups have succeeded. The arguments follow the
            // constructor's parameter order exactly.
            return new FragmentTabOneBinding((NestedScrollView) rootView, banner, btnCardConfirm,
                    btnCardNetworkNode, btnCardTrafficConsumption, btnLikeApp, btnMyWifiMore,
                    btnScanWifi, btnWifiNetworkNode, cardView, ivGuideClose, llCardExtLayout,
                    llNotWifiListRoot, llTabRoot, rlBannerRoot, rlTabGuide1, rlTabGuide2,
                    rlTitleBar, rlvTabList, rlvWifiList, tvAdsView, tvCardNetworkNodeStrengthening,
                    tvCardSubtitle, tvCardTitle, tvCardTrafficConsumptionValue);
        }
        // getResourceName gives the full "package:type/entry" form. If the banner is absent, that
        // is "cn.solvevo.wifi:id/banner", so the message points at the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never gets a binding with some views
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
