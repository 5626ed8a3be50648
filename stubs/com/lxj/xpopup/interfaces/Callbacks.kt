// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: only the members this app calls.
package com.lxj.xpopup.interfaces

import com.lxj.xpopup.core.BasePopupView

open class SimpleCallback {
    open fun onDismiss(popupView: BasePopupView?) {}
}

fun interface OnConfirmListener {
    fun onConfirm()
}
