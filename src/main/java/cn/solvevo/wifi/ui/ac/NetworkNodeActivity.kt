/*
 * Runs a timed progress screen. A random total time drives a nine-turn icon spin, a seek bar from
 * 0 to 1000, and a four-row list in which each row spins for a quarter of that time and then
 * starts the next row. When the bar finishes, the result page opens and this one closes. Ad slots
 * for the trigger type are observed from the view model and loaded as they arrive, and the again
 * flag tags each row and is passed on.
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
import cn.solvevo.wifi.databinding.ActivityNetworkNodeBinding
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

/** Network node strengthening: the function page of WiFiFunctionType.NETWORK_NODE_STRENGTHENING. */
class NetworkNodeActivity : BaseActivity<NetworkBoostViewModel, ActivityNetworkNodeBinding>() {
    /**
     * Per-row spin time. It must be set before row 0 is switched to running, because onBind reads
     * it at that point.
     */
    private var cycleDuration = 0L
    private var again = false
    /**
     * startActivity always puts this extra, and the cast relies on it being present.
     */
    private val adTriggerType by lazy { intent.getSerializableExtra("adTriggerType") as AdTriggerType }

    companion object {
        fun startActivity(
            activity: Activity = ActivityUtils.getTopActivity(),
            adTriggerType: AdTriggerType = AdTriggerType.COMMON,
            again: Boolean = false
        ) {
            val intent = Intent(activity, NetworkNodeActivity::class.java)
            intent.putExtra("adTriggerType", adTriggerType)
            intent.putExtra("again", again)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read before initList so the first onBind already knows whether to show the row tag.
        again = intent.getBooleanExtra("again", false)
        mBind.ivWifiNetwordUp.setImageResource(R.mipmap.ic_wifi_netword_node_up)
        initList()
        // Only the first ad of each delivered list is used, and null lists are skipped.
        mViewModel.getHalfScreenAdView(adTriggerType)?.observe(this) {
            it?.let { SplashAdHelper.instance.loadFullScreenVideoCache(this, it[0], object : AdCallbackImpl() {}) }
        }
        mViewModel.getSingleAdView(adTriggerType)?.observe(this) {
            it?.let { SplashAdHelper.instance.loadFeedAd(this, it[0], object : AdCallbackImpl() {}) }
        }
        // Total 5000 to 6999 ms; each of the four rows spins for a quarter of it.
        val totalTime = Random(System.currentTimeMillis()).nextLong(2000) + 5000
        // For example, a total of 6000 ms gives 1500 ms per row, so the fourth row ends at 6000
        // ms.
        cycleDuration = totalTime / 4
        val icon = ObjectAnimator.ofFloat(mBind.ivWifiNetwordUp, "rotation", 0f, 360f * 9)
        AnimatorHelper.instance.startAnimator(icon, totalTime, LinearInterpolator()) {
            // When the spin ends, the icon cross-fades to the success image over 200 ms.
            AnimatorHelper.instance.crossFade(mBind.ivWifiNetwordUp, R.mipmap.ic_wifi_netword_node_success, 200)
        }
        // The bar ends 500 ms after the rows, so the result opens once every row shows success.
        val bar = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 1000)
        AnimatorHelper.instance.startAnimator(bar, totalTime + 500, DecelerateInterpolator()) {
            WifiResultActivity.startActivity(
                type = WiFiFunctionType.NETWORK_NODE_STRENGTHENING,
                adTriggerType = adTriggerType,
                again = again
            )
            // Closing here means going back from the result page does not return to this screen.
            finish()
        }
        // Starts the chain: switching row 0 to state 1 and rebinding it makes onBind begin its
        // spin.
        mBind.rlvProgressList.bindingAdapter.getModel<ListProgressData>(0).state = 1
        mBind.rlvProgressList.bindingAdapter.notifyItemChanged(0)
    }

    private fun initList() {
        // The list is indexed by row state: 0 waiting, 1 running, 2 done.
        val icons = listOf(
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
                    bd.progressTag.text = "深度加固"
                } else {
                    bd.progressTag.gone()
                }
                bd.stateText.text = model.text
                // Waiting rows use the pale color; running and done rows are white.
                bd.stateText.setTextColor(getColorExt(if (model.state == 0) R.color.HEX_FFADC8FF else R.color.white))
                bd.stateIcon.setImageResource(icons[model.state])
                // Captured at bind time so the end callback advances from this row even after
                // later rebinds.
                val position = modelPosition
                // A running row spins once, then marks itself done and starts the next row.
                if (model.state == 1) {
                    val anim = ObjectAnimator.ofFloat(bd.stateIcon, "rotation", 0f, 360f)
                    // CycleInterpolator(1f) follows one sine cycle, so the icon swings forward,
                    // back past zero and home again rather than turning one way.
                    AnimatorHelper.instance.startAnimator(anim, cycleDuration, CycleInterpolator(1f)) {
                        model.state = 2
                        // Row 3 is the last, so it only marks itself done.
                        if (position < 3) {
                            getModel<ListProgressData>(position + 1).state = 1
                            notifyItemChanged(position + 1)
                        }
                        notifyItemChanged(position)
                    }
                }
            }
        }.models = listOf(
            ListProgressData("网络节点检测", 0),
            ListProgressData("节点链路检测", 0),
            ListProgressData("节点稳定性检测", 0),
            ListProgressData("加固网络节点", 0)
        )
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The text is a whole percent of max, so progress 437 of 1000 shows 43%.
                mBind.tvProgress.text = "${(progress.toFloat() / seekBar.max * 100).toInt()}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onResume() {
        // Pushes the title bar below the status bar each time the screen resumes.
        ImmersionBar.with(this, false).titleBarMarginTop(mBind.titleBar).init()
        super.onResume()
    }

    /** Back is ignored while the run lasts. */
    override fun onBackPressed() {}
}
