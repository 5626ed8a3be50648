/*
 * Has the same shape as AdsStateData: a required status plus an optional log id and error message.
 */
package com.daldero.library.ads.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsUserTypeData(
    @SerializedName("status")
    val status: Int,
    @SerializedName("logId")
    val logId: String = "",
    @SerializedName("errMsg")
    val errMsg: String = ""
): Parcelable
