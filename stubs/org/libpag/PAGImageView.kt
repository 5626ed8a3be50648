// Stand-in for libpag's PAGImageView and PAGFile (org.libpag), whose native renderer cannot load here: a view showing a solid placeholder.
package org.libpag

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

class PAGFile(val path: String) {
    fun interface LoadListener {
        fun onLoad(file: PAGFile)
    }
}

class PAGImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private var repeat = 1

    fun setPath(path: String): Boolean {
        setImageDrawable(ColorDrawable(0x33FFD400))
        return path.isNotEmpty()
    }

    fun setPathAsync(path: String, listener: PAGFile.LoadListener) {
        setPath(path)
        Handler(Looper.getMainLooper()).post { listener.onLoad(PAGFile(path)) }
    }

    fun setRepeatCount(count: Int) { repeat = count }
    fun repeatCount() = repeat
    fun play() {}
    fun pause() {}
}
