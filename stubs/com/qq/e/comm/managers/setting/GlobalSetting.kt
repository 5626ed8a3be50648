// Stand-in for GlobalSetting (Tencent GDT ad SDK), which no registry here serves: only the members this app calls.
package com.qq.e.comm.managers.setting

object GlobalSetting {
    val convOptimizeInfo = HashMap<String, Boolean>()
    val agreeReadPrivacyInfo = HashMap<String, Boolean>()

    @JvmStatic fun setConvOptimizeInfo(info: Map<String, Boolean>) = convOptimizeInfo.putAll(info)

    @JvmStatic fun setAgreeReadPrivacyInfo(info: Map<String, Boolean>) = agreeReadPrivacyInfo.putAll(info)
}
