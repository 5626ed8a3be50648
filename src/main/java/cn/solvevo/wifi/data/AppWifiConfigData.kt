package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The var fields can be reassigned after parsing, and parcelling writes their current values. Every
 * field has a default, so Gson uses the no-arg constructor and an absent key keeps "" or 0.
 */
@Parcelize
data class AppWifiConfigData(
    @SerializedName("btnAfter")
    val btnAfter: String = "",
    @SerializedName("btnBefore")
    val btnBefore: String = "",
    @SerializedName("cardTitleAfter")
    var cardTitleAfter: String = "",
    @SerializedName("cardTitleBefore")
    var cardTitleBefore: String = "",
    @SerializedName("iconAfter")
    var iconAfter: String = "",
    @SerializedName("iconBefore")
    var iconBefore: String = "",
    @SerializedName("isBanner")
    val isBanner: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("subtitleAfter")
    var subtitleAfter: String = "",
    @SerializedName("subtitleBefore")
    var subtitleBefore: String = "",
    @SerializedName("subtitleRandomAfter")
    val subtitleRandomAfter: String = "",
    @SerializedName("subtitleRandomBefore")
    val subtitleRandomBefore: String = "",
    @SerializedName("theOrder")
    val theOrder: Int = 0,
    @SerializedName("titleAfter")
    var titleAfter: String = "",
    @SerializedName("titleBefore")
    var titleBefore: String = "",
    @SerializedName("titleRandomAfter")
    val titleRandomAfter: String = "",
    @SerializedName("titleRandomBefore")
    val titleRandomBefore: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("state")
    var state:Int=0,
    val imageUrl: String = "",
    val imageUrl2: String = "",
    val xRateRange: String = "",
    val xRateTemplate: String = "",
    var xRateText: String = "",
    val rateRange: String = "",
    val rateTemplate: String = "",
    var rateText: String = "",
    val ratePanelTemplate: String = "",
    var ratePanelText: String = "",
    val xLimitRateRange: String = "",
    val xLimitRateTemplate: String = "",
    var xLimitRateText: String = "",
    val limitRateRange: String = "",
    val limitRateTemplate: String = "",
    var limitRateText: String = "",
    val limitRatePanelTemplate: String = "",
    var limitRatePanelText: String = ""
):Parcelable
