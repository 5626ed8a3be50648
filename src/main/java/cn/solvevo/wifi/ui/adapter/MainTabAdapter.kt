/*
 * Supplies the four main-screen tab fragments to a ViewPager2. All four are created up front in
 * init and stored in a SparseArray under the TAB_ constants. createFragment hands out those same
 * instances, so refreshTabTwo and updateTabOne can call straight into the fragments the pager is
 * showing.
 */
package cn.solvevo.wifi.ui.adapter

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.solvevo.wifi.ui.fragment.TabFourFragment
import cn.solvevo.wifi.ui.fragment.TabOneFragment
import cn.solvevo.wifi.ui.fragment.TabThreeFragment
import cn.solvevo.wifi.ui.fragment.TabTwoFragment

class MainTabAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    val fragments = SparseArray<Fragment>()

    companion object {
        const val TAB_ONE = 0
        const val TAB_TWO = 1
        const val TAB_THREE = 2
        const val TAB_FOUR = 3
    }

    init {
        //加入主页面的四个Fragment
        fragments.put(TAB_ONE, TabOneFragment())
        fragments.put(TAB_TWO, TabTwoFragment())
        fragments.put(TAB_THREE, TabThreeFragment())
        fragments.put(TAB_FOUR, TabFourFragment())
    }

    override fun getItemCount() = fragments.size()

    override fun createFragment(position: Int) = fragments[position]

    fun refreshTabTwo() {
        (fragments[TAB_TWO] as TabTwoFragment).startSpeedTest()
    }

    fun updateTabOne(openType: Int) {
        // A value of -1 returns early, so openFunction is never called with it.
        if (openType == -1) {
            return
        }
        (fragments[TAB_ONE] as TabOneFragment).openFunction(openType)
    }

}
