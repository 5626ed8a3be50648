// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: only the members this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.interfaces.SimpleCallback

/** A popup: the view of getImplLayoutId() shown in a dialog over the activity, on a dimmed backdrop. */
open class BasePopupView(context: Context) : FrameLayout(context) {
    lateinit var popupImplView: View
    internal var dismissOnBack = true
    internal var dismissOnOutside = true
    internal var popupCallback: SimpleCallback? = null
    internal open val fullScreen = false
    private var dialog: Dialog? = null
    private var afterDismiss: Runnable? = null

    val isShow get() = dialog?.isShowing == true
    val activity: Activity get() = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.first { it is Activity } as Activity

    open fun getImplLayoutId() = 0
    open fun getMaxWidth() = 0
    protected open fun onCreate() {}
    internal open fun createImplView(): View = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)

    init {
        setBackgroundColor(0x80000000.toInt())
    }

    open fun show(): BasePopupView {
        if (isShow) return this
        if (!::popupImplView.isInitialized) {
            popupImplView = createImplView()
            val lp = popupImplView.layoutParams as? LayoutParams ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER
            if (fullScreen) {
                lp.width = LayoutParams.MATCH_PARENT
                lp.height = LayoutParams.MATCH_PARENT
            }
            popupImplView.isClickable = true
            addView(popupImplView, lp)
            onCreate()
        }
        setOnClickListener { if (dismissOnOutside) dismiss() }
        (parent as? ViewGroup)?.removeView(this)
        dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(this@BasePopupView)
            setCancelable(dismissOnBack)
            setOnDismissListener {
                popupCallback?.onDismiss(this@BasePopupView)
                afterDismiss?.run()
                afterDismiss = null
            }
            show()
        }
        return this
    }

    open fun dismiss() {
        dialog?.dismiss()
    }

    /** Dismisses, then runs [after]. */
    fun dismissWith(after: Runnable?) {
        afterDismiss = after
        dismiss()
    }

    override fun measureChildWithMargins(child: View, widthSpec: Int, widthUsed: Int, heightSpec: Int, heightUsed: Int) {
        val max = getMaxWidth()
        val spec = if (max in 1 until MeasureSpec.getSize(widthSpec)) MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec)) else widthSpec
        super.measureChildWithMargins(child, spec, widthUsed, heightSpec, heightUsed)
    }
}

/** A popup centred on the screen, at most 80% of the screen wide unless getMaxWidth() says otherwise. */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    override fun getMaxWidth() = (resources.displayMetrics.widthPixels * 0.8f).toInt()
}
