/*
 * Adds a shorthand for inflating a layout resource from any ViewGroup.
 */
package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Because attachToRoot is false, the parent supplies layout params but does not add the view, so
 * the caller must attach it.
 */
fun ViewGroup.inflate(
    @LayoutRes layoutResId: Int
): View =
    LayoutInflater.from(context).inflate(
        layoutResId,
        this,
        false)
