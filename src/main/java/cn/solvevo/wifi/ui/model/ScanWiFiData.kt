/*
 * Parcelable holder for one Wi-Fi SSID, empty by default.
 */
package cn.solvevo.wifi.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ScanWiFiData(
    val wifiSSID: String = ""
) : Parcelable
