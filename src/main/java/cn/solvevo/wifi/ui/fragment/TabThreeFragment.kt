package cn.solvevo.wifi.ui.fragment

import android.os.Bundle
import cn.solvevo.wifi.core.base.BaseFragment
import cn.solvevo.wifi.databinding.FragmentTabThreeBinding
import com.gyf.immersionbar.l_2
import me.hgj.mvvmhelper.base.BaseViewModel

class TabThreeFragment : BaseFragment<BaseViewModel, FragmentTabThreeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        //初始化沉浸式
        l_2.B3(this, false)
            .apply { d3(mDatabind.titleBar) }
            .a1()

    }

    /**
     * The initView setup, including the title bar, is applied again on every resume.
     */
    override fun onResume() {
        super.onResume()
        //初始化沉浸式
        l_2.B3(this, false)
            .apply { d3(mDatabind.titleBar) }
            .a1()
    }
}
