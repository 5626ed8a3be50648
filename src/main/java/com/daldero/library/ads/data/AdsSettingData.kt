package com.daldero.library.ads.data

/** The ad settings JSON AdsManager.initAdsSetting reads; a missing key leaves ads off. */
class AdsSettingData(
    val appId: String = "",
    val isAdsOn: Boolean = false,
    val adsEndTime: Long = 0L,
    val adEnabled: Boolean = false,
    val splashEnabled: Boolean = false,
    val saveTimeSecond: Long = 5000L
)
