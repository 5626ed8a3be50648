/*
 * Shows a centred failure popup with an animated image and an ad slot, and isVipConnect picks one
 * of two sets of coloured texts. closeIcon only dismisses. A connectTitle tap also dismisses, and
 * it runs onConfirm only in the non-VIP case. loadAd fills adsContainer through the same binding.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.LayoutDialogWifiConnectFailBinding
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.CenterPopupView
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.data.AdsConfigData
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Failure popup. isVipConnect picks the texts shown. onConfirm is only invoked from a
 * connectTitle tap when isVipConnect is false.
 */
class WiFiConnectFailDialog(context: Context, private val isVipConnect: Boolean, val onConfirm: () -> Unit) :
	CenterPopupView(context) {

	private val mBind by lazy {
		LayoutDialogWifiConnectFailBinding.bind(popupImplView)
	}

	override fun getImplLayoutId(): Int {
		return R.layout.layout_dialog_wifi_connect_fail
	}

	override fun getMaxWidth(): Int {
		return AutoSizeUtils.pt2px(activity, 375f)
	}

	override fun onCreate() {
		mBind.apply {
			if (isVipConnect) {
				// setSpan colours this whole first phrase and addSpan appends the rest uncoloured.
				// On the next line the plain word comes first and only the appended count is
				// coloured.
				connectFailText.text = "信号异常".setSpan(ColorSpan("#FF352B")).addSpan("所有WiFi暂时无法连接，预计需要2小时左右恢复。")
				connectTitle.text = "发现".addSpan("5项网络问题", ColorSpan("#FFDE00"))
				connectHint.text = "建议及时处理"
			} else {
				connectFailText.text =
					"信号波动连接失败，已免费为您升至".addSpan("高速连接通道", ColorSpan("#FF352B")).addSpan("可再次连接")
				connectTitle.text = "立即去连接"
				connectHint.text = "成功率97%"
			}
			closeIcon.clickNoRepeat { dismiss() }
			connectTitle.clickNoRepeat {
				// The block runs once the popup has dismissed, so onConfirm fires after it is
				// gone. In the VIP case the block returns early, and the tap only closes the
				// popup.
				dismissWith {
					if (isVipConnect) {
							return@dismissWith
					}
					onConfirm.invoke()
				}
			}
			pagImage.setPath("assets://home_gesture.pag")
			pagImage.setRepeatCount(-1)
			pagImage.play()
		}
	}


	/**
	 * Each call loads into adsContainer with a new WiFiConnectFailDialogAdCallback. data may be
	 * null and is passed on as it is.
	 */
	fun loadAd(data: AdsConfigData?) {
		AdsManager.loadAdsView(
			activity, data, mBind.adsContainer, true, WiFiConnectFailDialogAdCallback()
		)
	}

}
