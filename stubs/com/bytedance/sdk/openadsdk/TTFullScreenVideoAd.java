// Stand-in for TTFullScreenVideoAd (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public interface TTFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    MediationNativeManager getMediationManager();

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
