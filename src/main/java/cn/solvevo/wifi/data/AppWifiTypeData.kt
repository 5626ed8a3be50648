/*
 * Parcelable record for one scanned Wifi entry, holding its result type, optional config, last
 * scan time, state and a remark that defaults to an empty string.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppWifiTypeData(
        //扫描结果类型
        @SerializedName("type")
        var type: Int,
        //该Wifi的信息
        @SerializedName("config")
        var config: AppWifiConfigData?,
        //该Wifi的上一次扫描时间
        @SerializedName("lastTime")
        var lastTime: Long,
        //状态
        @SerializedName("state")
        var state: Int,
        //备注
        var remark: String = ""
) : Parcelable
