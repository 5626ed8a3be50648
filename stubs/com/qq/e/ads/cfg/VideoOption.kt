// Stand-in for VideoOption and DownAPPConfirmPolicy (Tencent GDT ad SDK), which no registry here serves: only the members this app calls.
package com.qq.e.ads.cfg

class VideoOption(val autoPlayMuted: Boolean, val autoPlayPolicy: Int) {
    object AutoPlayPolicy {
        const val ALWAYS = 1
    }

    class Builder {
        private var muted = false
        private var policy = AutoPlayPolicy.ALWAYS
        fun setAutoPlayMuted(muted: Boolean) = apply { this.muted = muted }
        fun setAutoPlayPolicy(policy: Int) = apply { this.policy = policy }
        fun build() = VideoOption(muted, policy)
    }
}

enum class DownAPPConfirmPolicy { NOConfirm }
