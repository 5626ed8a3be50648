/*
 * Parcelable pair of two immutable strings, a key and its value.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MobItemData(
    val key:String,
    val value:String
):Parcelable
