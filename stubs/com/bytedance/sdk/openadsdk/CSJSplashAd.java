// Stand-in for CSJSplashAd (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface CSJSplashAd {
    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();

    MediationNativeManager getMediationManager();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
