package cn.solvevo.wifi.core.ad

/** AdLogData.status codes. */
enum class AdLogStatus(val value: Int) { AD_CLICK(1), AD_SHOW(2), AD_ERROR(3) }
