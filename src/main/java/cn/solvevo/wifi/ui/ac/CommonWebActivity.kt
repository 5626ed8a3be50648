/*
 * Opens a URL in an AgentWeb-hosted WebView that fills llWebRoot, optionally replacing the title
 * bar text. Both values arrive as the "url" and "title" extras set by startActivity. The first
 * time the page is scrolled at least 150 pixels down, MMKVConstant.wifiUserType is set to 1, once
 * per activity instance, guarded by scrollTracked.
 */
package cn.solvevo.wifi.ui.ac

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import cn.solvevo.wifi.core.base.BaseActivity
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.ActivityCommonWebBinding
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.just.agentweb.AgentWeb
import me.hgj.mvvmhelper.base.BaseViewModel

class CommonWebActivity : BaseActivity<BaseViewModel, ActivityCommonWebBinding>(), OnTitleBarListener {
    /**
     * This flag limits wifiUserType = 1 to once per activity instance. It is not saved, so a
     * recreated activity can record it again.
     */
    var scrollTracked = false

    companion object {
        /**
         * url is required and title defaults to empty; a blank title leaves the layout's own title
         * in place, because initView skips it.
         */
        fun startActivity(activity: Activity = ActivityUtils.getTopActivity(), url: String, title: String = "") {
            ActivityUtils.startActivity(Intent(activity, CommonWebActivity::class.java)
                .putExtra("url", url).putExtra("title", title))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        mBind.run {
            // This activity is the title bar listener, and its onLeftClick() below finishes it.
            titleBar.setOnTitleBarListener(this@CommonWebActivity)
            if (!title.isNullOrBlank()) {
                titleBar.setTitle(title)
            }

            // The WebView is created, starts loading url right away, and only then gets the scroll
            // listener, which is attached to the view AgentWeb built rather than one from the
            // layout.
            AgentWeb.with(this@CommonWebActivity).setAgentWebParent(
                llWebRoot,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            ).useDefaultIndicator()
                .createAgentWeb()
                .ready().go(url).webCreator.webView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int,
                    ) {
                        // scrollY is the vertical offset in pixels: scrolling to 149 does nothing,
                        // while 150 or more records the user type on the first such event only.
                        if (scrollY >= 150) {
                            if (!scrollTracked) {
                                scrollTracked = true
                                MMKVConstant.wifiUserType = 1
                            }
                        }
                    }
                })
        }
    }

    override fun isFeatureEnabled(): Boolean {
        return false
    }



    override fun onLeftClick(titleBar: TitleBar) {
        finish()
    }

    override fun onResume() {
        // The status bar handling for the title bar is reapplied on each resume, before
        // super.onResume runs.
        ImmersionBar.with(this, false)
            .titleBar(mBind.titleBar)
            .init()
        super.onResume()
    }
}
