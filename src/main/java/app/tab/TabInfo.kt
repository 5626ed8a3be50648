/*
 * The default getters hand the title and icon properties to the tab layout's entry interface.
 */
package app.tab

import com.flyco.tablayout.listener.CustomTabEntity

interface TabInfo : CustomTabEntity {
    val title: String
    val selectedIcon: Int
    val unSelectedIcon: Int

    override fun getTabTitle() = title
    override fun getTabSelectedIcon() = selectedIcon
    override fun getTabUnselectedIcon() = unSelectedIcon
}
