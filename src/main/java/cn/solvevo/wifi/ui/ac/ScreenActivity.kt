package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import listener.TitleBarClickListener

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
import com.hjq.bar.TitleBar

import me.hgj.mvvmhelper.ext.d

import java.util.Locale

import kotlin.math.pow
import kotlin.math.sqrt

class ScreenActivity : BaseActivity<NetworkBoostViewModel, ActivityScreenBinding>() {

    companion object {

        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity()
        ) {
            // activity only serves as the Intent's context; ActivityUtils performs the launch.
            val intent = Intent(activity, ScreenActivity::class.java)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        getBinding().titleBar.D(object : TitleBarClickListener {
            override fun onLeftClick(bar: TitleBar?) {
                finish()
            }

        })
        // Only resolution, size, density and ratio are computed; the other rows are fixed text.
        getBinding().rlvInfo.d().setup {
            this.addType<MobItemData>(R.layout.layout_item_screen)
            onBind {
                // A binding is built from itemView only when u() returns null, and is then passed
                // to z.
                val itemBinding = (u() ?: LayoutItemScreenBinding.bind(itemView)
                    .also { z(it) }) as LayoutItemScreenBinding
                val itemData = q() as MobItemData
                itemBinding.keyText.text = itemData.key
                itemBinding.valueText.text = itemData.value
            }

        }.y1(
            listOf(
                MobItemData(
                    "屏幕分辨率",
                    "${ScreenUtils.i()}*${ScreenUtils.g()}"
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
                    "${ScreenUtils.f()}"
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
     * Euclid's algorithm; gcd(a, 0) returns a.
     */
    fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    /**
     * 获取屏幕比列
     */
    fun getAspectRatio(): String {
        val width = ScreenUtils.i()
        val height = ScreenUtils.g()
        val gcd = gcd(width, height)
        // Both sides are divided by their gcd, so 1080*2400 with a gcd of 120 gives "9:20".
        return "${width / gcd}:${height / gcd}"
    }

    /**
     * 获取英寸
     */
    fun getDiagonalInches(): Double {
        val width = ScreenUtils.i()
        val height = ScreenUtils.g()
        val dpi = ScreenUtils.f()

        // The diagonal in pixels divided by dpi gives inches.
        val inches =
            sqrt(width.toDouble().pow(2.0) + height.toDouble().pow(2.0)) / dpi
        return String.format(Locale.US, "%.2f", inches).toDouble()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.t3(this, false).apply {
            d3(getBinding().titleBar)
            T2(false)
            a1()
        }
    }

}
