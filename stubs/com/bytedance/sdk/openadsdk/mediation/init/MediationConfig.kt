// Stand-in for the mediation config types (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.init

class MediationConfigUserInfoForSegment {
    var channel: String? = null
    var subChannel: String? = null
}

class MediationConfig(val userInfoForSegment: MediationConfigUserInfoForSegment?) {
    class Builder {
        private var segment: MediationConfigUserInfoForSegment? = null
        fun setMediationConfigUserInfoForSegment(segment: MediationConfigUserInfoForSegment?) = apply { this.segment = segment }
        fun build() = MediationConfig(segment)
    }
}
