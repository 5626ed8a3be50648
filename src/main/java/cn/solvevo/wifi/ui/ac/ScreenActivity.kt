/*
 * Shows a read-only list of screen facts in a single activity. initView sets the title bar's back
 * click to finish the activity and fills a vertical RecyclerView once with seven key/value rows.
 * Resolution and density come straight from ScreenUtils, while diagonal size and aspect ratio are
 * worked out by getDiagonalInches and getAspectRatio, which each read width and height again.
 * Status bar styling is reapplied on every onResume.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.MobItemData
import cn.solvevo.wifi.databinding.ActivityScreenBinding
import cn.solvevo.wifi.databinding.LayoutItemScreenBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.ext.vertical

import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

class ScreenActivity : BaseActivity<NetworkBoostViewModel, ActivityScreenBinding>() {

    companion object {

        /**
         * Defaults to the current top activity, which is used only to build the intent.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity()
        ) {
            val intent = Intent(activity, ScreenActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(bar: TitleBar) {
                finish()
            }

        })
        // One row type is mapped to one layout, and models is assigned after setup, so each of the
        // seven rows is drawn through onBind.
        mBind.rlvInfo.vertical().setup {
            this.addType<MobItemData>(R.layout.layout_item_screen)
            onBind {
                // A binding is built from itemView only when viewBinding is null, and is then kept
                // in viewBinding.
                val itemBinding = (viewBinding ?: LayoutItemScreenBinding.bind(itemView)
                    .also { viewBinding = it }) as LayoutItemScreenBinding
                // Casts this row's model to MobItemData, the only type registered above.
                val itemData = getModel<MobItemData>()
                itemBinding.tvItemKey.text = itemData.key
                itemBinding.tvItemValue.text = itemData.value
            }

        }.models = (
            listOf(
                MobItemData(
                    "屏幕分辨率",
                    "${ScreenUtils.getScreenWidth()}*${ScreenUtils.getScreenHeight()}"
                ),
                MobItemData(
                    "屏幕尺寸",
                    "${getDiagonalInches()} 英寸"
                ),
                MobItemData(
                    "屏幕状态",
                    "良好"
                ),
                MobItemData(
                    "视觉屏幕",
                    "是的"
                ),
                MobItemData(
                    "像素密度",
                    "${ScreenUtils.getScreenDensityDpi()}"
                ),
                MobItemData(
                    "屏幕比列",
                    getAspectRatio()
                ),
                MobItemData(
                    "屏幕排名",
                    "未知"
                )
            )
        )
    }

    override fun showToolBar(): Boolean {
        return false
    }


    /**
     * Uses Euclid's algorithm, for example gcd(1080, 2400) → gcd(2400, 1080) → gcd(1080, 240) →
     * gcd(240, 120) → gcd(120, 0) = 120.
     */
    fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    /**
     * 获取屏幕比列
     */
    fun getAspectRatio(): String {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        // Both sides are divided by their gcd, so 1080×2400 becomes "9:20".
        val gcd = gcd(width, height)
        return "${width / gcd}:${height / gcd}"
    }

    /**
     * 获取英寸
     */
    fun getDiagonalInches(): Double {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        val dpi = ScreenUtils.getScreenDensityDpi()

        // The pixel diagonal is divided by dpi, for example 1080×2400 at 440 dpi gives about
        // 2631.8 / 440 ≈ 5.981.
        val inches =
            sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0)) / dpi
        return String.format(Locale.US, "%.2f", inches).toDouble()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, padding the status bar above the title bar and using light status
        // bar text.
        ImmersionBar.with(this, false).apply {
            titleBar(mBind.titleBar)
            statusBarDarkFont(false)
            init()
        }
    }

}
