/*
 * Base activity built on the view-binding helper activity that also implements ActivityFeature,
 * reporting the feature as disabled unless a subclass overrides it.
 */
package cn.solvevo.wifi.core.base

import androidx.viewbinding.ViewBinding
import feature.ActivityFeature
import me.hgj.mvvmhelper.base.BaseVBActivity
import me.hgj.mvvmhelper.base.BaseViewModel

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVBActivity<VM,VB>(), ActivityFeature {
    override fun isFeatureEnabled(): Boolean {
        return false
    }
}
