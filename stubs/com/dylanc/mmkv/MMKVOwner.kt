// Stand-in for MMKV-KTX (com.dylanc.mmkv), which no registry here serves: only the members this app calls.
package com.dylanc.mmkv

import android.os.Parcelable
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Each delegated property is kept in [kv] under the property's name; [kv] is the running application's store. */
open class MMKVOwner(val mmapID: String) {
    open val kv: MMKV get() = MMKV.mmkvWithID(mmapID)
}

@PublishedApi
internal fun <V> mmkv(get: MMKV.(String) -> V, set: MMKV.(String, V) -> Unit) = object : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>) = thisRef.kv.get(property.name)
    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) = thisRef.kv.set(property.name, value)
}

fun MMKVOwner.mmkvBool(default: Boolean) = mmkv({ decodeBool(it, default) }) { k, v: Boolean -> encode(k, v) }
fun MMKVOwner.mmkvInt(default: Int) = mmkv({ decodeInt(it, default) }) { k, v: Int -> encode(k, v) }
fun MMKVOwner.mmkvLong(default: Long = 0L) = mmkv({ decodeLong(it, default) }) { k, v: Long -> encode(k, v) }
fun MMKVOwner.mmkvString(default: String) = mmkv({ decodeString(it, default) ?: default }) { k, v: String -> encode(k, v) }
inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable() = mmkv({ decodeParcelable(it, T::class.java) }) { k, v: T? -> encode(k, v) }
