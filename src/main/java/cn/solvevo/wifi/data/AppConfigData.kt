package cn.solvevo.wifi.data

import android.os.Parcelable
import com.daldero.library.ads.data.AdsConfigData
import kotlinx.parcelize.Parcelize

/** The server's app config (api/app/getAppConfig); the JSON keys are the property names. Times are in seconds. */
@Parcelize
data class AppConfigData(
    val isLogin: Boolean = false,
    val needGuide: Boolean = false,
    val hasSplashAd: Boolean = false,
    val showGuideAd: Boolean = false,
    val passwordMode: Boolean = false,
    val showGuide: Boolean = false,
    val showCard: Boolean = false,
    val splashAdEnabled: Boolean = false,
    val isShowGuide: Boolean = false,
    val isAdEnabled: Boolean = false,
    val adSetting: Boolean = false,
    val isWifiExitEnabled: Boolean = false,
    val isNetworkBoostEnabled: Boolean = false,
    val userStateType: Int = 0,
    val minEcpm: Int = 0,
    val ecpmCheckType: Int = 0,
    val wifiAdType: Int = 0,
    val wifiAdFlag: Int = 0,
    val guideFunctionType: Int = 0,
    val trigger: Int = 0,
    val intervalDuration: Int = 0,
    val tabInterval: Int = 0,
    val pollingTime: Long = 0,
    val backgroundADTime: Long = 0,
    val wifiDownTestUrl: String? = null,
    val icpNumber: String = "",
    val feedChatId: String? = null,
    val feedChatKey: String? = null,
    val adConfigList: List<AdsConfigData>? = null,
    val wifiConfigList: List<AppWifiConfigData>? = null,
    // 1 = on
    val analyzeSwitch: Int = 0,
    val active: Int = 0,
    val activeSplashOpen: Int = 0,
    val activeSplashShow: Int = 0,
    val activeSplashClick: Int = 0,
    val activeAdLoad: Int = 0,
    val activeAdOpen: Int = 0,
    val activeAdShow: Int = 0,
    val activeAdClick: Int = 0,
    val activeAdShowBycppc: Int = 0,
    val activeBackground: Int = 0,
    val activeClean: Int = 0,
    val activeWifi: Int = 0,
    val activeDesktop: Int = 0,
    val activeNotification: Int = 0,
    val activeWeb: Int = 0,
    val activeWifiSecure: Int = 0,
    val activeWifiStar: Int = 0
) : Parcelable {
    /** A usable config carries the function list the home screen and guides are built from. */
    fun isValid(): Boolean = !wifiConfigList.isNullOrEmpty()
}
