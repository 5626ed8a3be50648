/*
 * Caches strings and JsonModel objects in SharedPreferences, wrapping each one in a JSON record
 * with an expire_ts field. The put methods write records and the get methods read them back. A get
 * deletes any record it finds expired, and returns null on a miss, an expired record or any
 * parsing error.
 */
package app.tracker2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

class CacheStore(applicationContext: Application, spName: String) {

    var prefs: SharedPreferences? = SpUtils.open(applicationContext, spName, Context.MODE_PRIVATE)

    fun getString(key: String): String? {
        try {
            if (prefs != null) {
                val s = prefs!!.getString(key, null)
                if (s != null) {
                    val json = JSONObject(s)
                    val expire = json.optLong("expire_ts")
                    // A stored -1 never expires, while 0, as when expire_ts is missing, counts as
                    // expired. A record written at 1000 with t of 500 is served until 1500.
                    if (expire == -1L || (expire > 0 && System.currentTimeMillis() < expire)) {
                        return json.optString("data")
                    } else {
                        prefs?.edit()?.remove(key)?.apply()
                    }
                }
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    fun <T: JsonModel> getObject(key: String, clazz: Class<T>): T? {
        try {
            if (prefs != null) {
                val s = prefs!!.getString(key, null)
                if (s != null) {
                    val json = JSONObject(s)
                    val expire = json.optLong("expire_ts")
                    if (expire == -1L || (expire > 0 && System.currentTimeMillis() < expire)) {
                        // The whole record, expire_ts included, goes to JsonModel.parse.
                        return JsonModel.parse<T>(json, clazz)
                    } else {
                        prefs?.edit()?.remove(key)?.apply()
                    }
                }
            }
        } catch (t: Throwable) {
        }
        return null
    }

    fun putString(key: String, s: String?, t: Long) {
        val json = JSONObject()
        json.put("data", s)
        // t is a time to live in milliseconds, except -1, which is stored as is to mean no expiry.
        json.put("expire_ts", if (t == -1L) t else System.currentTimeMillis() + t)
        prefs?.edit()?.putString(key, json.toString())?.apply()
    }

    fun putObject(key: String, data: JsonModel, t: Long) {
        val json = data.toJson()
        json.put("expire_ts", if (t == -1L) t else System.currentTimeMillis() + t)
        prefs?.edit()?.putString(key, json.toString())?.apply()
    }
}
