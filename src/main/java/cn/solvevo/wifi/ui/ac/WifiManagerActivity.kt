/*
 * Runs a timed, simulated Wi-Fi management scan and then hands off to the result screen. On
 * creation it preloads two ads for the trigger type, builds a four-step checklist, and starts
 * three animations that share one random duration: the progress bar, a spinning header icon, and a
 * rotation on each step's icon in turn. When a step's animation ends, that step is marked done and
 * the next one starts, so the list moves forward one item at a time. When the progress bar
 * animation ends, the result activity opens with the same trigger type and this one finishes.
 */
package cn.solvevo.wifi.ui.ac

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityWifiManagerBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ktx.immersionBar
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.vertical
import app.list.ListProgressData
import kotlin.random.Random

class WifiManagerActivity : BaseActivity<NetworkBoostViewModel, ActivityWifiManagerBinding>(),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Read on first use from the extra that startActivity puts in the intent, and passed on
     * unchanged to the result screen.
     */
    val adTriggerType: AdTriggerType by lazy { intent.getSerializableExtra("adTriggerType") as AdTriggerType }

    // Duration of the rotation of a single list item
    private var progressDuration = 0L

    companion object {
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON
        ) {
            val intent: Intent = Intent(activity, WifiManagerActivity::class.java).apply {
                putExtra("adTriggerType", adTriggerType)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * initList must run first because loadData reads item 0 from the adapter models that initList
     * sets.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initList()
        loadData()
    }

    override fun showToolBar() = false
    override fun onResume() {
        immersionBar {
            statusBarView(mBind.titleBar)
        }
        super.onResume()
    }

    override fun onBackPressed() {
        //不允许返回
    }

    fun initList() {
        // Each observer uses only the first ad in the delivered list and passes a callback that
        // does nothing, so these calls only preload.
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) { ads ->
            ads?.let { SplashAdHelper.instance.loadFullScreenVideoCache(
                this@WifiManagerActivity,
                it[0],
                object : AdCallbackImpl() {}
            ) }
        }
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) { ads ->
            ads?.let { SplashAdHelper.instance.loadFeedAd(
                this@WifiManagerActivity,
                it[0],
                object : AdCallbackImpl() {}
            ) }
        }
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            val progressIcons: List<Int> = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success,
            )
            // The step state is used as an index into progressIcons, so it must stay in the range
            // 0 to 2: 0 is pending (tinted text), 1 is running and 2 is done.
            onBind {
                val bind = getBinding<LayoutItemProgressListBinding>()
                val progressListData = getModel<ListProgressData>()
                bind.stateText.text = progressListData.text
                bind.stateText.setTextColor(getColorExt(if (progressListData.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                bind.stateIcon.setImageResource(progressIcons[progressListData.state])
                val pos = modelPosition
                // Only a running step animates. CycleInterpolator(1f) follows one sine period, so
                // the icon turns to 360, swings back through 0 to -360, and ends at 0.
                if (progressListData.state == 1) {
                    ObjectAnimator.ofFloat(bind.stateIcon, "rotation", 0f, 360f).also {
                        AnimatorHelper.instance.startAnimator(it, progressDuration, CycleInterpolator(1f)) {
                            // Mark this item done and start the next one
                            progressListData.state = 2
                            // The last index is 3, so the fourth step finishes without starting
                            // another.
                            if (pos < 3) {
                                val next = getModel<ListProgressData>(pos + 1)
                                next.state = 1
                                notifyItemChanged(pos + 1)
                            }
                            // Rebinding with state 2 shows the success icon and starts no new
                            // animator.
                            notifyItemChanged(pos)
                        }
                    }
                }
            }
        }.models = listOf(
            ListProgressData("网络设备检测", 0),
            ListProgressData("网络内部环境检测", 0),
            ListProgressData("网络链路检测", 0),
            ListProgressData("优化网络风险", 0),
        )
        mBind.barProgress.setOnSeekBarChangeListener(this)
    }

    fun loadData() {
        // The total time is between 5000 and 6999 ms. For 6000, each of the four steps gets 1500
        // ms, so the steps take 6000 ms and finish before the 6500 ms progress bar ends.
        val duration = (5000 + Random(System.currentTimeMillis()).nextLong(2000))
        progressDuration = duration / 4
        // Setting progress through the animator also fires onProgressChanged, which updates the
        // percent label.
        ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000).also {
            AnimatorHelper.instance.startAnimator(
                it,
                duration + 500,
                DecelerateInterpolator()
            ) {
                WifiResultActivity.startActivity(
                    type = WiFiFunctionType.WIFI_MANAGER,
                    adTriggerType = adTriggerType
                )
                finish()
            }
        }
        // Ten full turns over the total time plus 200 ms, then a 300 ms cross-fade to the success
        // image.
        ObjectAnimator.ofFloat(mBind.ivWifiManageUp, "rotation", 0f, 3600f).also {
            AnimatorHelper.instance.startAnimator(
                it,
                duration + 200,
                AnticipateOvershootInterpolator()
            ) {
                AnimatorHelper.instance.crossFade(
                    mBind.ivWifiManageUp,
                    R.mipmap.ic_wifi_manage_success,
                    300
                )
            }
        }
        // Starting item 0 begins the chain in onBind.
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).run {
            state = 1
            mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
        }
    }

    fun updateProgress(process: Long) {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The percent is worked out from the bar's max. For example, with a max of 1000, a
        // progress of 250 shows 25%.
        val percent: Int = ((progress.toFloat() / seekBar?.max!!) * 100).toInt()
        //更新进度
        mBind.tvProgress.text = "${percent}%"
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
