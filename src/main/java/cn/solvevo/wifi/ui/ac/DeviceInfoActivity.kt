/*
 * Shows a read-only list of device details in a vertical list: manufacturer, model, network type,
 * OS family, OS version and root status. initView first wires the title bar's back button, then
 * builds every row once as a MobItemData key/value pair, so the values are read when the screen
 * opens and are not refreshed later. onResume reapplies the status bar styling each time the
 * screen comes to the front.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.MobItemData
import cn.solvevo.wifi.databinding.ActivityDeviceInfoBinding
import cn.solvevo.wifi.databinding.LayoutItemScreenBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.mvvmhelper.ext.vertical

/**
 * 设备信息页
 *
 */
class DeviceInfoActivity : BaseActivity<NetworkBoostViewModel, ActivityDeviceInfoBinding>() {

    companion object {
        /**
         * The default argument is evaluated at each call, so omitting it uses whatever activity is
         * on top at that moment; it serves only as the Intent's context.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, DeviceInfoActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        initDeviceList()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    fun getSystemVersion(): String {
        // When the codename reads "HarmonyOS", the raw release string is shown; otherwise the
        // version name is derived from the SDK level.
        return if ("HarmonyOS" == Build.VERSION.CODENAME) {
            Build.VERSION.RELEASE
        } else DeviceUtils.getSDKVersionName()
    }

    fun isHarmonyOs(context: Context): Boolean {
        return try {
            // If the platform has no config_os_brand resource, getIdentifier returns 0, getString
            // throws, and the catch reports false.
            context.getString(context.resources.getIdentifier("config_os_brand", "string", "android")) == "harmony"
        } catch (e: Throwable) {
            false
        }
    }

    fun initDeviceList() {
        mBind.rlvInfo.vertical().setup {
            addType<MobItemData>(R.layout.layout_item_screen)
            onBind {
                // 优先复用已缓存的绑定，否则反射调用 bind 创建
                var binding = viewBinding as LayoutItemScreenBinding?
                if (binding == null) {
                    // Reflection runs only on a holder's first bind; storing the result in
                    // viewBinding lets later rebinds of the same holder reuse it.
                    binding = LayoutItemScreenBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, itemView) as LayoutItemScreenBinding
                    viewBinding = binding
                }
                val data = getModel<MobItemData>()
                binding.tvItemKey.text = data.key
                binding.tvItemValue.text = data.value
            }
        }.models = (
            arrayListOf(
                MobItemData("手机品牌", DeviceUtils.getManufacturer().toString()),
                MobItemData("手机型号", DeviceUtils.getModel().toString()),
                MobItemData("手机网络信号", NetworkUtils.getNetworkType().toString()),
                MobItemData("系统类型", if (isHarmonyOs(this)) "鸿蒙" else "安卓"),
                MobItemData("系统版本", getSystemVersion()),
                MobItemData("是否Root", DeviceUtils.isDeviceRooted().toString()),
            )
        )
    }

    fun initTitleBar() {
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than initView, so the title bar padding and light status
        // bar text are restored whenever the screen returns.
        ImmersionBar.with(this, false)
            .titleBar(mBind.titleBar)
            .statusBarDarkFont(false)
            .init()
    }

}
