/*
 * Runs a timed, animated signal-enhancement screen. A random duration drives a progress bar, a
 * spinning arrow and a four-row checklist. When the bar finishes, the screen opens
 * WifiResultActivity and closes itself. Launcher.startActivity packs the ad trigger type and the
 * again flag into the intent. initView reads them, subscribes to the view model's ad data, builds
 * the list and then calls loadData. Rows share progress through ListProgressData.state (0, 1 or 2,
 * used as an icon index). Each row that finishes hands state 1 to the next, so the checklist
 * advances one row per quarter of the total time.
 */
package cn.solvevo.wifi.ui.ac

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar

import app.list.ListProgressData

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivitySignalEnhancementBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper

import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ktx.immersionBar

import kotlin.random.Random

import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.ext.visible

class SignalEnhancementActivity : BaseActivity<NetworkBoostViewModel, ActivitySignalEnhancementBinding>() {

    /**
     * Read from the intent in initView before any row binds. It shows a tag on every row and is
     * forwarded to the result screen.
     */
    private var again = false

    /**
     * Lazy, so the intent is read on first use. The cast expects the extra that
     * Launcher.startActivity always puts, which defaults to COMMON.
     */
    val adTriggerType by lazy { intent.getSerializableExtra("adTriggerType") as AdTriggerType }


    companion object Launcher {
        /**
         * @param adTriggerType The [AdTriggerType] for this activity.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON,
            again: Boolean = false
        ) {
            val intent = Intent(activity, SignalEnhancementActivity::class.java)
            intent.putExtra("adTriggerType", adTriggerType)
            intent.putExtra("again", again)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        again = intent.getBooleanExtra("again", false)

        // Each non-null emission passes its first entry to the ad helper; the feed-ad observer
        // below works the same way.
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) { adData ->
            adData?.let { SplashAdHelper.instance.loadFullScreenVideoCache(this, it[0], object : AdCallbackImpl() {

            }) }
        }
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) { adData ->
            adData?.let { SplashAdHelper.instance.loadFeedAd(this, it[0], object : AdCallbackImpl() {

            }) }
        }
        // initList must come before loadData, because loadData reads row 0 through the adapter
        // that initList sets up.
        initList()
        loadData()
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Turns raw progress into a percentage of max. For example, progress 250 with max
                // 1000 gives 25, shown with a percent sign.
                val value = (progress.toFloat() / seekBar!!.max * 100).toInt()
                "$value%".also {
                    mBind.tvProgress.text = it
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }

    override fun showToolBar() = false

    fun initList() {
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            // Indexed by ListProgressData.state, so state must stay within 0..2.
            val resId = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success
            )
            onBind {
                val model = getModel<ListProgressData>()
                val binding = getBinding<LayoutItemProgressListBinding>()
                if (again) {
                    binding.progressTag.visible()
                    binding.progressTag.text = "智能加强"
                } else {
                    binding.progressTag.gone()
                }
                binding.stateText.text = model.text
                // Rows in state 0 get the HEX_FFADC8FF color; rows in states 1 and 2 are white.
                binding.stateText.setTextColor(getColorExt(if (model.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                binding.stateIcon.setImageResource(resId[model.state])
                // Captured now so the end callback, which runs later, still refers to this row's
                // position.
                val layoutBindingPosition = modelPosition
                // Only a row in state 1 animates. It makes one rotation cycle lasting adTime ms,
                // then advances the chain.
                if (model.state == 1) {
                    val stateIconAnim = ObjectAnimator.ofFloat(
                        binding.stateIcon,
                        "rotation",
                        0f, 360f
                    )
                    AnimatorHelper.instance.startAnimator(
                        animator = stateIconAnim,
                        duration = mViewModel.adTime,
                        interpolator = CycleInterpolator(1f),
                    ) {
                        // Mark this step done and start the next one
                        model.state = 2
                        // The four rows sit at positions 0..3, so row 3 ends the chain without
                        // touching a next row.
                        if (layoutBindingPosition < 3) {
                            getModel<ListProgressData>(layoutBindingPosition + 1).state = 1
                            notifyItemChanged(layoutBindingPosition + 1)
                        }
                        notifyItemChanged(layoutBindingPosition)

                    }

                }
            }
        }.models = listOf(
            ListProgressData("提升信号状态", 0),
            ListProgressData("优化设备信号源", 0),
            ListProgressData("优化信号环境", 0),
            ListProgressData("启动信号节点加强", 0)
        )
    }

    fun loadData() {
        // nextLong(2000) yields 0..1999, so time falls between 5000 and 6999 ms. For example, 6000
        // gives an adTime of 1500, so the four rows together take about 6000 ms.
        val time = Random(System.currentTimeMillis()).nextLong(2000) + 5000
        mViewModel.adTime = time / 4
        startSignalEnhancementUp(time)
        //进度条
        val progressAnim = ObjectAnimator.ofInt(
            mBind.barProgress,
            "progress",
            0, 1000
        )
        // Runs 500 ms longer than time. With time 6000, the bar ends at 6500, after the arrow
        // (6300) and the last row. Its end opens the result screen with the same trigger type and
        // again flag, then finishes this activity.
        AnimatorHelper.instance.startAnimator(
            animator = progressAnim,
            duration = time + 500,
            interpolator = DecelerateInterpolator()
        ) {
            WifiResultActivity.startActivity(
                type = WiFiFunctionType.SIGNAL_ENHANCEMENT,
                adTriggerType = adTriggerType,
                again = again
            )
            finish()
        }
        //加载小图标
        mBind.rlvProgressList.bindingAdapter.apply {
            // Putting row 0 into state 1 and rebinding it starts the row animation chain.
            getModel<ListProgressData>(0).state = 1
            notifyItemChanged(0)
        }
    }

    fun startSignalEnhancementUp(time: Long) {
        //箭头旋转
        val arrowAnim = ObjectAnimator.ofFloat(
            mBind.ivSignalEnhancementUp,
            "rotation",
            0f, 360f * 4
        )
        // Four full turns over time + 300 ms, slowing down. When it ends, the arrow image
        // cross-fades to the success icon over 200 ms.
        AnimatorHelper.instance.startAnimator(
            animator = arrowAnim,
            duration = time + 300,
            interpolator = DecelerateInterpolator()
        ) {
            AnimatorHelper.instance.crossFade(
                mBind.ivSignalEnhancementUp,
                R.mipmap.ic_wifi_signal_enhancement_success,
                200
            )
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the enhancement runs
    }

    override fun onResume() {
        // Applied on every resume to set the title bar's top margin through the immersion bar.
        immersionBar {
            titleBarMarginTop(mBind.titleBar)
        }
        super.onResume()
    }

}
