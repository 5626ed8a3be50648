/*
 * Shows a read-only list of battery facts: level, a rough remaining time, charge status and design
 * capacity. initView calls getBatteryInfo once. That method reads the last sticky battery-changed
 * broadcast and asks getBatteryCapacity for the design capacity through reflection. It then packs
 * the results into a BatteryInfo that feeds a vertical list of key/value rows. Nothing re-reads
 * these values later, so the rows show the state at the moment the screen was built.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.MobItemData
import cn.solvevo.wifi.databinding.ActivityBatteryInfoBinding
import cn.solvevo.wifi.databinding.LayoutItemScreenBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import me.hgj.mvvmhelper.ext.vertical
import kotlin.math.roundToInt

class BatteryInfoActivity : BaseActivity<NetworkBoostViewModel, ActivityBatteryInfoBinding>() {
    companion object {
        /**
         * The caller defaults to the top activity; it only serves as the intent's context, since
         * the launch itself goes through ActivityUtils.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            val intent = Intent(activity, BatteryInfoActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val data = getBatteryInfo()
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })
        mBind.rlvInfo.vertical().setup {
            addType<MobItemData>(R.layout.layout_item_screen)
            onBind {
                val binding = getBinding<LayoutItemScreenBinding>()
                val item = getModel<MobItemData>()
                binding.tvItemKey.text = item.key
                binding.tvItemValue.text = item.value
            }
        }.models = (
            listOf(
                MobItemData("电池电量", "${data.batteryLevel}%"),
                MobItemData("可使用时长", data.estimatedTime),
                MobItemData("电池状态", data.status),
                MobItemData("电池容量", "${data.capacity}mAh"),

                )
        )
    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }

    /**
     * These defaults are what the screen shows when no battery broadcast is available: level -1,
     * unknown time and status, and capacity 0.
     */
    data class BatteryInfo(
        val batteryLevel: Int = -1,
        val estimatedTime: String = "未知",
        val status: String = "未知",
        val capacity: Int = 0,
    )

    fun getBatteryCapacity(): Int {
        // 通过隐藏的 PowerProfile 类读取电池设计容量
        return try {
            // The hidden class is constructed with this activity as its Context, and its
            // getBatteryCapacity result is a Double in mAh that toInt() truncates.
            val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
                .getConstructor(Context::class.java)
                .newInstance(this)

            (powerProfile.javaClass
                .getMethod("getBatteryCapacity")
                .invoke(powerProfile) as Double)
                .toInt()
        } catch (e: Exception) {
            // Any reflective failure, such as a missing class or method, yields 0, which the list
            // renders as 0mAh.
            0
        }
    }

    fun getBatteryInfo(): BatteryInfo {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // With a null receiver nothing is registered; the call only returns the last sticky
        // battery broadcast, or null, in which case every field keeps its default.
        val intent = registerReceiver(null, filter) ?: return BatteryInfo()

        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        val capacity = getBatteryCapacity()
        // Scales the level to a percentage, e.g. level 3 of scale 5 gives 60; a missing level or a
        // non-positive scale gives -1.
        val batteryLevel = if (level >= 0 && scale > 0) {
            ((level * 100f / scale)).roundToInt()
        } else -1

        // 详细状态判断
        val statusText = when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "放电中"
            BatteryManager.BATTERY_STATUS_FULL -> "已充满"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
            else -> "未知"
        }

        // 按电量粗略估算可用时长
        val estimatedTime = when {
            batteryLevel <= 0 -> "未知"
            else -> {
                // Assumes five percent per hour: 47% gives 9 hours and (47 % 5) * 12 = 24 minutes,
                // and 100% gives 20 hours 0 minutes.
                val baseHours = (batteryLevel / 5f).toInt()
                val minutes = (batteryLevel % 5) * 12
                "≈${baseHours}小时${minutes}分钟"
            }
        }

        return BatteryInfo(batteryLevel, estimatedTime, statusText, capacity)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the title bar is kept clear of the status bar, which uses
        // light icons.
        ImmersionBar.with(this, false).titleBar(mBind.titleBar)
            .statusBarDarkFont(false).init()
    }

}
