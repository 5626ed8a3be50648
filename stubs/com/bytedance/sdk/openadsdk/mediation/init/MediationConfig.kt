// Stand-in for the mediation config types (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfigUserInfoForSegment {
    var channel: String? = null
    var subChannel: String? = null
}

class MediationConfig {
    class Builder {
        fun setMediationConfigUserInfoForSegment(segment: MediationConfigUserInfoForSegment?) = this
        fun build() = MediationConfig()
    }
}
