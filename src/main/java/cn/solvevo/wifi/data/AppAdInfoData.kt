/*
 * Carries what is reported about one ad load, whether it succeeded or failed: channel, SDK names,
 * eCPM, request and slot ids and error text. Gson fills it using mostly capitalized JSON keys, and
 * the Parcelable lets it pass between Android components.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All fields except reqBiddingType are nullable, so callers must handle any key being absent.
 */
@Parcelize
data class AppAdInfoData(
    @SerializedName("adKey") val adKey: String?,
    @SerializedName("AbTestId") val abTestId: String?,
    @SerializedName("Channel") val channel: String?,
    @SerializedName("customData") val customData: Map<String,String>?,
    @SerializedName("CustomSdkName") val customSdkName:String?,
    @SerializedName("Ecpm") val ecpm: String?,
    @SerializedName("ErrorMsg") val errorMsg: String?,
    @SerializedName("ReqBiddingType") val reqBiddingType: Int = 0,
    @SerializedName("RequestId") val requestId: String?,
    @SerializedName("RitType") val ritType: String?,
    @SerializedName("ScenarioId") val scenarioId: String?,
    @SerializedName("SdkName") val sdkName: String?,
    @SerializedName("SegmentId") val segmentId:String?,
    @SerializedName("SlotId") val slotId: String?,
    @SerializedName("SubChannel") val subChannel: String?
) : Parcelable {

    /**
     * This class has no properties, so parceling it writes nothing; customData is a string map,
     * not this type.
     */
    @Parcelize
    class CustomData : Parcelable
}
