/*
 * Shows a splash ad from the view model's ad list while a progress bar fills. initView starts the
 * progress animation first, then observes getAdView and loads the first ad into flAdRoot through
 * SplashAdHelper. The ad callback finishes the screen on error or close, and completes the bar
 * once the ecpm is saved. Back is disabled, so only those callbacks or a request error close the
 * screen.
 */
package cn.solvevo.wifi.ui.ac

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.SeekBar
import cn.solvevo.wifi.core.ad.AdCallbackImpl
import cn.solvevo.wifi.core.ad.SplashAdHelper
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.databinding.ActivitySplashBinding
import cn.solvevo.wifi.ui.model.BackgroundADViewModel
import cn.solvevo.wifi.utils.AnimatorHelper
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import app.model.LoadStatusEntity
import me.hgj.mvvmhelper.ext.visible

/**
 * @description 后台广告显示界面
 */
class BackgroundADActivity : BaseActivity<BackgroundADViewModel, ActivitySplashBinding>() {

    /**
     * Created in initProgress, which initView calls first; onEcpmSaved and onDestroy cancel it and
     * rely on that.
     */
    lateinit var animator: ObjectAnimator

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initProgress()

        // If getAdView returns null, no observer is registered and no ad loads.
        mViewModel.getAdView()?.observe(this) {
            // If the ad list is empty, nothing loads. The screen then stays open until
            // onRequestError closes it, since back is ignored.
            if (it.isEmpty()) {
                return@observe
            }
            // Only the first ad in the list is loaded; the rest are ignored.
            SplashAdHelper.instance.loadSplashAd(
                    this,
                    it[0],
                    mBind.flAdRoot,
                    /**
                     * 开屏广告回调
                     */
                    object : AdCallbackImpl() {
                        override fun onAdError(type: Int, msg: String) {
                            super.onAdError(type, msg)
                            close()
                        }

                        override fun onAdClosed(type: Int) {
                            super.onAdClosed(type)
                            close()
                        }

                        override fun onEcpmSaved() {
                            super.onEcpmSaved()
                            animator.cancel()
                            // If the bar's max is 1000, this gives a percent of 100, which the
                            // listener skips, so the next line sets the label.
                            mBind.barProgress.progress = 1000
                            mBind.tvProgress.text = "100%"
                        }
                    }
            )
        }

    }

    private fun close() {
        finish()
    }

    /**
     * 加载同步动画回调
     */
    private object StartAnimatorCallback: () -> Unit{
        /**
         * The body is empty, so the end of the animation triggers nothing.
         */
        override fun invoke() {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initProgress() {
        mBind.rlProgressRoot.visible()
        mBind.tvProgress.text = "0%"
        mBind.barProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val current = progress.toFloat()
                val total = seekBar?.max!!.toFloat()
                // For example, progress 500 with max 1000 gives 50F and the label "50%"; toInt
                // truncates, so 999 shows "99%".
                val percent = (current / total) * 100
                // An exact 100 leaves the label untouched, which keeps the text set by
                // onEcpmSaved.
                if (percent == 100F) {
                    return
                }
                mBind.tvProgress.text = "${percent.toInt()}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        })
        // The bar animates from 0 to 999 with a 10500 duration and decelerating motion;
        // onEcpmSaved completes the bar.
        animator = ObjectAnimator.ofInt(mBind.barProgress, "progress", 0, 999)

        AnimatorHelper.instance.startAnimator(
                animator,
                10500,
                DecelerateInterpolator(),
                callback = StartAnimatorCallback
        )
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false).init()
    }

    companion object {
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity()) {
            val intent = Intent(activity, BackgroundADActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        //禁止返回
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops the animation so it no longer drives the bar after the screen is destroyed.
        animator.cancel()
    }

    /**
     * A failed request also closes the screen, after the base class handles it.
     */
    override fun onRequestError(status: LoadStatusEntity) {
        super.onRequestError(status)
        close()
    }
}
