/*
 * Runs a timed traffic-optimization animation and then opens the result screen. loadData picks a
 * random total duration, spins the header icon, fills the progress bar and marks the first list
 * row as loading. Each loading row spins for a quarter of that duration, then marks itself done
 * and the next row as loading, so the four rows finish in about the total time. When the progress
 * animation ends, WifiResultActivity opens with the same adTriggerType and this screen finishes.
 * initList must run before loadData, because loadData reads row 0 from the adapter.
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

import app.list.ListProgressData

import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityTrafficConsumptionBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper

import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar

import kotlin.random.Random

import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.vertical

class TrafficConsumptionActivity :
    BaseActivity<NetworkBoostViewModel, ActivityTrafficConsumptionBinding>() {

    companion object {
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON
        ) {
            val intent = Intent(activity, TrafficConsumptionActivity::class.java)
            // The extra key must match the one read by adTriggerType below.
            intent.putExtra("adTriggerType", adTriggerType)
            ActivityUtils.startActivity(intent)
        }
    }

    private val adTriggerType by lazy {
        // Relies on the extra set by startActivity; if the extra is null, the cast throws.
        intent.getSerializableExtra("adTriggerType") as AdTriggerType
    }

    /**
     * Per-row spin time, set in loadData to a quarter of the total duration and read when each row
     * binds.
     */
    private var animDuration = 0L

    override fun initView(savedInstanceState: Bundle?) {
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Shows progress as a percentage of the bar's max, for example progress 250 of max
                // 1000 gives 25%.
                mBind.tvProgress.text =
                    "${(progress.toFloat() / seekBar!!.max.toFloat() * 100).toInt()}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        initList()
        loadData()
        // Each ad observer uses only the first item of the delivered list, and a null value is
        // skipped.
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) { data ->
            data?.let { SplashAdHelper.instance.loadFullScreenVideoCache(
                this@TrafficConsumptionActivity,
                it[0],
                object : AdCallbackImpl() {}
            ) }
        }
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) { data ->
            data?.let { SplashAdHelper.instance
                .loadFeedAd(this@TrafficConsumptionActivity, it[0], object : AdCallbackImpl() {}) }
        }
    }

    fun isStatusBarEnabled(): Boolean {
        return false
    }

    private fun initList() {
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            val icons = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success
            )
            onBind {
                val model = getModel<ListProgressData>()
                // 已绑定 ViewBinding 时复用，否则创建并保存到 ViewHolder
                val vb = getBinding<LayoutItemProgressListBinding>()
                vb.stateText.text = model.text
                vb.stateText.setTextColor(getColorExt(if(model.state==0) R.color.HEX_FFADC8FF else R.color.white))
                // The icon is picked by state, so it must stay within 0..2.
                vb.stateIcon.setImageResource(icons[model.state])
                // The position is captured at bind time so that the end callback updates this row
                // and the one after it.
                val index = modelPosition
                // Only the row in state 1 animates. CycleInterpolator(1f) swings the icon forward
                // and back once over animDuration.
                if (model.state == 1) {
                    val anim = ObjectAnimator.ofFloat(vb.stateIcon, "rotation", 0f, 360f)
                    AnimatorHelper.instance.startAnimator(
                        anim,
                        animDuration,
                        CycleInterpolator(1f)
                    ) {
                        model.state = 2
                        // Index 3 is the last of the four rows, so it advances nothing.
                        if (index < 3) {
                            getModel<ListProgressData>(index + 1).state = 1
                            notifyItemChanged(index + 1)
                        }
                        // Rebinding with state 2 shows the success icon and starts no new
                        // animator.
                        notifyItemChanged(index)
                    }
                }


            }
        }.models =
            listOf(
                ListProgressData("优化视频流量消耗", 0),
                ListProgressData("优化语音流量消耗", 0),
                ListProgressData("优化应用流量消耗", 0),
                ListProgressData("优化系统流量消耗", 0)
            )

    }

    private fun loadData() {
        // nextLong(2000L) gives 0..1999, so the duration is 5000..6999 ms. For example, 6000 gives
        // 1500 ms per row, so the rows finish at about 6000, the icon at 6250 plus a 250 ms fade,
        // and the bar at 6500.
        val duration = Random(System.currentTimeMillis()).nextLong(2000L) + 5000L
        animDuration = duration / 4
        // Nine full turns over the animation.
        val anim = ObjectAnimator.ofFloat(
            mBind.ivWifiTrafficConsumptionUp,
            "rotation",
            0f,
            360f * 9
        )
        AnimatorHelper.instance.startAnimator(
            anim,
            duration + 250,
            AccelerateDecelerateInterpolator()
        ) {
            // The fade ends at duration + 500, the same time as the progress animation.
            AnimatorHelper.instance.crossFade(
                mBind.ivWifiTrafficConsumptionUp,
                R.mipmap.ic_wifi_traffic_consumption_success,
                250
            )
        }
        val progressAnim = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000)
        AnimatorHelper.instance.startAnimator(
            progressAnim,
            duration + 500,
            DecelerateInterpolator()
        ) {
            WifiResultActivity.startActivity(
                type = WiFiFunctionType.TRAFFIC_CONSUMPTION,
                adTriggerType = adTriggerType
            )
            finish()
        }
        // Marking row 0 as loading and rebinding it starts the row chain in onBind.
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
        mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
    }

    /**
     * The body is empty, so back presses do not close this screen.
     */
    override fun onBackPressed() {
    }


    override fun onResume() {
        // The title bar margin is applied again on every resume, before super.onResume().
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.titleBar)
            init()
        }
        super.onResume()
    }
}
