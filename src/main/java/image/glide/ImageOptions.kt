/*
 * Describes one Glide image load as a value built by ImageOptionsBuilder. Callers get a builder
 * from newBuilder, set options through chained methods or plain setters, and call build, which
 * copies every builder value into a new ImageOptions. Five values (url, drawableId, target,
 * placeholderId, errorId) go into the ImageRequestBase parent through its internal setters, and
 * the rest become properties here. Everything is fixed after build except the two listeners. Zero,
 * false and null mean an option was not set.
 */
package image.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import image.progress.ProgressListener

/**
 * Describe  Option
 */
class ImageOptions(builder: ImageOptionsBuilder) : ImageRequestBase() {

    /**
     * This block is declared before the property initializers, so it runs first; it can assign the
     * parent's fields only because their setters are internal and this class is in the same
     * module.
     */
    init {
        url = builder.getUrl()
        drawableId = builder.getDrawableId()
        target = builder.getTarget()
        placeholderId = builder.getPlaceholderId()
        errorId = builder.getErrorId()
    }

    val placeholderDrawable: Drawable? = builder.getPlaceholderDrawable()
    val fallbackId: Int = builder.getFallbackId()
    /**
     * A raw Int that defaults to 0. What each value means is left to the code that reads these
     * options.
     */
    val cacheStrategy: Int = builder.getCacheStrategy()
    /**
     * Holds the builder's array reference rather than a copy, so changing an array passed to
     * setTransformations after build also changes what these options see.
     */
    val transformations: Array<out BitmapTransformation>? = builder.getTransformations()
    val imageViews: Array<out ImageView>? = builder.getImageViews()
    /**
     * The private field and is-prefixed getter give Java-style boolean accessors. The same pattern
     * repeats for the other flags below.
     */
    private val clearMemory: Boolean = builder.isClearMemory()
    private val clearDiskCache: Boolean = builder.isClearDiskCache()
    fun isClearMemory(): Boolean = clearMemory
    fun isClearDiskCache(): Boolean = clearDiskCache
    /**
     * Both sizes stay 0 unless resize or the single-axis setters were called.
     */
    val resizeX: Int = builder.getResizeX()
    val resizeY: Int = builder.getResizeY()
    private val cropCenter: Boolean = builder.isCropCenter()
    fun isCropCenter(): Boolean = cropCenter
    private val cropCircle: Boolean = builder.isCropCircle()
    fun isCropCircle(): Boolean = cropCircle
    val decodeFormat: DecodeFormat? = builder.getDecodeFormat()
    private val fitCenter: Boolean = builder.isFitCenter()
    fun isFitCenter(): Boolean = fitCenter
    private val crossFade: Boolean = builder.isCrossFade()
    fun isCrossFade(): Boolean = crossFade
    val imageRadius: Int = builder.getImageRadius()
    /**
     * Only a positive radius counts: 8 gives true, while 0 or -3 gives false.
     */
    fun hasRadius(): Boolean = imageRadius > 0
    val blurValue: Int = builder.getBlurValue()
    /**
     * Same rule as hasRadius: a blur of 0 or below means no blur.
     */
    fun hasBlur(): Boolean = blurValue > 0
    /**
     * Unlike the other options, both listeners are var, so they can be replaced or cleared to null
     * after build.
     */
    var progressListener: ProgressListener? = builder.getProgressListener()
    var requestListener: RequestListener<Drawable>? = builder.getRequestListener()

    companion object {
        // The builder's constructor is internal, so code outside this module can get a builder
        // only through this method.
        fun newBuilder(): ImageOptionsBuilder = ImageOptionsBuilder()

    }


    /**
     * Each option has a chained method that returns this, plus a Unit setter with the same effect
     * for bean-style use. Getters let the ImageOptions constructor read back the final values.
     */
    class ImageOptionsBuilder internal constructor() {

        private var blurValue: Int = 0
        fun getBlurValue(): Int = blurValue
        /**
         * Stores the value unchecked. A negative value is kept here, and hasBlur later treats it
         * as no blur.
         */
        fun blur(value: Int): ImageOptionsBuilder {
            this.blurValue = value
            return this
        }

        fun setBlurValue(blurValue: Int) {
            this.blurValue = blurValue
        }

        private var cacheStrategy: Int = 0
        fun getCacheStrategy(): Int = cacheStrategy
        fun cacheStrategy(cacheStrategy: Int): ImageOptionsBuilder {
            this.cacheStrategy = cacheStrategy
            return this
        }

        fun setCacheStrategy(cacheStrategy: Int) {
            this.cacheStrategy = cacheStrategy
        }

        private var clearDiskCache: Boolean = false
        fun isClearDiskCache(): Boolean = this.clearDiskCache
        fun clearDiskCache(isClear: Boolean): ImageOptionsBuilder {
            this.clearDiskCache = isClear
            return this
        }

        fun setClearDiskCache(clearDiskCache: Boolean) {
            this.clearDiskCache = clearDiskCache
        }

        private var clearMemory: Boolean = false
        fun isClearMemory(): Boolean = clearMemory
        fun clearMemory(isClear: Boolean): ImageOptionsBuilder {
            this.clearMemory = isClear
            return this
        }

        fun setClearMemory(clearMemory: Boolean) {
            this.clearMemory = clearMemory
        }

        private var cropCenter: Boolean = false
        fun isCropCenter(): Boolean = cropCenter
        fun cropCenter(isCenter: Boolean): ImageOptionsBuilder {
            this.cropCenter = isCenter
            return this
        }

        fun setCropCenter(cropCenter: Boolean) {
            this.cropCenter = cropCenter
        }

        private var cropCircle: Boolean = false
        fun isCropCircle(): Boolean = cropCircle
        fun cropCircle(isCircle: Boolean): ImageOptionsBuilder {
            this.cropCircle = isCircle
            return this
        }

        fun setCropCircle(cropCircle: Boolean) {
            this.cropCircle = cropCircle
        }

        private var crossFade: Boolean = false
        fun isCrossFade(): Boolean = crossFade
        fun crossFade(isCrossFade: Boolean): ImageOptionsBuilder {
            this.crossFade = isCrossFade
            return this
        }

        fun setCrossFade(crossFade: Boolean) {
            this.crossFade = crossFade
        }

        private var decodeFormat: DecodeFormat? = null
        fun getDecodeFormat(): DecodeFormat? = decodeFormat
        fun decodeFormat(decodeFormat: DecodeFormat?): ImageOptionsBuilder {
            this.decodeFormat = decodeFormat
            return this
        }

        fun setDecodeFormat(decodeFormat: DecodeFormat?) {
            this.decodeFormat = decodeFormat
        }

        private var drawableId: Int = 0
        fun getDrawableId(): Int = drawableId
        fun drawableId(drawableId: Int): ImageOptionsBuilder {
            this.drawableId = drawableId
            return this
        }
        fun setDrawableId(drawableId: Int) {
            this.drawableId = drawableId
        }

        private var errorId: Int = 0
        fun getErrorId(): Int = errorId
        /**
         * The chained name differs from the field it writes: errorPic sets errorId.
         */
        fun errorPic(errorPic: Int): ImageOptionsBuilder {
            this.errorId = errorPic
            return this
        }

        fun setErrorId(errorId: Int) {
            this.errorId = errorId
        }

        private var fallbackId: Int = 0
        fun getFallbackId(): Int = fallbackId
        /**
         * Likewise, fallback writes fallbackId.
         */
        fun fallback(fallback: Int): ImageOptionsBuilder {
            this.fallbackId = fallback
            return this
        }

        fun setFallbackId(fallbackId: Int) {
            this.fallbackId = fallbackId
        }

        private var fitCenter: Boolean = false
        fun isFitCenter(): Boolean = fitCenter
        fun fitCenter(isCenter: Boolean): ImageOptionsBuilder {
            this.fitCenter = isCenter
            return this
        }

        fun setFitCenter(fitCenter: Boolean) {
            this.fitCenter = fitCenter
        }

        private var imageRadius: Int = 0
        fun getImageRadius(): Int = imageRadius
        fun imageRadius(value: Int): ImageOptionsBuilder {
            this.imageRadius = value
            return this
        }

        fun setImageRadius(imageRadius: Int) {
            this.imageRadius = imageRadius
        }

        private var imageViews: Array<out ImageView>? = null
        fun getImageViews(): Array<out ImageView>? = imageViews
        /**
         * Stores the vararg array. Calling it with no views stores an empty array, not null, so a
         * later null check will not catch it.
         */
        fun imageViews(vararg imageViews: ImageView): ImageOptionsBuilder {
            this.imageViews = imageViews
            return this
        }

        fun setImageViews(imageViews: Array<out ImageView>?) {
            this.imageViews = imageViews
        }

        private var placeholderId: Int = 0
        fun getPlaceholderId(): Int = placeholderId
        fun placeholder(placeholder: Int): ImageOptionsBuilder {
            this.placeholderId = placeholder
            return this
        }

        fun setPlaceholderId(placeholderId: Int) {
            this.placeholderId = placeholderId
        }

        private var placeholderDrawable: Drawable? = null
        fun getPlaceholderDrawable(): Drawable? = placeholderDrawable
        /**
         * Kept separately from placeholderId. Both can be set at once, and which one is used is up
         * to the code that applies the options.
         */
        fun placeholderDrawable(placeholderDrawable: Drawable?): ImageOptionsBuilder {
            this.placeholderDrawable = placeholderDrawable
            return this
        }
        fun setPlaceholderDrawable(drawable: Drawable?) {
            this.placeholderDrawable = drawable
        }

        private var progressListener: ProgressListener? = null
        fun getProgressListener(): ProgressListener? = progressListener
        fun progressListener(listener: ProgressListener?): ImageOptionsBuilder {
            this.progressListener = listener
            return this
        }

        fun setProgressListener(listener: ProgressListener?) {
            this.progressListener = listener
        }

        private var requestListener: RequestListener<Drawable>? = null
        fun getRequestListener(): RequestListener<Drawable>? = requestListener
        fun requestListener(listener: RequestListener<Drawable>?): ImageOptionsBuilder {
            this.requestListener = listener
            return this
        }

        fun setRequestListener(listener: RequestListener<Drawable>?) {
            this.requestListener = listener
        }

        private var resizeX: Int = 0
        fun getResizeX(): Int = resizeX
        /**
         * Sets both axes in one call. There is no chained method for a single axis, only the
         * setResizeX and setResizeY setters.
         */
        fun resize(x: Int, y: Int): ImageOptionsBuilder {
            this.resizeX = x
            this.resizeY = y
            return this
        }

        fun setResizeX(resizeX: Int) {
            this.resizeX = resizeX
        }

        private var resizeY: Int = 0
        fun getResizeY(): Int = resizeY
        fun setResizeY(resizeY: Int) {
            this.resizeY = resizeY
        }

        private var target: ImageView? = null
        fun getTarget(): ImageView? = target
        fun target(imageView: ImageView?): ImageOptionsBuilder {
            this.target = imageView
            return this
        }

        fun setTarget(target: ImageView?) {
            this.target = target
        }

        private var transformations: Array<out BitmapTransformation>? = null
        fun getTransformations(): Array<out BitmapTransformation>? = transformations
        /**
         * Replaces any earlier transformations instead of adding to them, so a second call
         * discards the first set.
         */
        fun transform(vararg transformation: BitmapTransformation): ImageOptionsBuilder {
            this.transformations = transformation
            return this
        }

        fun setTransformations(transformations: Array<out BitmapTransformation>?) {
            this.transformations = transformations
        }

        private var url: String? = null
        fun getUrl(): String? = url
        /**
         * Accepts null, in which case the url stays unset and drawableId is the other source field
         * the options carry.
         */
        fun load(url: String?): ImageOptionsBuilder {
            this.url = url
            return this
        }

        fun setUrl(url: String?) {
            this.url = url
        }


        /**
         * The builder is not reset, so it can be reused: each call takes a fresh snapshot of its
         * current values. Arrays and listeners are still shared by reference.
         */
        fun build(): ImageOptions {
            return ImageOptions(this)
        }
    }
}
