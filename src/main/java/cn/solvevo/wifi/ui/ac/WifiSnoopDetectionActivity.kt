/*
 * Runs a timed, simulated detection screen and then hands off to the result screen. startDetection
 * picks a random total time, and three animations then run in parallel. The first turns a header
 * image nine times. The second fills a progress bar that lasts 500 ms longer than the others. The
 * third walks a four-row list in which each row goes through states 0, 1 and 2, and each finished
 * row starts the next one. When the progress bar finishes, WifiResultActivity opens with the same
 * ad trigger type and again flag, and this screen closes. Ad caches are also preloaded from the
 * view model, and the back key is ignored.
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
import app.list.ListProgressData
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.databinding.ActivityWifiSnoopDetectionBinding
import cn.solvevo.wifi.databinding.LayoutItemProgressListBinding
import cn.solvevo.wifi.ui.model.NetworkBoostViewModel
import cn.solvevo.wifi.utils.AnimatorHelper
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import kotlin.random.Random
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.vertical
import me.hgj.mvvmhelper.ext.visible

class WifiSnoopDetectionActivity :
    BaseActivity<NetworkBoostViewModel, ActivityWifiSnoopDetectionBinding>() {
    //动画的持续时间
    var cycleDuration = 0L

    //是否重新检测
    var again = false

    /**
     * Reads the extra on first use; the non-null cast throws if the intent lacks it, so callers
     * should go through startActivity below.
     */
    private val adTriggerTypeLazy: AdTriggerType by lazy {
        intent.getSerializableExtra("adTriggerType") as AdTriggerType
    }

    fun isSwipeBackEnabled(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // Read before initList because onBind uses it to show the tag on every row.
        again = intent.getBooleanExtra("again", false)
        initList()
        //加载半屏广告缓存
        mViewModel.getHalfScreenAdView(getAdTriggerType())?.observe(this) {
            // Only the first element of the observed list is used, so an empty list would throw
            // here.
            it?.let { SplashAdHelper.instance.loadFullScreenVideoCache(this, it[0],
                object : AdCallbackImpl() {}) }
        }
        mViewModel.getSingleAdView(getAdTriggerType())?.observe(this) {
            it?.let { SplashAdHelper.instance.loadFeedAd(this, it[0],
                object : AdCallbackImpl() {}) }
        }
        startDetection()
    }


    fun getAdTriggerType(): AdTriggerType {
        return adTriggerTypeLazy
    }

    //Companion名称可省略
    companion object {
        /**
         * Puts both extras that the lazy field and initView read back; by default it launches from
         * the current top activity.
         */
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON,
            again: Boolean = false
        ) {
            val intent = Intent(activity, WifiSnoopDetectionActivity::class.java)
            intent.putExtra("adTriggerType", adTriggerType)
            intent.putExtra("again", again)
            ActivityUtils.startActivity(intent)
        }
    }


    private fun initList() {
        val icons = mutableListOf<Int>(
            R.mipmap.ic_wifi_item_progress_more,
            R.mipmap.ic_wifi_item_progress_loading,
            R.mipmap.ic_wifi_item_progress_success
        )
        mBind.rlvProgressList.vertical().setup {
            addType<ListProgressData>(R.layout.layout_item_progress_list)
            onBind {
                val model = getModel<ListProgressData>()
                val bd = getBinding<LayoutItemProgressListBinding>()
                if (again) {
                    bd.progressTag.visible()
                    bd.progressTag.text = "深度检测"
                } else {
                    bd.progressTag.gone()
                }
                bd.stateText.text = model.text
                // State 0 (waiting) gets the pale colour; states 1 and 2 get white.
                bd.stateText.setTextColor(getColorExt(if (model.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                // The state is used as an index, so icons are 0 waiting, 1 running and 2 done, and
                // any state outside 0..2 would throw.
                bd.stateIcon.setImageResource(icons[model.state])
                // Captured here so the animation callback refers to this row even after the
                // binding is reused.
                val position = modelPosition
                /*当这条项目进入状态1. 启动对应的动画*/
                if (model.state == 1) {
                    //启动动画
                    val anim = ObjectAnimator.ofFloat(bd.stateIcon, "rotation", 0f, 360f)
                    // With CycleInterpolator(1f) the icon swings to +360°, back through 0 to
                    // -360°, and ends at 0 over one cycleDuration.
                    AnimatorHelper.instance.startAnimator(anim, cycleDuration,
                        CycleInterpolator(1f), callback = {
                            model.state = 2
                            if (position < 3) {
                                // Row 3 is the last index, so only rows 0 to 2 hand off; rebinding
                                // a row in state 2 starts no new animation, which ends the chain.
                                getModel<ListProgressData>(position + 1).state = 1
                                notifyItemChanged(position + 1)
                            }
                            notifyItemChanged(position)
                        })
                }
            }

        }.models =
            mutableListOf(
                ListProgressData("设备网络环境检测", 0),
                ListProgressData("联网设备检测", 0),
                ListProgressData("连接设备数量检测", 0),
                ListProgressData("清理蹭网设备", 0)
            )

        //添加滑动监听
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 250 with max 1000 shows 25%; the !! throws if the listener
                // is ever given a null SeekBar.
                mBind.tvProgress.text = "${((progress.toFloat() / seekBar?.max!! * 100).toInt())}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
    }


    private fun startDetection() {
        // nextLong(2000) returns 0..1999, so the total is 5000..6999 ms; for 6000, each row step
        // lasts 1500 ms, and the four steps together match the header rotation.
        val totalTime = Random(System.currentTimeMillis()).nextLong(2000) + 5000
        cycleDuration = totalTime / 4
        startProgress(totalTime)
        startNetworkNodeUp(totalTime)
        //使第一个项目处于正在展示状态
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
        mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
    }

    /*启动状态显示上方的动画*/
    private fun startNetworkNodeUp(totalTime: Long) {
        //旋转9圈
        val anim =
            ObjectAnimator.ofFloat(mBind.ivWifiSnoopDetectionUp, "rotation", 0f, 360f * 9)
        // Linear, so the nine turns run at a steady speed for the whole total, then the image
        // cross-fades to the success picture over 200 ms.
        AnimatorHelper.instance.startAnimator(anim, totalTime, LinearInterpolator(),
            callback = {
                //成功确保后，图片切换
                AnimatorHelper.instance
                    .crossFade(
                        mBind.ivWifiSnoopDetectionUp,
                        R.mipmap.ic_wifi_snoop_detection_success,
                        200
                    )
            })
    }


    /*修改进度条*/
    private fun startProgress(totalTime: Long) {
        // Runs for totalTime plus 500 ms, so the list and header finish before the result screen
        // opens from its end callback.
        val anim = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000)
        AnimatorHelper.instance
            .startAnimator(anim, totalTime + 500, DecelerateInterpolator(), callback = {
                WifiResultActivity.startActivity(
                    type = WiFiFunctionType.WIFI_SNOOP_DETECTION,
                    adTriggerType = getAdTriggerType(),
                    again = again
                )
                finish()
            })
    }


    override fun onResume() {
        ImmersionBar.with(this, false).titleBarMarginTop(mBind.titleBar).init()
        super.onResume()
    }

    /**
     * super is not called, so the back key does nothing while detection runs.
     */
    override fun onBackPressed() {
        //不允许进行返回操作
    }
}
