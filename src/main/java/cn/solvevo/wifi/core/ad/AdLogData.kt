/*
 * Parcelable record of one ad log entry, with Gson names that match the property names for JSON
 * mapping.
 */
package cn.solvevo.wifi.core.ad

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdLogData(
    @SerializedName("logId")
    val logId: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("errMsg")
    val errMsg: String
) : Parcelable
