package cn.solvevo.wifi.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 用户设置变量
 */
@Parcelize
data class UserSettingData(
    // id
    val id:Int,
    // 图标
    val icon:Int,
    // 文本
    val name:String,
    // 描述
    val desc:String
):Parcelable
