/*
 * Holds the entries shown by the main screen's tab layout, each with a title plus its selected and
 * unselected icon resources.
 */
package app.wifi.config

import app.list.TabItem
import cn.solvevo.wifi.R
import com.flyco.tablayout.listener.CustomTabEntity

object AppConfig {
    /** MainActivity's four tabs. */
    val menuItems: ArrayList<CustomTabEntity> = arrayListOf(
        TabItem("首页", R.mipmap.ic_menu_one_selected, R.mipmap.ic_menu_one_unselected),
        TabItem("网络加速", R.mipmap.ic_menu_two_selected, R.mipmap.ic_menu_two_unselected),
        TabItem("省电", R.mipmap.ic_menu_three_selected, R.mipmap.ic_menu_three_unselected),
        TabItem("我的", R.mipmap.ic_menu_four_selected, R.mipmap.ic_menu_four_unselected)
    )
}
