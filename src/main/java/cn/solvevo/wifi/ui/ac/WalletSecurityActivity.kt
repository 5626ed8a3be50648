/*
 * Runs a timed wallet-payment check screen. One random duration, picked in startLoadAnimation,
 * drives three things: a spinning header icon, a progress bar and a four-row checklist. initView
 * builds the list before starting the animations, because startLoadAnimation marks row 0 as
 * loading through the adapter. Each row's spin callback then passes the loading state to the next
 * row. When the bar's animation ends, the screen opens the result screen and finishes, and in
 * parallel it preloads two ad caches for the trigger type passed in the intent.
 */
package cn.solvevo.wifi.ui.ac

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityWalletSecurityBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import kotlin.random.Random
import app.list.ListProgressData
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.vertical

class WalletSecurityActivity : BaseActivity<NetworkBoostViewModel, ActivityWalletSecurityBinding>(),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Must be started with this extra, as startActivity does; if the extra is missing, the
     * non-null cast throws the first time this value is read.
     */
    private val adTriggerType by lazy {
        // 获取传进来的广告类型
        intent.getSerializableExtra("adTriggerType") as AdTriggerType
    }

    fun immersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Returns without calling super, so the back key does nothing while the check runs.
     */
    override fun onBackPressed() {
        return
    }

    // 动画时长
    private var duration = 0L

    /**
     * initList must run first, since startLoadAnimation reads model 0 from the adapter's models.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initList()
        startLoadAnimation()
        mBind.barProgress.setOnSeekBarChangeListener(this)

        // ----------------------------- 预加载广告缓存 ---------------------------------
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this@WalletSecurityActivity) { list ->
            list?.let { SplashAdHelper.instance
                .loadFullScreenVideoCache(this@WalletSecurityActivity,
                    it[0],
                    object : AdCallbackImpl() {}) }
        }

        // Like the half-screen observer above, this takes only the first entry of the emitted
        // list, here for a feed ad; null emissions are skipped.
        mViewModel.getSingleAdView(adTriggerType)?.observe(this@WalletSecurityActivity) { list ->
            list?.let { SplashAdHelper.instance.loadFeedAd(
                this@WalletSecurityActivity,
                it[0],
                object : AdCallbackImpl() {}) }
        }
    }

    private fun initList() {
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            // Indexed by row state: 0 pending, 1 loading, 2 done.
            val icons = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success
            )
            onBind {
                val model = getModel<ListProgressData>()
                getBinding<LayoutItemProgressListBinding>().run {
                    stateText.text = model.text
                    stateText.setTextColor(getColorExt(if (model.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                    stateIcon.setImageResource(icons[model.state])
                    // Captured now because the animator callback runs later, after other rows may
                    // have been rebound.
                    val pos = modelPosition
                    if (model.state == 1) {
                        val animator = ObjectAnimator.ofFloat(
                            stateIcon,
                            "rotation",
                            0f,
                            360f
                        )
                        // One cycle of the CycleInterpolator makes the rotation follow a sine, so
                        // the icon swings to +360, back through -360 and ends at 0. When it
                        // finishes, the row becomes done and the next row becomes loading;
                        // rebinding that row starts its own animator. The pos < 3 check stops the
                        // chain at the last of the four rows.
                        AnimatorHelper.instance
                            .startAnimator(animator,
                                duration,
                                CycleInterpolator(1f),
                                callback = {
                                    model.state = 2
                                    if (pos < 3) {
                                        this@setup.getModel<ListProgressData>(pos + 1).state = 1
                                        this@setup.notifyItemChanged(pos + 1)
                                    }
                                    this@setup.notifyItemChanged(pos)
                                })
                    }
                }
            }
        }.models = listOf(
            ListProgressData("钱包支付线路检测", 0),
            ListProgressData("钱包支付环境检测", 0),
            ListProgressData("钱包支付内部检测", 0),
            ListProgressData("优化钱包支付应用", 0)
        )
    }

    private fun startLoadAnimation() {
        // 动画持续时间在 5s-7s 之间随机
        val duration = Random(System.currentTimeMillis()).nextLong(2000L) + 5000L
        // Each row spins a quarter of the total. For example, 6000 ms gives 1500 ms per row, so
        // the four rows finish at about 6000 ms.
        this.duration = duration / 4
        val animator =
            ObjectAnimator.ofFloat(mBind.ivWifiWalletSecurityUp, "rotation", 0f, 360f * 10)
        // Ten turns over duration + 300 ms; the icon then cross-fades to the success image over
        // 200 ms.
        AnimatorHelper.instance
            .startAnimator(animator,
                duration = duration + 300,
                interpolator = AccelerateDecelerateInterpolator(),
                callback = {
                    AnimatorHelper.instance
                        .crossFade(
                            mBind.ivWifiWalletSecurityUp,
                            R.mipmap.ic_wifi_wallet_security_success,
                            200
                        )
                })

        // Progress Animate
        startProgress(duration)

        // Item Loading
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
        // Starts the row chain; rebinding row 0 with state 1 launches its spin.
        mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
    }

    private fun startProgress(duration: Long) {
        // Lasting duration + 500 ms, the bar ends after the rows and the header icon, so the
        // result screen opens only after both have finished.
        val animator = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000)
        AnimatorHelper.instance.startAnimator(
            animator, duration = duration + 500,
            interpolator = DecelerateInterpolator(), callback = {
                WifiResultActivity.startActivity(
                    type = WiFiFunctionType.WALLET_SECURITY,
                    adTriggerType = adTriggerType
                )
                finish()
            })
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Converts progress to a whole percentage of the bar's max; for example, 250 of 1000 gives
        // 25%.
        val percent: Float = progress.toFloat() / seekBar?.max!!.toFloat() * 100
        mBind.tvProgress.text = "${percent.toInt()}%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onResume() {
        // Reapplied on every resume, giving the title bar a top margin for the status bar.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.titleBar)
            init()
        }
        super.onResume()
    }

    companion object {
        /**
         * Defaults to the top activity and the COMMON trigger type; the extra key must match the
         * one read in adTriggerType.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON
        ) {
            val intent = Intent(activity, WalletSecurityActivity::class.java)
            intent.putExtra("adTriggerType", adTriggerType)
            ActivityUtils.startActivity(intent)
        }
    }
}
