/*
 * Centered two-button popup that reports the user's choice through onButtonClick, true for confirm
 * and false for exit, and then dismisses.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.DialogLayoutSplashAgainBinding
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.clickNoRepeat

class SplashAgainDialog(context: Context, private val onButtonClick: (Boolean) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_layout_splash_again

    private val mBind by lazy { DialogLayoutSplashAgainBinding.bind(popupImplView) }

    override fun onCreate() {

        mBind.apply {
            // The callback runs before dismiss(), so the caller acts while the popup is still on
            // screen.
            btnConfirm.clickNoRepeat {
                onButtonClick(true)
                dismiss()
            }

            btnExit.clickNoRepeat {
                onButtonClick(false)
                dismiss()
            }
        }

    }

}
