// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background), which no registry here serves: only the members this app calls.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    class Builder {
        private val d = GradientDrawable()
        private var strokeWidth = 0
        private var strokeColor = 0

        fun setSolidColor(color: Int) = apply { d.setColor(color) }
        fun setCornersRadius(radius: Float) = apply { d.cornerRadius = radius }
        fun setStrokeWidth(width: Float) = apply { strokeWidth = width.toInt() }
        fun setStrokeColor(color: Int) = apply { strokeColor = color }
        fun setGradientColor(startColor: Int, endColor: Int) = apply { d.colors = intArrayOf(startColor, endColor) }

        fun build(): Drawable = d.apply { if (strokeWidth > 0) setStroke(strokeWidth, strokeColor) }
    }
}
