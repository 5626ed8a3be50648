/*
 * Parcelable pair of a Wi-Fi password and a long time value.
 */
package cn.solvevo.wifi.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PassListData(
    val wifiPassword: String = "",
    val wifiTime: Long = 0L
) : Parcelable
