// Stand-in for AndroidX ViewBinding (androidx.viewbinding), which no registry here serves: only the members this app calls.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

interface ViewBinding {
    val root: View
}

object ViewBindings {
    /** The first view with [id] below [rootView]'s direct children (rootView itself excluded). */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        val group = rootView as? ViewGroup ?: return null
        for (i in 0 until group.childCount) group.getChildAt(i).findViewById<T>(id)?.let { return it }
        return null
    }
}
