/*
 * Draws a wrapped drawable, then an outline over the whole canvas, yellow unless setColor changes
 * it.
 */
package app.tracker2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

class HighlightDrawable(drawable: Drawable?): DrawableWrapper(drawable) {

    val paint = Paint()

    init {
        paint.setColor(Color.YELLOW)
        paint.strokeWidth = 8F
        paint.setStyle(Paint.Style.STROKE)
    }

    fun setColor(c: Int) {
        paint.color = c
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
        // The stroke is centred on the canvas edges, so about half of its 8 pixel width lies
        // outside the canvas.
        canvas.drawRect(Rect(0, 0, canvas.width, canvas.height), paint)
    }
}
