/*
 * Shows a timed, animation-only WiFi security scan, then opens the result screen and closes
 * itself. loadData picks one random total time that paces everything: the header icon spin, the
 * progress bar that drives the percent label through the SeekBar listener, and the four list rows.
 * The rows light up one after another because each row's finished animation marks the next row
 * active. Ads from the view model are observed alongside and preloaded through SplashAdHelper.
 * initList must run before loadData, because loadData changes row 0 through the adapter that
 * initList sets up.
 */
package cn.solvevo.wifi.ui.ac

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityWifiSecurityBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper
import app.list.ListProgressData
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import kotlin.random.Random
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.vertical

class WifiSecurityActivity :
    BaseActivity<NetworkBoostViewModel, ActivityWifiSecurityBinding>() {
    /**
     * Spin time for each row, a quarter of the total so the four rows finish with the scan. It is
     * set in loadData before row 0 is activated.
     */
    private var progressDuration = 0L
    private val adTriggerTypeProvider: AdTriggerType by lazy {
        // Read once, on first use, from the extra written by startActivity.
        intent.getSerializableExtra("adTriggerType") as AdTriggerType
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.barProgress.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Example: progress 250 with max 1000 shows 25%.
                val percent = ((progress.toFloat() / seekBar!!.max) * 100).toInt()
                mBind.tvProgress.text = "${percent}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        initList()
        loadData()
    }

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    fun initList() {
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            val resArr = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success
            )
            onBind {
                val model = getModel<ListProgressData>()
                val binding = getBinding<LayoutItemProgressListBinding>()
                binding.stateText.text = model.text
                // State 0 is waiting, 1 is running and 2 is done. The state also indexes resArr.
                binding.stateText.setTextColor(getColorExt(if (model.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                binding.stateIcon.setImageResource(resArr[model.state])
                // Captured now so the end callback, which runs later, updates this row and the row
                // after it.
                val position = modelPosition
                if (model.state == 1) {
                    val anim =
                        ObjectAnimator.ofFloat(binding.stateIcon, "rotation", 0f, 360f) //定义旋转动画对象
                    // CycleInterpolator(1f) swings the icon forward and back over progressDuration
                    // instead of spinning it steadily.
                    AnimatorHelper.instance.startAnimator(
                        anim,
                        progressDuration,
                        CycleInterpolator(1f)
                    ) {
                        model.state = 2
                        // Only rows 0 to 2 have a successor, so the chain stops after the fourth
                        // row.
                        if (position < 3) {
                            val nextIndex = position + 1
                            val nextModel = this@setup.getModel<ListProgressData>(nextIndex)
                            nextModel.state = 1
                            this@setup.notifyItemChanged(nextIndex)
                        }
                        // Rebinding with state 2 shows the success icon, and no new animation
                        // starts.
                        this@setup.notifyItemChanged(position)
                    }
                }
            }
        }.models = listOf(
            ListProgressData("病毒风险检测", 0),
            ListProgressData("设备安全检测", 0),
            ListProgressData("隐私安全检测", 0),
            ListProgressData("优化当前网络", 0)
        )
    }

    fun loadData() {
        // The total lies between 5000 and 6999 ms. For example, 6200 gives rows 1550 ms each, the
        // icon 6400 ms and the bar 6700 ms, so the bar ends last.
        val randomTime = 5000 + Random(System.currentTimeMillis()).nextLong(2000)
        progressDuration = randomTime / 4
        // Eleven full turns, after which the icon is swapped to the success image.
        val anim = ObjectAnimator.ofFloat(mBind.ivWifiSecurityUp, "rotation", 0f, 360f * 11)
        AnimatorHelper.instance.startAnimator(
            anim,
            randomTime + 200,
            LinearInterpolator()
        ) {
            AnimatorHelper.instance.crossFade(
                mBind.ivWifiSecurityUp,
                R.mipmap.ic_wifi_security_success,
                300
            )
        }
        val prog = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000)
        // This bar's end is the last timed event, so it opens the result screen.
        AnimatorHelper.instance.startAnimator(
            prog,
            randomTime + 500,
            DecelerateInterpolator()
        ) {
            //完成
            WifiResultActivity.startActivity(
                type = WiFiFunctionType.WIFI_SECURITY,
                adTriggerType = adTriggerType
            )
            finish()
        }
        // Each request may yield null LiveData or a null list. Only the first ad of each list is
        // loaded.
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) {
            it?.let { SplashAdHelper.instance.loadFullScreenVideoCache(
                this,
                it[0],
                SplashAdListener()
            ) }
        }
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) {
            it?.let { SplashAdHelper.instance.loadFeedAd(this, it[0], SplashAdListenerAlt()) }
        }
        // Starts the row chain: rebinding row 0 with state 1 launches its animation.
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
        mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
    }

    /**
     * Empty and with no super call, so the back key cannot leave the scan.
     */
    override fun onBackPressed() {
    }

    override fun onResume() {
        // Re-applied on every resume before super.onResume, keeping the title bar offset below the
        // status bar.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.titleBar)
            init()
        }
        super.onResume()
    }

    companion object {
        /**
         * Both parameters have defaults, so a caller can start the scan from the current top
         * activity with a COMMON trigger.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON
        ) {
            ActivityUtils.startActivity(
                Intent(activity, WifiSecurityActivity::class.java).apply {
                    putExtra("adTriggerType", adTriggerType)
                }
            )
        }
    }

    /**
     * Used by the ad requests and the result screen call in loadData.
     */
    val adTriggerType: AdTriggerType
        get() = adTriggerTypeProvider
}
