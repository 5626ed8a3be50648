// Stand-in for the mediation manager and ecpm info (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.manager

class MediationNativeManager(val showEcpm: MediationAdEcpmInfo) {
    val isExpress = true
    fun destroy() {}
}

class MediationAdEcpmInfo(
    val slotId: String? = null, val ecpm: String = "0", val sdkName: String? = null, val customSdkName: String? = null,
    val abTestId: String? = null, val channel: String? = null, val subChannel: String? = null, val segmentId: String? = null,
    val scenarioId: String? = null, val requestId: String? = null, val ritType: String? = null, val errorMsg: String? = null,
    val reqBiddingType: Int = 0, val customData: Map<String, String>? = null
)
