/*
 * Centered tip popup whose content rotates through the stored app config list. Each time the popup
 * is created, it records the current time and picks the next entry in round-robin order using a
 * persisted index. It then fills the icon, title, subtitle and button text from that entry,
 * filling the title and subtitle placeholders with random numbers drawn from range strings. Close
 * reports -1 to callBack and confirm reports the chosen entry's type, and both then dismiss.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.databinding.DialogHomeTipBinding
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import kotlin.random.Random
import me.hgj.mvvmhelper.ext.clickNoRepeat
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import me.jessyan.autosize.utils.AutoSizeUtils

class HomeTipDialog(
    context: Context,
    val callBack: (type: Int) -> Unit,
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_home_tip

    private val mBind by lazy {
        DialogHomeTipBinding.bind(popupImplView)
    }

    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context, 300F)
    }

    override fun onCreate() {
        super.onCreate()

        // Stores the time of the latest showing in epoch milliseconds.
        MMKVConstant.lastIntervalDuration = System.currentTimeMillis()

        val appConfigData = MMKVConstant.wifiAppConfigData!!
        // The list must be non-empty, because the modulo below divides by its size.
        val appWifiConfigList = appConfigData.wifiConfigList!!

        val lastTriggerIndex = MMKVConstant.lastTriggerIndex
        // Round-robin pick: with 3 entries and a stored index of 7, entry 7 % 3 = 1 is shown and 8
        // is saved for the next showing.
        val appWifiConfigData = appWifiConfigList[lastTriggerIndex % appWifiConfigList.size]
        MMKVConstant.lastTriggerIndex = lastTriggerIndex + 1

        mBind.run {
            Glide.with(ivTipIcon).load(appWifiConfigData.iconAfter).into(ivTipIcon)
            // titleBefore is a format string whose placeholder receives the random integer.
            tvTipTitle.text = String.format(appWifiConfigData.titleBefore, randomInRange(appWifiConfigData.titleRandomBefore))
            tvTipSubtitle.text = String.format(appWifiConfigData.subtitleBefore, randomInRange(appWifiConfigData.subtitleRandomBefore))
            btnTipConfirm.text = appWifiConfigData.btnBefore

            // The extra text line is shown only when titleAfter has content and is removed from
            // the layout otherwise.
            if (appWifiConfigData.titleAfter.isNotEmpty()) {
                tvTipText.visible()
                tvTipText.text = appWifiConfigData.titleAfter
            } else {
                tvTipText.gone()
            }

            btnClose.clickNoRepeat {
                callBack(-1)
                dismiss()
            }

            btnTipConfirm.clickNoRepeat {
                callBack(appWifiConfigData.type)
                dismiss()
            }
        }
    }

    // Picks a random value from a "min-max" range string; 1 if it cannot be parsed
    fun randomInRange(randomString: String): Int {
        // Non-numeric parts are dropped, so "5-20" gives [5, 20] while "5" or "1-2-3" fall through
        // to return 1.
        val split = randomString.split("-").mapNotNull { it.toIntOrNull() }

        if (split.size == 2) {
            val (start, end) = split

            // nextInt excludes its upper bound, so end + 1 lets "5-20" produce 20; start must not
            // exceed end, or nextInt throws.
            return Random.nextInt(start, end + 1)
        }

        return 1
    }
}
