/*
 * Full-screen popup whose only job is to request fine location permission as soon as it is
 * created. A denial shows a toast and dismisses. A grant dismisses first and, once dismissal
 * completes, runs onConfirm if every requested permission was granted, or shows the toast
 * otherwise.
 */
package cn.solvevo.wifi.ui.xpop

import android.Manifest
import android.content.Context
import cn.solvevo.wifi.R
import cn.solvevo.wifi.databinding.LayoutDialogPermissionBinding
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionsDialog(context: Context, var onConfirm: () -> Unit) : FullScreenPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.layout_dialog_permission

    private val mBind by lazy { LayoutDialogPermissionBinding.bind(popupImplView) }

    override fun onCreate() {
        // The permission callback drives the popup's whole lifetime; nothing else here dismisses
        // it.
        XXPermissions.with(activity).permission(Manifest.permission.ACCESS_FINE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAgainAsk: Boolean) {
                    super.onDenied(permissions, doNotAgainAsk)
                    ToastUtils.showShort("附近WiFi列表需要申请附近定位权限才可使用，请授权后使用!")
                    this@PermissionsDialog.dismiss()
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // onConfirm runs from the dismiss-complete action, so whatever the caller does
                    // next starts after the popup is gone.
                    dismissWith {
                        onLocationResult(all, this@PermissionsDialog)
                    }
                }
            })
    }

    /**
     * `dialog` is the dialog itself.
     */
    private fun onLocationResult(allGranted: Boolean, dialog: PermissionsDialog) {
        // all is false when only part of the request was granted, and in that case onConfirm is
        // skipped.
        if (allGranted) {
            dialog.onConfirm()
        } else {
            ToastUtils.showShort("附近WiFi列表需要申请附近定位权限才可使用，请授权后使用!")
        }
    }

}
