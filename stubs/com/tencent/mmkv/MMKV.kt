// Stand-in for MMKV (com.tencent.mmkv), whose native library can't load here: a store per id kept as the app's SharedPreferences of that name.
package com.tencent.mmkv

import android.app.ActivityThread
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val id: String) {
    private val prefs: SharedPreferences get() = ActivityThread.currentApplication().getSharedPreferences(id, Context.MODE_PRIVATE)
    private fun put(edit: SharedPreferences.Editor.() -> Unit) = prefs.edit().apply(edit).commit()

    fun encode(key: String, value: Boolean) = put { putBoolean(key, value) }
    fun encode(key: String, value: Int) = put { putInt(key, value) }
    fun encode(key: String, value: Long) = put { putLong(key, value) }
    fun encode(key: String, value: String?) = put { putString(key, value) }
    fun encode(key: String, value: Parcelable?) = encode(key, value?.let { v ->
        val p = Parcel.obtain()
        v.writeToParcel(p, 0)
        Base64.encodeToString(p.marshall(), Base64.NO_WRAP).also { p.recycle() }
    })

    fun decodeBool(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)
    fun decodeString(key: String, defaultValue: String?): String? = prefs.getString(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? = decodeString(key, null)?.let {
        val bytes = Base64.decode(it, Base64.NO_WRAP)
        val p = Parcel.obtain()
        p.unmarshall(bytes, 0, bytes.size)
        p.setDataPosition(0)
        (tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>).createFromParcel(p).also { p.recycle() }
    }

    companion object {
        const val SINGLE_PROCESS_MODE = 1

        /** Mode and cryptKey are accepted and ignored: one process, no cipher. */
        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE, cryptKey: String? = null) = MMKV(mmapID)
    }
}
