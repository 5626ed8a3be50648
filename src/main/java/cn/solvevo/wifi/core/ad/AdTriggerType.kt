package cn.solvevo.wifi.core.ad

/** What opened a function page; it picks the page's ad slots. */
enum class AdTriggerType { COMMON, AUTO_GUIDE, RECOMMENDED_GUIDE }
