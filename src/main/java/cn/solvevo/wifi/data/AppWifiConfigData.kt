/*
 * Describes one configurable card: Gson fills each field from the JSON key given in
 * @SerializedName, and @Parcelize generates the Parcelable code so an instance can be passed in an
 * Intent or Bundle. Most title, subtitle, icon and button values come in Before/After pairs. The
 * rate and limit-rate groups each pair fixed Range and Template values with a var Text field. Text
 * fields and the plain title, subtitle and icon pairs can be reassigned after parsing, while the
 * Random, Range and Template sources stay read-only.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only state has a default (0), so Kotlin callers may leave it out; every other parameter must be
 * supplied. As a data class, equals and hashCode cover all constructor properties, including the
 * var ones. Reassigning state, rateText or titleBefore therefore changes how an instance compares
 * and hashes, which matters if it sits in a HashSet or serves as a map key.
 */
@Parcelize
data class AppWifiConfigData(
    @SerializedName("btnAfter")
    val btnAfter: String,
    @SerializedName("btnBefore")
    val btnBefore: String,
    @SerializedName("cardTitleAfter")
    var cardTitleAfter: String,
    @SerializedName("cardTitleBefore")
    var cardTitleBefore: String,
    @SerializedName("iconAfter")
    var iconAfter: String,
    @SerializedName("iconBefore")
    var iconBefore: String,
    @SerializedName("isBanner")
    val isBanner: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("subtitleAfter")
    var subtitleAfter: String,
    @SerializedName("subtitleBefore")
    var subtitleBefore: String,
    @SerializedName("subtitleRandomAfter")
    val subtitleRandomAfter: String,
    @SerializedName("subtitleRandomBefore")
    val subtitleRandomBefore: String,
    @SerializedName("theOrder")
    val theOrder: Int,
    @SerializedName("titleAfter")
    var titleAfter: String,
    @SerializedName("titleBefore")
    var titleBefore: String,
    @SerializedName("titleRandomAfter")
    val titleRandomAfter: String,
    @SerializedName("titleRandomBefore")
    val titleRandomBefore: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("state")
    var state:Int=0,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("imageUrl2")
    val imageUrl2: String,
    @SerializedName("xRateRange")
    val xRateRange: String,
    @SerializedName("xRateTemplate")
    val xRateTemplate: String,
    @SerializedName("xRateText")
    var xRateText: String,
    @SerializedName("rateRange")
    val rateRange: String,
    @SerializedName("rateTemplate")
    val rateTemplate: String,
    @SerializedName("rateText")
    var rateText: String,
    @SerializedName("ratePanelTemplate")
    val ratePanelTemplate: String,
    @SerializedName("ratePanelText")
    var ratePanelText: String,
    @SerializedName("xLimitRateRange")
    val xLimitRateRange: String,
    @SerializedName("xLimitRateTemplate")
    val xLimitRateTemplate: String,
    @SerializedName("xLimitRateText")
    var xLimitRateText: String,
    @SerializedName("limitRateRange")
    val limitRateRange: String,
    @SerializedName("limitRateTemplate")
    val limitRateTemplate: String,
    @SerializedName("limitRateText")
    var limitRateText: String,
    @SerializedName("limitRatePanelTemplate")
    val limitRatePanelTemplate: String,
    @SerializedName("limitRatePanelText")
    var limitRatePanelText: String
):Parcelable
