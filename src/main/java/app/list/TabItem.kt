/*
 * Adapts a plain title string and two icon ints to the TabInfo interface, with both icons
 * defaulting to zero.
 */
package app.list

import app.tab.TabInfo

class TabItem(private val titleStr: String, override val selectedIcon: Int = 0,override val unSelectedIcon: Int = 0):
    TabInfo {
    override val title: String
        get() = titleStr
}
