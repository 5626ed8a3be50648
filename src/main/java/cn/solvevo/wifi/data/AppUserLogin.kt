/*
 * Holds the result of a login: Gson maps each JSON key named in @SerializedName onto a field, and
 * @Parcelize generates the Parcelable code so the object can travel in an Intent or Bundle.
 */
package cn.solvevo.wifi.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isLogin and vipIsValid are Int, not Boolean, so they keep whatever number the JSON carries.
 */
@Parcelize
data class AppUserLogin(
    @SerializedName("isLogin")
    val isLogin:Int,
    @SerializedName("sessionid")
    val sessionid:String,
    @SerializedName("user")
    val user:User,
    @SerializedName("vipIsValid")
    val vipIsValid:Int,
    @SerializedName("vipTime")
    val vipTime:String
) : Parcelable {
    @Parcelize
    data class User(
        @SerializedName("id")
        val id :String,
        @SerializedName("intro")
        val intro :String
    ) : Parcelable
}
