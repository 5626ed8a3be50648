/*
 * Base view-binding fragment whose onResume only defers to the parent, leaving subclasses one
 * shared override point.
 */
package cn.solvevo.wifi.core.base

import androidx.viewbinding.ViewBinding
import me.hgj.mvvmhelper.base.BaseVbFragment
import me.hgj.mvvmhelper.base.BaseViewModel

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVbFragment<VM,VB>() {
    override fun onResume() {
        super.onResume()
    }
}
