/*
 * Shows a list of scanned Wi-Fi networks, each row with its SSID and a signal-strength icon. The
 * companion starter puts the list into the Intent under the "data" key, and initView reads it back
 * with the same key and passes it to a BRV recycler adapter as its models. Tapping a row's submit
 * button opens the system Wi-Fi settings, and the title bar's left button closes the screen.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.Bundle
import android.provider.Settings

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.databinding.ActivityMyWifiListBinding
import cn.solvevo.wifi.databinding.LayoutItemWifiMoreBinding

import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.vertical

class MyWifiListActivity : BaseActivity<BaseViewModel, ActivityMyWifiListBinding>() {

    companion object {
        /**
         * 启动方法
         * @param activity Activity
         * @param data List<ScanResult> 扫描到的WiFi列表
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity(), data: List<ScanResult>) {
            val intent = Intent(activity, MyWifiListActivity::class.java)
            // The key must match the one read in initView, and copying into an ArrayList gives the
            // ArrayList type that this extra method requires.
            intent.putParcelableArrayListExtra("data", ArrayList(data))
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        // This is null when the activity was started without the "data" extra.
        val data = intent.getParcelableArrayListExtra<ScanResult>("data")

        mBind.rlvWifiList.vertical().setup {
            addType<ScanResult>(R.layout.layout_item_wifi_more)
            onClick(R.id.btn_submit) {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
            onBind {
                // The binding is cached on the view holder, so bind runs only on the first bind of
                // each recycled item view.
                val binding = if (viewBinding == null) {
                    LayoutItemWifiMoreBinding.bind(itemView).also {
                        viewBinding = it
                    }
                } else {
                    viewBinding as LayoutItemWifiMoreBinding
                }
                val model = getModel<ScanResult>()
                binding.run {
                    wifiNameText.text = model.SSID
                    wifiIcon.setImageResource(getSignalIconRes(model.level))
                }
            }
        }.models = data
    }

    /**
     * 获取信号强度图标
     * */
    fun getSignalIconRes(level: Int): Int = when {
        // The checks run top-down on dBm values, so the first match wins: for example, -65 fails
        // the -50 check, passes the -70 check and gets level3, while anything below -80 gets
        // level1.
        level >= -50 -> R.mipmap.ic_wifi_level4
        level >= -70 -> R.mipmap.ic_wifi_level3
        level >= -80 -> R.mipmap.ic_wifi_level2
        else -> R.mipmap.ic_wifi_level1
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this@MyWifiListActivity, false).run {
            titleBar(mBind.titleBar)
            init()
        }
    }
}
