/*
 * Centered popup asking the user to turn on WiFi. The enable button reports true to clickEnabled
 * and the close button reports false, each only after the dismiss finishes. The hint text is built
 * with a blue span on its middle phrase.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.DialogScanWifiEnabledBinding
import com.drake.spannable.span.ColorSpan
import com.lxj.xpopup.core.CenterPopupView
import com.drake.spannable.addSpan
import me.hgj.mvvmhelper.ext.clickNoRepeat

class ScanWiFiEnabledDialog(context: Context, val clickEnabled: (Boolean) -> Unit): CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_scan_wifi_enabled

    private val mBind by lazy { DialogScanWifiEnabledBinding.bind(popupImplView) }

    override fun onCreate() {
        mBind.apply {
            btnEnabled.text = "打开WiFi"

            btnEnabled.clickNoRepeat {
                dismissWith { clickEnabled(true) }
            }

            btnClose.clickNoRepeat {
                dismissWith { clickEnabled(false) }
            }

            // Three concatenated pieces, of which only the middle one receives the color span.
            enabledHint.text = "连接免费WiFi前，"
                .addSpan("请先打开WiFi功能", ColorSpan("#3377FF"))
                .addSpan("，否则无法正常查看免费WiFi！")
        }

    }

}
