/*
 * Holds an ecpm string and ad id with timestamps, for Gson and parcels.
 */
package com.daldero.library.ads.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * createTime takes the current clock at construction, and displayTime stays zero until it is
 * assigned.
 */
@Parcelize
class AdsEcpmData(
    @SerializedName("ecpm")
    var ecpm: String = "",
    @SerializedName("createTime")
    val createTime: Long = System.currentTimeMillis(),
    @SerializedName("displayTime")
    var displayTime: Long = 0L,
    @SerializedName("adId")
    var adId: String = ""
): Parcelable
