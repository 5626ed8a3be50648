/*
 * Defines the ad lifecycle callbacks, whose default bodies record events through AdsLogHelper: a
 * show logs its ECPM record and state 2, a click logs state 1, and a load failure logs state 3.
 * Close, render success and reward record nothing by default, so implementers that override
 * onShow, onClick or onError must call super to keep this logging.
 */
package com.daldero.library.ads.callback

import com.daldero.library.ads.data.AdsConfigData
import com.daldero.library.ads.data.AdsEcpmData
import com.daldero.library.ads.log.AdsLogHelper
import com.daldero.library.ads.view.AdContainer
import me.hgj.mvvmhelper.ext.toJsonStr

interface AdBaseCallback {

    /**
     * 广告展示
     */
    fun onShow(ecpmData: AdsEcpmData, configData: AdsConfigData) {
        // Set before addEcpmData so that the logged record carries the config's ad log id.
        ecpmData.adId = configData.adLogId
        "onShow:${ecpmData.toJsonStr()}"
        AdsLogHelper.addEcpmData(ecpmData)
        // 事件类型 2：展示
        AdsLogHelper.addStateData(2, configData.adCodeId)
    }

    /**
     * 广告点击
     */
    fun onClick(configData: AdsConfigData) {
        // 事件类型 1：点击
        AdsLogHelper.addStateData(1, configData.adCodeId)
    }

    /**
     * 广告关闭
     */
    fun onClose(adsConfig: AdsConfigData?) {}

    /**
     * 广告加载失败
     * code 错误码（开发者外部调用器定义的错误码 外部定义-903广告数据为空 -900广告未开启 -901用户分析未达到规定的范围）
     * message 错位信息以及描述
     */
    fun onError(code: Int?, message: String?,configData: AdsConfigData?=null) {
        // 事件类型 3：加载失败
        AdsLogHelper.addStateData(3, configData?.adCodeId?:code.toString())
    }

    /**
     * 广告渲染成功
     */
    fun onRenderSuccess(adContainer: AdContainer, message: String? = "") {}

    /**
     * 激励视频的用户获得奖励
     * isRewardValid 是否有效的激励
     */
    fun onRewardArrived(isRewardValid: Boolean) {
        "isRewardValid=$isRewardValid"
    }
}
