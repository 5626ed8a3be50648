/*
 * Holds the request fields that all image requests share; anyone can read them, but only code
 * inside this module can assign them, and 0 or null means unset.
 */
package image.glide

import android.widget.ImageView

open class ImageRequestBase {
    var url: String? = null
        internal set
    var drawableId: Int = 0
        internal set
    var target: ImageView? = null
        internal set
    var placeholderId: Int = 0
        internal set
    var errorId: Int = 0
        internal set
}
