package image

import android.app.Activity
import com.bumptech.glide.Glide

object ImagePreloader {
    /** Fetches [url] into Glide's cache for later display. */
    fun preload(activity: Activity, url: String) {
        Glide.with(activity.applicationContext).load(url).preload()
    }
}
