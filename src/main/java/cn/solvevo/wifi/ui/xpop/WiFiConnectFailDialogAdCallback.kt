/*
 * Handles the ad events for the ad view that WiFiConnectFailDialog.loadAd puts in its
 * adsContainer, with a new instance for each load. Each override hands its arguments unchanged to
 * the AdBaseCallback default, so clicks, closes, errors, renders, rewards and shows are handled
 * there.
 */
package cn.solvevo.wifi.ui.xpop

import com.daldero.library.ads.callback.AdBaseCallback
import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.view.AdContainer

class WiFiConnectFailDialogAdCallback : AdBaseCallback {
	override fun onClick(data: AdsConfigData) {
		super.onClick(data)
	}

	override fun onClose(data: AdsConfigData?) {
		super.onClose(data)
	}

	/**
	 * code and message may be null, and the template then shows the text null.
	 */
	override fun onError(code: Int?, message: String?, data: AdsConfigData?) {
		super.onError(code, message, data)
		// the error text is only built, not logged
		"code=${code}--message=$message"
	}

	override fun onRenderSuccess(adView: AdContainer, adType: String?) {
		super.onRenderSuccess(adView, adType)
	}

	override fun onRewardArrived(isRewardValid: Boolean) {
		super.onRewardArrived(isRewardValid)
	}

	override fun onShow(ecpm: AdsEcpmData, data: AdsConfigData) {
		super.onShow(ecpm, data)
	}
}
