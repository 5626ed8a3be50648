/*
 * Default AdCallback that logs errors and saves each received eCPM record through MMKVConstant.
 * After saving, it calls onEcpmSaved, which subclasses can override.
 */
package cn.solvevo.wifi.core.ad

import android.util.Log
import cn.solvevo.wifi.core.constant.MMKVConstant
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

open class AdCallbackImpl : AdCallback {
    override fun onAdShow(key:String?) {
        super.onAdShow(key)
    }

    override fun onAdEcpmReceived(key:String,adEcpmInfo: MediationAdEcpmInfo) {
        MMKVConstant.recordAdEcpm(key,adEcpmInfo)
        onEcpmSaved()
    }

    override fun onAdError(code: Int, errorMsg: String) {
        Log.e("AdCallback", "ad ErrCode: ${code}, ErrMsg: $errorMsg")
    }

    override fun onAdClosed(code: Int) {
    }

    /**
     * Runs only after recordAdEcpm has appended the record, so an override already finds it in
     * adTempInfo.
     */
    open fun onEcpmSaved(){}

    override fun onAdClicked() {
    }
}
