// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: only the members this app calls.
package com.lxj.xpopup.impl

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

/** A popup whose view fills the screen. */
open class FullScreenPopupView(context: Context) : BasePopupView(context) {
    override val fullScreen = true
}
