// Stand-in for ZzHorizontalProgressBar (me.zhouzhuo.zzhorizontalprogressbar), which no registry here serves: only the members this app calls.
package me.zhouzhuo.zzhorizontalprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A rounded horizontal bar filled to progress / max. */
class ZzHorizontalProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Max and both colours are fixed here and the XML attributes are ignored, unlike the library,
     * which reads them from its zpb_ attributes.
     */
    private val max = 100
    var progress = 0
        set(value) { field = value.coerceIn(0, max); invalidate() }
    private val bgColor = Color.parseColor("#33FFFFFF")
    private val progressColor = Color.parseColor("#3377FF")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        val r = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = bgColor
        canvas.drawRoundRect(rect, r, r, paint)
        if (max > 0 && progress > 0) {
            rect.right = width * progress.toFloat() / max
            paint.color = progressColor
            canvas.drawRoundRect(rect, r, r, paint)
        }
    }
}
