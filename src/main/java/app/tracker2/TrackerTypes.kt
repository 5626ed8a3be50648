package app.tracker2

import android.app.Application
import android.content.SharedPreferences
import android.util.Log
import app.tracker.AppLogDelegate
import com.bytedance.bdtracker.f_2
import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/** One monitor record: its JSON is built by [AppLogUtils.eventJson]. */
interface Event {
    val type: String
    fun category(): String
    fun toJson(): JSONObject
    fun value(): Any
    fun fillParams(params: JSONObject)
}

/** Takes monitor traces (AppLogDelegate.getRouter). */
fun interface EventRouter {
    fun sendTrace(data: Event)
}

/** The report callback of the monitor: merges the traces before they are sent. */
interface TraceDedupCallback {
    fun dedu(dataList: List<f_2>): List<f_2>
}

interface RemoteConfig

interface DataUploader

interface EventFormat

object LogSwitch {
    @JvmField
    var debug = false
}

/** The engines by app id; each AppLogImpl adds itself on init. */
object AppLogFactory {
    internal val instances = ConcurrentHashMap<String, AppLogDelegate>()

    @JvmStatic
    fun getInstance(appId: String): AppLogDelegate? = instances[appId]
}

object AppLogUtils {
    /** True (and the message logged) when [initialized]. */
    @JvmStatic
    fun checkAlreadyInitialized(initialized: Boolean, msg: String) = initialized.also { if (it) Log.w("AppLog", msg) }

    @JvmStatic
    fun isEmpty(s: String?) = s.isNullOrEmpty()

    @JvmStatic
    fun eventJson(e: Event): JSONObject = JSONObject().put("metrics_category", e.category()).put("metrics_name", e.type)
        .put("metrics_value", e.value()).put("params", JSONObject().also(e::fillParams))
}

object SpUtils {
    fun open(app: Application, name: String, mode: Int): SharedPreferences? = app.getSharedPreferences(name, mode)
}

/** A model kept as JSON (through Gson). */
open class JsonModel {
    fun toJson() = JSONObject(gson.toJson(this))

    companion object {
        private val gson = Gson()

        fun <T : JsonModel> parse(json: JSONObject?, clazz: Class<T>): T? = json?.let { gson.fromJson(it.toString(), clazz) }
    }
}
