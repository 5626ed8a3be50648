/*
 * Callbacks for ad display, eCPM data, errors, closing and clicks.
 */
package cn.solvevo.wifi.core.ad

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

interface AdCallback {
    fun onAdShow(key:String?){

    }
    fun onAdEcpmReceived(key:String,adEcpmInfo: MediationAdEcpmInfo)

    fun onAdError(code: Int, errorMsg: String)

    /**
     * Callers that omit the code pass -1.
     */
    fun onAdClosed(code: Int = -1)

    fun onAdClicked()
}
