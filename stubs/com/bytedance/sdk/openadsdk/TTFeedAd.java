// Stand-in for TTFeedAd (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFeedAd {
    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    MediationNativeManager getMediationManager();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    View getAdView();

    void destroy();
}
