/*
 * Implements the analytics delegate entirely in memory. init registers the instance in
 * AppLogFactory under its app id. send builds each event from the shared event params, merged with
 * the call's own params, appends it to events and then notifies the v3 listeners. Most setters
 * store their value under a fixed string key in state, and the matching getter reads it back. View
 * and object annotations live in weak maps, so they disappear with their keys.
 */
package app.tracker2

import android.accounts.Account
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.tracker.AppLogDelegate
import app.tracker.AppLogPlugin
import app.tracker.EventFilter
import app.tracker.EventStatusListener
import app.tracker.EventV3Listener
import app.tracker.IdChangeListener
import app.tracker.InitConfig
import app.tracker.JsonCallback
import app.tracker.LevelParamsProvider
import app.tracker.ParamsProvider
import app.tracker.SendPolicy
import callback.ResultCallback
import com.bytedance.applog.Level
import com.bytedance.applog.exposure.ViewExposureManager
import com.bytedance.applog.oneid.IDBindCallback
import config.ExperimentConfig
import config.NetCallback
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import net.NetClient
import org.json.JSONObject
import processor.DataProcessor

/**
 * The analytics engine, kept local: settings go to [state], views' tags and data to [objects], and every sent event
 * ({"event", "params", "time"}) to [events], which can be read back. Nothing is uploaded.
 */
class AppLogImpl : AppLogDelegate {
    /**
     * Appended to only by send and emptied by clearCache, and getEventCount reports its size.
     * Being copy-on-write, readers iterating it see a snapshot while send appends.
     */
    val events = CopyOnWriteArrayList<JSONObject>()
    /**
     * Filled only through router: each Event passed to sendTrace is added here.
     */
    val traces = CopyOnWriteArrayList<Event>()
    /**
     * Backs keep and read; keys are the literal strings in each setter, for example setUserId
     * stores under "userId". clearState empties it, including the channel stored by init.
     */
    val state = HashMap<String, Any?>()
    /**
     * Weak keys let a view or object be collected along with its annotation JSON. obj creates the
     * entry on first use.
     */
    private val objects = WeakHashMap<Any, JSONObject>()
    /**
     * Holds a view only after trackViewExposure marks it, and the entry goes away when the view is
     * collected.
     */
    private val exposed = WeakHashMap<View, Boolean>()
    /**
     * Changed in place by setHeaderValue and the header merges. getHeader and getHeaderJson return
     * this same instance, so callers see later changes.
     */
    private val header = JSONObject()
    /**
     * Base params copied into every sent event. setEventParams only adds or overwrites keys; it
     * never removes them.
     */
    private val eventParams = JSONObject()
    /**
     * Local config read by getConfigValue, getConfigValueTyped and getAbVersion, and filled only
     * by setLocalConfig.
     */
    private val config = JSONObject()
    private val classes = HashSet<Class<*>>()
    private val ignored = HashSet<Class<*>>()
    private val blocked = HashSet<String>()
    /**
     * Of the four listener lists, only v3Listeners is called by send; the other three are only
     * added to and removed from.
     */
    private val plugins = CopyOnWriteArrayList<AppLogPlugin>()
    private val filters = CopyOnWriteArrayList<EventFilter>()
    private val statusListeners = CopyOnWriteArrayList<EventStatusListener>()
    private val v3Listeners = CopyOnWriteArrayList<EventV3Listener>()
    /**
     * Hands every trace it receives to traces; getRouter exposes this one instance.
     */
    private val router = EventRouter { traces += it }
    /**
     * One random id per instance. It is returned by every device-id getter and added to buildUrl,
     * so a new instance has a different id.
     */
    private val did = UUID.randomUUID().toString()
    /**
     * Replaced by resetSession; getSessionId and getSessionToken both return it.
     */
    private var sessionId = UUID.randomUUID().toString()
    private var context: Context? = null
    private var initConfig: InitConfig? = null
    /**
     * Only toggled by init, start and stop; send does not check it.
     */
    private var running = false
    /**
     * While false, send drops every event.
     */
    private var eventEnabled = true

    @Suppress("UNCHECKED_CAST")
    private fun <T> read(key: String) = state[key] as T
    private fun keep(key: String, value: Any?) { state[key] = value }
    /**
     * Returns the object's annotation JSON, creating and storing an empty one the first time.
     */
    private fun obj(o: Any) = objects.getOrPut(o) { JSONObject() }
    /**
     * Copies each top-level key of from into into, overwriting keys that already exist; a null
     * from does nothing. Values are put by reference, not deep-copied.
     */
    private fun merge(into: JSONObject, from: JSONObject?) { from?.keys()?.forEach { into.put(it, from.opt(it)) } }

    /**
     * Params start as a fresh copy of eventParams, round-tripped through a string so later changes
     * to eventParams don't alter stored events. Call params then override it: eventParams
     * {a:1,b:2} with params {b:3} gives {a:1,b:3}.
     */
    private fun send(event: String, params: JSONObject?) {
        if (!eventEnabled || event in blocked) return
        val p = JSONObject(eventParams.toString()).also { merge(it, params) }
        // The time is wall-clock milliseconds at the moment of sending.
        events += JSONObject().put("event", event).put("params", p).put("time", System.currentTimeMillis())
        // Listeners receive the same params object that was stored in events.
        v3Listeners.forEach { it.onEventV3(event, p) }
    }

    /**
     * A null bundle gives an empty JSON object.
     */
    private fun Bundle?.toJson() = JSONObject().also { j -> this?.run { keySet().forEach { j.put(it, get(it)) } } }

    /**
     * Prefers the application context so the stored context does not hold an activity. Registering
     * under config.appId replaces any earlier instance with the same id.
     */
    override fun init(context: Context, config: InitConfig) {
        this.context = context.applicationContext ?: context
        initConfig = config
        keep("channel", config.channel)
        AppLogFactory.instances[config.appId] = this
        running = true
    }

    override fun initWithActivity(context: Context, config: InitConfig, activity: Activity?) { init(context, config); initActivity(activity) }
    /**
     * Does not set initConfig, so isInitialized stays false afterwards. The params are copied into
     * state and may overwrite existing keys.
     */
    override fun initWithConfig(context: Context?, params: MutableMap<String, String>?, customTracking: Boolean, level: Level?) { initContext(context); params?.let(state::putAll); keep("customTracking", customTracking) }
    /**
     * Stores the context exactly as given, unlike init, which swaps in the application context.
     */
    override fun initContext(context: Context?) { this.context = context }
    override fun initActivity(activity: Activity?) = keep("activity", activity?.javaClass?.name)
    override fun setContext(context: Context?) { this.context = context }
    override fun setApplicationContext(context: Context?) { this.context = context }
    override fun getContext() = context
    override fun getInitConfig() = initConfig
    /**
     * Both this and isSdkReady become true only through init or initWithActivity.
     */
    override fun isInitialized() = initConfig != null
    override fun isSdkReady() = initConfig != null
    override fun start() { running = true }
    override fun stop() { running = false }
    override fun isRunning() = running
    override fun flush() {}
    override fun clearCache() = events.clear()
    override fun clearState() = state.clear()
    override fun getEventCount() = events.size

    /**
     * Each track and send variant below funnels into send. The Bundle variants convert the bundle
     * first, and the priority and retry arguments are not used.
     */
    override fun onEventV3(event: String, json: JSONObject?) = send(event, json)
    override fun trackEvent(event: String) = send(event, null)
    override fun sendEventWithBundle(event: String, params: Bundle?) = send(event, params.toJson())
    override fun sendEventWithPriority(event: String, params: Bundle?, flag: Int) = send(event, params.toJson())
    override fun sendEventWithRetry(event: String, eventJson: JSONObject?, retryTimes: Int) = send(event, eventJson)
    /**
     * The event name comes from the "event" field, or an empty name when it is absent or eventJson
     * is null, and the params come from "params".
     */
    override fun sendEventWithCallback(eventJson: JSONObject?, callback: ResultCallback?) = send(eventJson?.optString("event").orEmpty(), eventJson?.optJSONObject("params"))
    override fun sendEventWithResult(eventJson: JSONObject?, callback: ResultCallback?) = sendEventWithCallback(eventJson, callback)
    override fun trackCustomEvent(label: String, json: JSONObject?) = send(label, json)
    override fun trackEventData(label: String?, json: JSONObject?) = send(label.orEmpty(), json)
    /**
     * A null activity produces the name "page_null" through string concatenation, and trackDialog
     * likewise gives "dialog_null".
     */
    override fun trackActivity(activity: Activity?, json: JSONObject?) = send("page_" + activity?.javaClass?.simpleName, json)
    override fun trackDialog(dialog: Dialog?, tag: String?) = send("dialog_" + tag, null)
    /**
     * The coordinates are stored as doubles.
     */
    override fun recordTouch(x: Float, y: Float, action: String?) = send("touch", JSONObject().put("x", x.toDouble()).put("y", y.toDouble()).put("action", action))
    override fun setEventEnabled(enabled: Boolean) { eventEnabled = enabled }
    override fun isTrackingEnabled() = eventEnabled
    /**
     * Always clears first and keeps the keys only when filter is true, so setBlockedKeys(list,
     * false) unblocks every name.
     */
    override fun setBlockedKeys(keys: MutableList<String>?, filter: Boolean) { blocked.clear(); if (filter) keys?.let(blocked::addAll) }
    override fun setBlockedKeyArray(keys: Array<String>?) = setBlockedKeys(keys?.toMutableList(), true)
    override fun setEventParams(params: JSONObject?) = merge(eventParams, params)
    override fun addFilter(filter: EventFilter?) { filter?.let(filters::add) }
    override fun addPlugin(plugin: AppLogPlugin?) { plugin?.let(plugins::add) }
    override fun removePlugin(plugin: AppLogPlugin?) { plugins.remove(plugin) }
    override fun addEventCallback(eventStatusListener: EventStatusListener?) { eventStatusListener?.let(statusListeners::add) }
    override fun removeEventCallback(eventStatusListener: EventStatusListener?) { statusListeners.remove(eventStatusListener) }
    override fun addEventV3Listener(eventV3: EventV3Listener?) { eventV3?.let(v3Listeners::add) }
    override fun removeEventV3Listener(eventV3: EventV3Listener?) { v3Listeners.remove(eventV3) }
    override fun getRouter() = router

    override fun setUserUniqueId(userUniqueId: String?) = keep("userUniqueId", userUniqueId)
    override fun setUserId(userId: String?) = keep("userId", userId)
    override fun setUserName(name: String?) = keep("userName", name)
    override fun setAlias(alias: String?) = keep("alias", alias)
    override fun setAccount(account: Account?) = keep("account", account)
    override fun setUserProfile(profile: JSONObject?) = keep("userProfile", profile)
    override fun bindIdentity(identity: MutableMap<String, String>?, callback: IDBindCallback?) = keep("identity", identity)
    override fun setIdListener(listener: IdChangeListener?) = keep("idListener", listener)
    override fun setIdBindListener(listener: IdChangeListener?) = keep("idBindListener", listener)
    /**
     * All four id getters return the same per-instance random id.
     */
    override fun getDid() = did
    override fun getInstallId() = did
    override fun getUdid() = did
    override fun getLocalId() = did
    /**
     * The app id, the aid and the app key are all initConfig's appId, which is null before init.
     */
    override fun getAid() = getAppId()
    override fun getAppId() = initConfig?.appId
    override fun getAppKey() = getAppId()
    override fun getSdkVersion() = "local"
    override fun getUserAgent(): String? = System.getProperty("http.agent")
    override fun getSessionId() = sessionId
    override fun getSessionToken() = sessionId
    /**
     * The old id is discarded; getSessionId returns the new one from now on.
     */
    override fun resetSession() { sessionId = UUID.randomUUID().toString() }
    override fun setSessionName(sessionName: String?) = keep("sessionName", sessionName)
    override fun setSessionParams(params: JSONObject?) = keep("sessionParams", params)
    override fun setSessionInterval(interval: Long) = keep("sessionInterval", interval)
    override fun setSessionTimeout(timeout: Long?) = keep("sessionTimeout", timeout)

    /**
     * A null key is stored as the empty key. Under org.json, a null value removes the key instead
     * of storing it.
     */
    override fun setHeaderValue(key: String?, value: String?) { header.put(key.orEmpty(), value) }
    override fun setCustomHeader(key: String?, value: String?) = setHeaderValue(key, value)
    /**
     * Merges into the live header, so keys already there and missing from header are kept.
     */
    override fun setHeaderData(header: JSONObject?) = merge(this.header, header)
    override fun setRemoteHeader(header: JSONObject?) = setHeaderData(header)
    override fun getHeader() = header
    override fun getHeaderJson() = header
    override fun setCustomParams(customParams: MutableMap<String, String>?) = keep("customParams", customParams)
    override fun getCustomParams(): MutableMap<String, String>? = read("customParams")
    override fun setDefaultParams(params: HashMap<String, Any>?) = keep("defaultParams", params)
    /**
     * The key is prefixed, so setExtraProperty("x", v) stores under "extra_x" and a null key gives
     * "extra_null".
     */
    override fun setExtraProperty(key: String?, value: Any?) = keep("extra_$key", value)
    override fun setExtraInfo(extra: Any?) = keep("extraInfo", extra)
    override fun setParamsProvider(provider: ParamsProvider?) = keep("paramsProvider", provider)
    override fun getParamsProvider(): ParamsProvider? = read("paramsProvider")
    override fun setLevelParamsProvider(provider: LevelParamsProvider?) = keep("levelParamsProvider", provider)
    override fun setJsonCallback(jsonCallback: JsonCallback?) = keep("jsonCallback", jsonCallback)
    override fun getJsonCallback(): JsonCallback? = read("jsonCallback")
    override fun setNetCallback(callback: NetCallback?) = keep("netCallback", callback)
    override fun getNetCallback(): NetCallback? = read("netCallback")
    override fun getNetClient(): NetClient? = read("netClient")
    override fun setDataProcessor(processor: DataProcessor?) = keep("dataProcessor", processor)
    override fun getDataProcessor(): DataProcessor? = read("dataProcessor")
    override fun getDataUploader(): DataUploader? = read("dataUploader")
    override fun setEventFormat(format: EventFormat?) = keep("eventFormat", format)
    override fun setConfigProvider(provider: RemoteConfig?) = keep("config", provider)
    override fun getConfig(): RemoteConfig? = read("config")
    override fun setMaxRetries(retries: Int, policy: SendPolicy?) = keep("maxRetries", retries)
    override fun setMaxCacheSize(maxCacheSize: Int) = keep("maxCacheSize", maxCacheSize)

    /**
     * Merges, so repeated calls add or overwrite keys but never remove them.
     */
    override fun setLocalConfig(json: JSONObject?) = merge(config, json)
    @Suppress("UNCHECKED_CAST")
    override fun <T> getConfigValue(key: String?, def: T): T? = config.opt(key.orEmpty()) as T? ?: def
    /**
     * Returns the stored value only when it is an instance of clazz, so a stored "5" asked for as
     * Integer returns def.
     */
    override fun <T> getConfigValueTyped(key: String?, def: T, clazz: Class<T>): T = config.opt(key.orEmpty())?.takeIf(clazz::isInstance)?.let(clazz::cast) ?: def
    /**
     * optString gives an empty string when "ab_version" is absent.
     */
    override fun getAbVersion() = config.optString("ab_version")
    override fun getExperimentConfig(appId: String): ExperimentConfig? = read("experiment")

    override fun setAppName(appName: String?) = keep("appName", appName)
    override fun getAppName(): String? = read("appName")
    override fun setAppBundle(bundle: String?) = keep("appBundle", bundle)
    override fun setChannel(channel: String?) = keep("channel", channel)
    override fun setRegion(region: String?) = keep("region", region)
    override fun setProcessName(processName: String?) = keep("processName", processName)
    override fun getProcessName(): String? = read("processName")
    /**
     * Only the flag is stored; the channel argument is not kept.
     */
    override fun setPrivacyStatus(enabled: Boolean, channel: String?) = keep("privacy", enabled)
    override fun setSecretKey(secretKey: String?) = keep("secretKey", secretKey)
    override fun setEncryptEnabled(enabled: Boolean) = keep("encrypt", enabled)
    /**
     * This, isDebug and isAutoLogEnabled are true only when the stored value is Boolean true, so a
     * never-set flag reads false.
     */
    override fun isEncrypted() = state["encrypt"] == true
    override fun setLogEnabled(enabled: Boolean) = keep("log", enabled)
    override fun isDebug() = state["log"] == true
    /**
     * Reads the process-wide switch shared by every instance, not this instance's state.
     */
    override fun isDebugMode() = LogSwitch.debug
    override fun setAutoTrack(autoTrack: Boolean) = keep("autoTrack", autoTrack)
    override fun isAutoLogEnabled() = state["autoTrack"] == true
    override fun isDataSyncing() = false
    override fun requestPermission(activity: Activity?, requestCode: Int) = keep("permissionRequest", requestCode)
    override fun handleUri(uri: Uri?) = keep("uri", uri?.toString())
    /**
     * Appends device_id and aid query parameters after any existing ones. A null url starts from
     * an empty string.
     */
    override fun buildUrl(context: Context?, url: String?, flag: Boolean, level: Level?): String =
        Uri.parse(url.orEmpty()).buildUpon().appendQueryParameter("device_id", did).appendQueryParameter("aid", getAppId()).build().toString()

    /**
     * Null entries are dropped; this.classes is needed because the vararg parameter shadows the
     * field.
     */
    override fun trackClasses(vararg classes: Class<*>?) { classes.filterNotNull().let(this.classes::addAll) }
    override fun ignoreClasses(vararg classes: Class<*>?) { classes.filterNotNull().let(ignored::addAll) }
    override fun isClassIgnored(clazz: Class<*>?) = clazz in ignored
    /**
     * Each annotation call puts one key into the object's JSON, so setting a tag twice keeps only
     * the last value.
     */
    override fun bindView(view: View?) { view?.let { obj(it).put("bound", true) } }
    override fun setViewTag(view: View?, tag: String?) { view?.let { obj(it).put("tag", tag) } }
    override fun setViewPage(view: View?, page: String?) { view?.let { obj(it).put("page", page) } }
    override fun setViewIdentifier(view: View?, id: String?) { view?.let { obj(it).put("id", id) } }
    override fun setViewData(view: View?, data: JSONObject?) { view?.let { obj(it).put("data", data) } }
    override fun setViewParams(view: View?, params: JSONObject?) { view?.let { obj(it).put("params", params) } }
    /**
     * Gives null when the view was never annotated or has no data set.
     */
    override fun getViewData(view: View?): JSONObject? = view?.let { objects[it]?.optJSONObject("data") }
    override fun setObjectTag(obj: Any?, tag: String?) { obj?.let { obj(it).put("tag", tag) } }
    override fun setObjectData(obj: Any?, data: JSONObject?) { obj?.let { obj(it).put("data", data) } }
    override fun trackViewExposure(view: View?) { view?.let { exposed[it] = true } }
    /**
     * True only after trackViewExposure for this view; a null view gives false.
     */
    override fun isViewExposed(view: View?) = view != null && exposed[view] == true
    override fun getViewExposureManager(): ViewExposureManager? = read("exposureManager")
}
