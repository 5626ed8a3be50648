/*
 * Settings screen with one switch bound to the persisted MMKVConstant.isOpenAdsSetting flag.
 * initView makes the title bar's left button finish the screen, then calls initSwitch. onResume
 * reapplies the status bar styling, with dark icons, each time the screen returns.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.ActivitySettingAdsBinding
import cn.solvevo.wifi.ui.model.BackgroundADViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * 开屏广告设置
 */
class AdsSettingActivity : BaseActivity<BackgroundADViewModel, ActivitySettingAdsBinding>() {
    /**
     * Switch改变监听器
     */
    private fun onSwitchChanged(buttonView: CompoundButton, isCheck: Boolean) {
        MMKVConstant.isOpenAdsSetting = isCheck
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        initSwitch()
    }

    /**
     * 初始化Switch
     */
    fun initSwitch() {
        mBind.switchCompat.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
        // This runs after the listener is attached, so a stored true changes the default unchecked
        // state, fires onSwitchChanged and writes the same value back.
        mBind.switchCompat.isChecked = MMKVConstant.isOpenAdsSetting
    }

    override fun onResume() {
        super.onResume()
        val bar = ImmersionBar.with(this, false)
        bar.titleBar(mBind.titleBar)
        bar.statusBarDarkFont(true)
        bar.init()
    }

    companion object {
        /**
         * The given activity serves only as the Intent's context; ActivityUtils performs the
         * launch.
         */
        fun start(activity: Activity) {
            ActivityUtils.startActivity(
                Intent(
                    activity,
                    AdsSettingActivity::class.java
                )
            )
        }
    }
}
