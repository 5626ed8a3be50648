/*
 * Builds the rows of a settings list once, on first access: five fixed entries in the order of ids
 * 1, 2, 3, 7 and 4, where only id 4 carries a value. A sixth entry with id 5 is added at the end
 * only when the stored app config has an icpNumber that is not blank.
 */
package cn.solvevo.wifi.ui.model

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.UserSettingData
import me.hgj.mvvmhelper.base.BaseViewModel

class TabFourViewModel : BaseViewModel() {

    /**
     * by lazy runs this block only on the first read, so a config stored later does not change the
     * list this view model already holds.
     */
    val mSettingData: List<UserSettingData> by lazy {
        val mutableList = mutableListOf(
            UserSettingData(
                1,
                R.mipmap.ic_user_setting_about,
                "用户协议",
                ""
            ),
            UserSettingData(
                2,
                R.mipmap.ic_user_setting_private,
                "隐私政策",
                ""
            ),
            UserSettingData(
                3,
                R.mipmap.ic_user_setting_feedback,
                "意见反馈",
                ""
            ),
            UserSettingData(
                7,
                R.mipmap.ic_user_setting_feedback,
                "个性化广告",
                ""
            ),
            UserSettingData(
                4,
                R.mipmap.ic_user_setting_version,
                "版本号",
                "2.5.0"
            )

        )
        // A null config, or an icpNumber that is null, empty or only whitespace, all count as
        // blank, so the !! below is reached only when the config was non-null at this check.
        if (MMKVConstant.wifiAppConfigData?.icpNumber.isNullOrBlank()) {
            mutableList
        } else {
            mutableList.add(
                UserSettingData(
                    5,
                    R.mipmap.ic_user_setting_version,
                    "备案号",
                    MMKVConstant.wifiAppConfigData!!.icpNumber
                )
            )
            mutableList
        }
    }
}
