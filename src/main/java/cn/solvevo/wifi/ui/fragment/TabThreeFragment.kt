/*
 * Applies the status bar setup with mBind.titleBar as the title bar, first when the view is
 * created and again on every resume, so this tab's setting returns whenever it comes back to the
 * front.
 */
package cn.solvevo.wifi.ui.fragment

import android.os.Bundle
import cn.solvevo.wifi.core.base.BaseFragment
import cn.solvevo.wifi.databinding.FragmentTabThreeBinding
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.base.BaseViewModel

class TabThreeFragment : BaseFragment<BaseViewModel, FragmentTabThreeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        ImmersionBar.with(this, false)
            .apply { titleBar(mBind.titleBar) }
            .init()

    }

    override fun onResume() {
        super.onResume()
        //初始化沉浸式
        ImmersionBar.with(this, false)
            .apply { titleBar(mBind.titleBar) }
            .init()
    }
}
