/*
 * Centered popup that collects one password string: Save reads the input field, rejects an empty
 * value with a toast, and otherwise passes the text to callback and then dismisses, while Cancel
 * dismisses without calling back.
 */
package cn.solvevo.wifi.ui.xpop

import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.LayoutDialogAddPassListBinding
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import me.hgj.mvvmhelper.ext.clickNoRepeat

class AddPassListDialog(context: Context, val callback: (String) -> Unit) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_add_pass_list

    /**
     * Created on first access from popupImplView, the inflated content of the layout named by
     * getImplLayoutId.
     */
    private val mBind by lazy { LayoutDialogAddPassListBinding.bind(popupImplView) }

    override fun onCreate() {
        super.onCreate()

        mBind.apply {
            btnCancel.clickNoRepeat {
                dismiss()
            }

            btnSave.clickNoRepeat {
                val pass = etInput.text.toString()

                // Only the empty string is rejected, so whitespace-only input still reaches the
                // callback.
                if (pass.isEmpty()) {
                    ToastUtils.showShort("保存的密码不能为空！")
                    return@clickNoRepeat
                }

                callback(pass)

                dismiss()
            }
        }
    }
}
