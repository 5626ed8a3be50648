/*
 * Plays a timed network boost screen: a spinning icon, a seek bar animated from 0 to 1000, and a
 * four-row checklist whose rows finish one after another, after which it opens WifiResultActivity
 * and closes. initView reads the launch extras, builds the list, starts the ad requests and sets
 * adState to 0. The adState observer picks a random total duration, stores a quarter of it in the
 * view model's adTime and starts the animations. The list's onBind reads adTime, so adTime must be
 * set before any row reaches state 1.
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
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityNetworkBoostBinding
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
import app.list.ListProgressData

/**
 * 网络加速Activity
 */
class NetworkBoostActivity :
    BaseActivity<NetworkBoostViewModel, ActivityNetworkBoostBinding>() {

    companion object {

        /**
         * The extras "adTriggerType" and "again" are read back by the lazy adTriggerType property
         * and by initView. With the defaults, the screen is launched from the current top activity
         * with the COMMON trigger.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON,
            again: Boolean = false
        ) {
            val intent = Intent(activity, NetworkBoostActivity::class.java)
            intent.putExtra("adTriggerType", adTriggerType)
            intent.putExtra("again", again)
            ActivityUtils.startActivity(intent)
        }

    }

    // 获取一个广告触发类型
    val adTriggerType by lazy {
        (intent.getSerializableExtra("adTriggerType")) as AdTriggerType
    }

    // 是否为再次加速（列表项显示深度加速标签）
    private var again = false

    override fun initView(savedInstanceState: Bundle?) {
        // The same flag decides whether each row shows the tag, and it is passed on to the result
        // screen.
        again = intent.getBooleanExtra("again", false)
        setupProgressList()
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The percent is progress divided by the bar's max, times 100, truncated to an
                // int; for example, progress 500 with max 1000 gives 0.5 × 100, shown as "50%".
                mBind.tvProgress.text = (progress.toFloat() / (seekBar?.max!!.toFloat()) * 100).toInt()
                    .toString() + "%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // The adState observer in initObserver reacts to 0 by starting the whole boost sequence.
        mViewModel.adState.value = 0

        // For AUTO_GUIDE with splash ads enabled in the config, the splash full-screen video is
        // shown after 800 ms and the full-screen video cache is loaded 2000 ms after that; every
        // other case loads the cache at once.
        if (adTriggerType == AdTriggerType.AUTO_GUIDE) {
            if (MMKVConstant.wifiAppConfigData?.splashAdEnabled == true) {
                mBind.titleBar.postDelayed({
                    SplashAdHelper.instance.showFullScreenVideo(this)
                    mBind.titleBar.postDelayed({
                        loadFullScreenVideo()
                    }, 2000L)
                }, 800L)
            } else {
                loadFullScreenVideo()
            }
        } else {
            loadFullScreenVideo()
        }

        // Only the first ad of each delivered list is passed to the feed ad loader.
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) { ads ->
            ads?.let { SplashAdHelper.instance.loadFeedAd(this, it[0], object : AdCallbackImpl() {}) }
        }
    }

    /**
     * Observes the half-screen ad data and caches a full-screen video from its first entry.
     */
    fun loadFullScreenVideo() {
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) { ads ->
            ads?.let { SplashAdHelper.instance.loadFullScreenVideoCache(this, it[0], object : AdCallbackImpl() {}) }
        }
    }

    fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun initObserver() {
        mViewModel.adState.observe(this) { state ->
            if (state != null) {
                if (state == 0) {
                    // 随机总时长 5s - 7s
                    val randomLong =
                        Random(System.currentTimeMillis()).nextLong(2000L) + 5000L

                    // 每一项的动画时长为总时长的1/4
                    mViewModel.adTime = randomLong / 4

                    // The icon makes ten full turns over the total plus 200 ms, then cross-fades
                    // to the success image in 300 ms.
                    val rotationAnimator = ObjectAnimator.ofFloat(
                        mBind.ivWifiNetwordSpeedUp,
                        "rotation",
                        0F,
                        360 * 10F
                    )

                    // 开始加速动画
                    AnimatorHelper.instance.startAnimator(
                        rotationAnimator,
                        randomLong + 200,
                        AccelerateDecelerateInterpolator()
                    ) {
                        AnimatorHelper.instance.crossFade(
                            mBind.ivWifiNetwordSpeedUp,
                            R.mipmap.ic_wifi_netword_speed_success,
                            300
                        )
                    }

                    // This animator runs 500 ms longer than the total, so it outlasts the row
                    // chain and the spin; its end callback opens the result screen and finishes
                    // this one.
                    val progressAnimator = ObjectAnimator.ofInt(
                        mBind.barProgress,
                        "progress",
                        0,
                        1000
                    )
                    AnimatorHelper.instance.startAnimator(
                        progressAnimator,
                        randomLong + 500,
                        DecelerateInterpolator()
                    ) {
                        // The trigger type and the again flag are carried through, so the result
                        // screen sees the same launch context.
                        WifiResultActivity.startActivity(
                            type = WiFiFunctionType.NETWORK_BOOST,
                            adTriggerType = adTriggerType,
                            again = again
                        )
                        finish()
                    }

                    // 设置此时列表的第一个item为准备中
                    // Only row 0 is started here. onBind animates any row in state 1, and each
                    // row's end callback moves the next row to 1, so the four rows run one after
                    // another.
                    mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
                    // Rebinding row 0 makes onBind see state 1 and start its animation.
                    mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
                }
            }
        }
    }


    /**
     * Super is not called, so Back does nothing and the screen ends only through the progress
     * animator's callback.
     */
    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun onResume() {
        // The status bar inset is applied to the title bar before super.onResume runs.
        immersionBar {
            titleBar(mBind.titleBar)
        }
        super.onResume()
    }

    private fun setupProgressList() {
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)

            // Indexed by a row's state: 0 is waiting, 1 is running and 2 is done.
            val pIcon = listOf(
                R.mipmap.ic_wifi_item_progress_more,
                R.mipmap.ic_wifi_item_progress_loading,
                R.mipmap.ic_wifi_item_progress_success
            )

            onBind {
                val model = getModel<ListProgressData>()
                val binding = getBinding<LayoutItemProgressListBinding>()
                val position = modelPosition

                // Every row shows the tag on a repeat boost and hides it otherwise.
                if (again) {
                    binding.progressTag.visible()
                    binding.progressTag.text = "深度加速"
                } else {
                    binding.progressTag.gone()
                }

                binding.stateText.text = model.text
                // Waiting rows use the dim color; running and done rows use white.
                binding.stateText.setTextColor(
                    getColorExt(if (model.state == 0)
                        R.color.HEX_FFADC8FF
                    else
                        R.color.white)
                )
                binding.stateIcon.setImageResource(pIcon[model.state])

                // With CycleInterpolator(1f), the rotation follows a sine curve over adTime,
                // swinging to 360, back through 0 to -360 and ending at 0.
                if (model.state == 1) {
                    // 启动动画
                    val objectAnimator =
                        ObjectAnimator.ofFloat(binding.stateIcon, "rotation", 0F, 360F)
                    AnimatorHelper.instance.startAnimator(
                        objectAnimator,
                        mViewModel.adTime,
                        CycleInterpolator(1f)
                    ) {
                        // The position is captured when the row is bound, so the callback promotes
                        // the row that follows this one.
                        model.state = 2
                        // 列表共4项，最大下标为3
                        if (position < 3) {
                            // this@setup is the list's binding adapter, so the next model is
                            // fetched from the same four-item list.
                            val nextData = this@setup.getModel<ListProgressData>(position + 1)
                            nextData.state = 1
                            this@setup.notifyItemChanged(
                                position + 1
                            )
                        }
                        // Rebinding the finished row shows the success icon in state 2.
                        this@setup.notifyItemChanged(position)
                    }
                }
            }
        }.models = listOf(
            ListProgressData("提升网络引擎", 0),
            ListProgressData("优化网络链路", 0),
            ListProgressData("优化网络环境", 0),
            ListProgressData("启动节点加速", 0)
        )
    }

}
