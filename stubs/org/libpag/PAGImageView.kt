// Stand-in for libpag's PAGImageView and PAGFile (org.libpag), whose native renderer cannot load here: a view showing a solid placeholder.
package org.libpag

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

class PAGFile {
    fun interface LoadListener {
        fun onLoad(file: PAGFile)
    }
}

class PAGImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    fun setPath(path: String): Boolean {
        setImageDrawable(ColorDrawable(0x33FFD400))
        return path.isNotEmpty()
    }

    fun setPathAsync(path: String, listener: PAGFile.LoadListener) {
        setPath(path)
        Handler(Looper.getMainLooper()).post { listener.onLoad(PAGFile()) }
    }

    fun setRepeatCount(count: Int) {}
    fun play() {}
    fun pause() {}
}
