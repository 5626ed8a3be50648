package com.daldero.library.ads.view

import android.app.Activity
import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import java.lang.ref.WeakReference

/** A rewarded video: a full-screen video whose end grants the reward. */
class AdRewardVideoContainer(activity: WeakReference<Activity>, adData: AdsConfigData, isShowAd: Boolean, callback: AdBaseCallback) :
    AdFullScreenContainer(activity, adData, isShowAd, callback) {
    override fun onVideoComplete() = callback.onRewardArrived(true)
}
