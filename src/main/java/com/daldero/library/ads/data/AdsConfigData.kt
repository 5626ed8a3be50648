/*
 * Describes one ad configuration entry whose fields Gson maps from JSON and which Android
 * components can pass as a Parcelable.
 */
package com.daldero.library.ads.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default of empty or zero, so the class can also be built with no
 * arguments.
 */
@Parcelize
open class AdsConfigData(
    @SerializedName("adAppId")
    val adAppId: String = "",
    @SerializedName("adCodeId")
    val adCodeId: String = "",
    @SerializedName("adCount")
    val adCount: Int = 0,
    @SerializedName("adKey")
    val adKey: String = "",
    @SerializedName("adLogId")
    val adLogId: String = "",
    @SerializedName("adType")
    val adType: String = "",
    @SerializedName("id")
    val id: Int = 0,
): Parcelable
