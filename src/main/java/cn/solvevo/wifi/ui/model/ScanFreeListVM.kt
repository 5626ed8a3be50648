/*
 * Holds Wi-Fi scan results for a list screen, plus three ad id strings.
 */
package cn.solvevo.wifi.ui.model

import android.net.wifi.ScanResult
import com.blankj.utilcode.util.NetworkUtils
import com.daldero.library.ads.core.AdsViewModel

class ScanFreeListVM : AdsViewModel() {

    val scanResults = mutableListOf<ScanResult>()
    val cpbpAdId = "xlc_cpbp2"
    val xxlAdId = "xlc_xxl2"
    val sxlAdId = "sxl_cpqp"

    fun loadScanResults() {
        // This appends rather than replaces, so repeated calls accumulate entries. It throws if
        // filterResults is null.
        scanResults.addAll(NetworkUtils.getWifiScanResult().filterResults!!)
    }
}
