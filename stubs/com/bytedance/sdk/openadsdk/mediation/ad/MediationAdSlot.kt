// Stand-in for MediationAdSlot (CSJ/Pangle ad SDK), which no registry here serves: only the members this app calls.
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot {
    class Builder {
        fun setMuted(muted: Boolean) = this
        fun setVolume(volume: Float) = this
        fun setBidNotify(notify: Boolean) = this
        fun setExtraObject(key: String, value: Any?) = this
        fun build() = MediationAdSlot()
    }
}
