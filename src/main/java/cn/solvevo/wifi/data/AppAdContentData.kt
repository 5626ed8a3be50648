/*
 * Holds one ad slot's settings as Gson reads them from JSON and lets them travel between Android
 * components as a Parcelable. Every constructor field has an empty or zero default, so a missing
 * key leaves a usable value rather than null. The fixed strings below name the channels and ad
 * types that adChannel and adType are compared with.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class AppAdContentData(
    @SerializedName("adAppId") var adAppId: String = "",
    @SerializedName("adChannel") var adChannel: String = "",
    @SerializedName("adClickUrl") var adClickUrl: String = "",
    @SerializedName("adCodeId") var adCodeId: String = "",
    @SerializedName("adCount") var adCount: Int = 0,
    @SerializedName("adDescription") var adDescription: String = "",
    @SerializedName("adIconUrl") var adIconUrl: String = "",
    @SerializedName("adImageUrl") var adImageUrl: String = "",
    @SerializedName("adKey") var adKey: String = "",
    @SerializedName("adLogId") var adLogId: String = "",
    @SerializedName("adTitle") var adTitle: String = "",
    @SerializedName("adType") var adType: String = "",
    @SerializedName("id") var id: Int = 0,
    @SerializedName("isJump") var isJump: Int = 0,
    @SerializedName("isWebview") var isWebview: Int = 0,
    @SerializedName("templateId") var templateId: String = ""
) : Parcelable {

    /**
     * The constructor sets these names again on every instance, so they survive unparceling
     * without being written into the parcel.
     */
    @IgnoredOnParcel
    val toutiaoChannel = "TOUTIAO"

    @IgnoredOnParcel
    val gdtChannel = "GDT"

    @IgnoredOnParcel
    val ksChannel = "KS"

    /**
     * These ad-type names, from splash through draw, are the values that adType is matched
     * against.
     */
    @IgnoredOnParcel
    val splashType = "splash"

    @IgnoredOnParcel
    val bannerType = "banner"

    @IgnoredOnParcel
    val videoType = "video"

    @IgnoredOnParcel
    val rewardedType = "rewarded"

    @IgnoredOnParcel
    val interstitialType = "interstitial"

    @IgnoredOnParcel
    val newInterstitialType = "newInterstitial"

    @IgnoredOnParcel
    val feedType = "feed"

    @IgnoredOnParcel
    val drawType = "draw"
}
