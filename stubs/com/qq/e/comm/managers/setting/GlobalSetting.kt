// Stand-in for GlobalSetting (Tencent GDT ad SDK), which no registry here serves: only the members this app calls.
package com.qq.e.comm.managers.setting

object GlobalSetting {
    @JvmStatic fun setConvOptimizeInfo(info: Map<String, Boolean>) {}

    @JvmStatic fun setAgreeReadPrivacyInfo(info: Map<String, Boolean>) {}
}
