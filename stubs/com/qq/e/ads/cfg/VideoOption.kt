// Stand-in for VideoOption and DownAPPConfirmPolicy (Tencent GDT ad SDK), which no registry here serves: only the members this app calls.
package com.qq.e.ads.cfg

class VideoOption {
    object AutoPlayPolicy {
        const val ALWAYS = 1
    }

    class Builder {
        fun setAutoPlayMuted(muted: Boolean) = this
        fun setAutoPlayPolicy(policy: Int) = this
        fun build() = VideoOption()
    }
}

enum class DownAPPConfirmPolicy { NOConfirm }
