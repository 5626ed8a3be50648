// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: only the members this app calls.
package me.jessyan.autosize

import android.content.Context
import android.content.res.Resources

object AutoSizeCompat {
    /** Rescales [resources] so that the screen's width (or height) is [sizeInDp] dp, and as many pt. */
    @JvmStatic
    fun autoConvertDensity(resources: Resources, sizeInDp: Float, isBaseOnWidth: Boolean) {
        val dm = resources.displayMetrics
        val sys = Resources.getSystem().displayMetrics
        val density = (if (isBaseOnWidth) dm.widthPixels else dm.heightPixels) / sizeInDp
        val fontRatio = if (AutoSizeConfig.getInstance().isExcludeFontScale()) 1f else sys.scaledDensity / sys.density
        dm.density = density
        dm.densityDpi = (density * 160).toInt()
        dm.scaledDensity = density * fontRatio
        dm.xdpi = density * 72
    }
}

class AutoSizeConfig private constructor() {
    private var excludeFontScale = false

    fun isExcludeFontScale() = excludeFontScale
    fun setExcludeFontScale(exclude: Boolean): AutoSizeConfig = apply { excludeFontScale = exclude }

    companion object {
        private val instance = AutoSizeConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
