// Stand-in for TTAdNative (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    void loadFeedAd(AdSlot slot, FeedAdListener listener);

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
