/*
 * Shows a centred popup whose text holds two tappable links and two buttons that report the user's
 * choice. Each link adds one to the stored wifiUserClick counter and then opens a web page in
 * CommonWebActivity. onButtonClick gets true for btnConfirm and false for btnExit, and the popup
 * dismisses itself after either.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.DialogLayoutSplashBinding
import cn.solvevo.wifi.ui.ac.CommonWebActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class SplashDialog(context: Context, private val onButtonClick: (Boolean) -> Unit) : CenterPopupView(context) {

	private val mBind by lazy {
		// Created on first use in onCreate, after the popup view it binds has been inflated from
		// getImplLayoutId.
		DialogLayoutSplashBinding.bind(popupImplView)
	}

	override fun getImplLayoutId(): Int {
		return R.layout.dialog_layout_splash
	}

	override fun onCreate() {
		SpanUtils.with(mBind.tvContent)
			.append("本产品依照最新的法律法规，向您说明本软件的")
			.append("《用户协议》")
			.setClickSpan(getColorExt(R.color.HEX_FF3366FF), true) {
				// 用户协议
				MMKVConstant.wifiUserClick = MMKVConstant.wifiUserClick + 1
				// Both links add to the same counter, so it holds the total number of taps on
				// either link.
				CommonWebActivity.startActivity(url = "http://www.wifi-app.example/html/eula_wifi.html ")
			}
			.append("和")
			.append("《隐私政策》")
			.setClickSpan(getColorExt(R.color.HEX_FF3366FF), true) {
				// 隐私政策
				MMKVConstant.wifiUserClick = MMKVConstant.wifiUserClick + 1
				CommonWebActivity.startActivity(url = "http://www.wifi-app.example/html/privacy_wifi.html")
			}
			.append("。请您务必仔细阅读并充分理解相关条款")
			.create()
		// One handler serves both buttons, and the view passed in picks the result. dismiss runs
		// after the callback for either button.
		setOnclickNoRepeat(mBind.btnConfirm, mBind.btnExit) {
			if (it == mBind.btnConfirm) {
				this@SplashDialog.onButtonClick(true)
			} else if (it == mBind.btnExit) {
				this@SplashDialog.onButtonClick(false)
			}
			dismiss()
		}
	}

}
