/*
 * Exposes the tracking SDK as static calls that go to one shared AppLogDelegate, built as an
 * AppLogImpl when the class is first loaded. Apart from init, initWithActivity, setDebugFlag,
 * createDelegate and getDelegate, every method is a one-line pass-through, so arguments, return
 * values, nulls and thrown exceptions come straight from the delegate. setDebugFlag writes the
 * static LogSwitch.debug instead of calling the delegate. init and initWithActivity hold a lock on
 * AppLog.class, refuse a second start through a shared flag, and give the config a default stats
 * name before handing it on. Calls made before either init variant still reach the same delegate,
 * which decides how to handle them.
 */
package app.tracker;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;
import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ResultCallback;
import config.ExperimentConfig;
import config.NetCallback;
import app.tracker2.AppLogImpl;
import app.tracker2.AppLogUtils;
import app.tracker2.LogSwitch;
import app.tracker2.RemoteConfig;
import net.NetClient;
import processor.DataProcessor;

/**
 * The only static fields here are the shared delegate and the initialized flag, so the wrappers
 * keep no state of their own and read or change the delegate's state.
 */
public final class AppLog {
    /**
     * Built by createDelegate during class initialization, so the first use of any AppLog member
     * constructs the AppLogImpl before that member runs. Because the field is final it is never
     * replaced: configuration calls change this one object, and getDelegate returns the same
     * reference.
     */
    public static final AppLogDelegate delegate = createDelegate();

    /**
     * Guards only init and initWithActivity, which both read and set it while holding the
     * AppLog.class lock; volatile makes a write visible to later reads on other threads. It is
     * public and writable, so setting it back to false lets an init call through again.
     * isInitialized does not read it.
     */
    public static volatile boolean initialized = false;

    /**
     * Returns the delegate's map as is, with no copy made in this wrapper, so whether changing it
     * affects the delegate depends on the implementation.
     */
    public static Map<String, String> getCustomParams() {
        return delegate.getCustomParams();
    }

    public static void removePlugin(AppLogPlugin plugin) {
        delegate.removePlugin(plugin);
    }

    public static String getSdkVersion() {
        return delegate.getSdkVersion();
    }

    public static boolean isDebug() {
        return delegate.isDebug();
    }

    public static String getSessionId() {
        return delegate.getSessionId();
    }

    public static void setUserId(String userId) {
        delegate.setUserId(userId);
    }

    public static String getSessionToken() {
        return delegate.getSessionToken();
    }

    public static void setDataProcessor(DataProcessor processor) {
        delegate.setDataProcessor(processor);
    }

    public static void setCustomParams(Map<String, String> customParams) {
        delegate.setCustomParams(customParams);
    }

    public static void setAccount(Account account) {
        delegate.setAccount(account);
    }

    public static String getUdid() {
        return delegate.getUdid();
    }

    public static void setParamsProvider(ParamsProvider provider) {
        delegate.setParamsProvider(provider);
    }

    public static String getInstallId() {
        return delegate.getInstallId();
    }

    public static void setConfigProvider(RemoteConfig provider) {
        delegate.setConfigProvider(provider);
    }

    public static String getUserAgent() {
        return delegate.getUserAgent();
    }

    public static void setHeaderValue(String key, String value) {
        delegate.setHeaderValue(key, value);
    }

    public static ViewExposureManager getViewExposureManager() {
        return delegate.getViewExposureManager();
    }

    public static void setUserProfile(JSONObject profile) {
        delegate.setUserProfile(profile);
    }

    public static JSONObject getViewData(View view) {
        return delegate.getViewData(view);
    }

    public static void setAutoTrack(boolean autoTrack) {
        delegate.setAutoTrack(autoTrack);
    }

    /**
     * Reports the delegate's own state, not the initialized flag above. Because init sets the flag
     * before delegate.init starts, the two can disagree.
     */
    public static boolean isInitialized() {
        return delegate.isInitialized();
    }

    /**
     * Bypasses the delegate and writes the static LogSwitch.debug, so the setting is not scoped to
     * this delegate. setLogEnabled and isDebug go through the delegate instead.
     */
    public static void setDebugFlag(boolean enabled) {
        LogSwitch.debug = enabled;
    }

    public static void trackViewExposure(View view) {
        delegate.trackViewExposure(view);
    }

    public static void setLogEnabled(boolean enabled) {
        delegate.setLogEnabled(enabled);
    }

    public static void trackClasses(Class<?>... classes) {
        delegate.trackClasses(classes);
    }

    /**
     * The list and the boolean are passed on as given. The delegate also has setBlockedKeyArray,
     * which has no wrapper here.
     */
    public static void setBlockedKeys(List<String> keys, boolean filter) {
        delegate.setBlockedKeys(keys, filter);
    }

    public static void ignoreClasses(Class<?>... classes) {
        delegate.ignoreClasses(classes);
    }

    public static void setNetCallback(NetCallback netCallback) {
        delegate.setNetCallback(netCallback);
    }

    /**
     * The check, the flag write and the delegate.init call all happen inside one synchronized
     * block, so two threads calling at once cannot both reach delegate.init.
     */
    public static void init(@NonNull Context context, @NonNull InitConfig config) {
        synchronized (AppLog.class) {
            // When the helper reports the flag as already set, the call returns early and touches
            // neither config nor the delegate; the message text is handed to the helper.
            if (AppLogUtils.checkAlreadyInitialized(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            // Set before delegate.init runs, so if that call throws, the flag stays true and every
            // later init or initWithActivity returns early without retrying.
            initialized = true;
            // TextUtils.isEmpty is true for both null and an empty string, so either gets the
            // default. The caller's config object is changed in place and still holds applog_stats
            // after the call.
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            delegate.init(context, config);
        }
    }

    public static void setUserName(String name) {
        delegate.setUserName(name);
    }

    /**
     * Same guard and defaulting as init, using the same flag, so whichever of the two runs first
     * blocks the other. Only the final delegate call differs, because it also passes the Activity.
     */
    public static void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity) {
        synchronized (AppLog.class) {
            if (AppLogUtils.checkAlreadyInitialized(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            initialized = true;
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            delegate.initWithActivity(context, config, activity);
        }
    }

    public static void setLevelParamsProvider(LevelParamsProvider provider) {
        delegate.setLevelParamsProvider(provider);
    }

    public static void setViewTag(View view, String tag) {
        delegate.setViewTag(view, tag);
    }

    public static void setEventEnabled(boolean enabled) {
        delegate.setEventEnabled(enabled);
    }

    public static void setViewPage(View view, String page) {
        delegate.setViewPage(view, page);
    }

    public static void recordTouch(float x, float y, String action) {
        delegate.recordTouch(x, y, action);
    }

    public static boolean isViewExposed(View view) {
        return delegate.isViewExposed(view);
    }

    public static void setSessionName(String sessionName) {
        delegate.setSessionName(sessionName);
    }

    public static boolean isClassIgnored(Class<?> clazz) {
        return delegate.isClassIgnored(clazz);
    }

    public static void setExtraProperty(String key, Object value) {
        delegate.setExtraProperty(key, value);
    }

    public static boolean isSdkReady() {
        return delegate.isSdkReady();
    }

    public static void setDefaultParams(HashMap<String, Object> params) {
        delegate.setDefaultParams(params);
    }

    public static boolean isEncrypted() {
        return delegate.isEncrypted();
    }

    /**
     * The AnyThread annotation marks this as callable from any thread; the wrapper adds no locking
     * of its own. setIdListener at the end takes the same listener type but maps to a separate
     * delegate method.
     */
    @AnyThread
    public static void setIdBindListener(@Nullable IdChangeListener listener) {
        delegate.setIdBindListener(listener);
    }

    public static boolean isTrackingEnabled() {
        return delegate.isTrackingEnabled();
    }

    public static void setEncryptEnabled(boolean enabled) {
        delegate.setEncryptEnabled(enabled);
    }

    public static boolean isRunning() {
        return delegate.isRunning();
    }

    /**
     * Takes a boxed Long, so null is passed through to the delegate unchanged. setSessionInterval
     * below takes a primitive long instead.
     */
    public static void setSessionTimeout(Long timeout) {
        delegate.setSessionTimeout(timeout);
    }

    public static boolean isDataSyncing() {
        return delegate.isDataSyncing();
    }

    public static void setPrivacyStatus(boolean enabled, String channel) {
        delegate.setPrivacyStatus(enabled, channel);
    }

    public static ExperimentConfig getExperimentConfig(@NonNull String appId) {
        return delegate.getExperimentConfig(appId);
    }

    public static void setSecretKey(String secretKey) {
        delegate.setSecretKey(secretKey);
    }

    /**
     * The reflection and JSON checked exceptions declared by the delegate are not caught here, so
     * callers must handle all five.
     */
    public static void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        delegate.handleUri(uri);
    }

    /**
     * Each call builds a fresh AppLogImpl. The static field keeps the one made during class
     * initialization; any other instance made here is independent of it and cannot be reached
     * through AppLog's static methods.
     */
    public static AppLogDelegate createDelegate() {
        return new AppLogImpl();
    }

    public static void setRemoteHeader(JSONObject header) {
        delegate.setRemoteHeader(header);
    }

    public static void addEventCallback(EventStatusListener eventStatusListener) {
        delegate.addEventCallback(eventStatusListener);
    }

    public static void resetSession() {
        delegate.resetSession();
    }

    public static void addFilter(EventFilter filter) {
        delegate.addFilter(filter);
    }

    public static void addEventV3Listener(EventV3Listener eventV3) {
        delegate.addEventV3Listener(eventV3);
    }

    public static void requestPermission(Activity activity, int requestCode) {
        delegate.requestPermission(activity, requestCode);
    }

    public static void setRegion(String region) {
        delegate.setRegion(region);
    }

    /**
     * Passes the given Context through rather than one stored earlier by setContext or
     * initContext; how flag and level change the URL is decided by the delegate.
     */
    public static String buildUrl(Context context, String url, boolean flag, Level level) {
        return delegate.buildUrl(context, url, flag, level);
    }

    public static void trackEvent(@NonNull String event) {
        delegate.trackEvent(event);
    }

    public static void setSessionInterval(long interval) {
        delegate.setSessionInterval(interval);
    }

    public static void addPlugin(AppLogPlugin plugin) {
        delegate.addPlugin(plugin);
    }

    public static void sendEventWithBundle(@NonNull String event, @Nullable Bundle params) {
        delegate.sendEventWithBundle(event, params);
    }

    public static void setProcessName(String processName) {
        delegate.setProcessName(processName);
    }

    public static void bindIdentity(Map<String, String> identity, IDBindCallback callback) {
        delegate.bindIdentity(identity, callback);
    }

    public static void sendEventWithPriority(@NonNull String event, @Nullable Bundle params, int flag) {
        delegate.sendEventWithPriority(event, params, flag);
    }

    public static void setCustomHeader(String key, String value) {
        delegate.setCustomHeader(key, value);
    }

    public static void clearCache() {
        delegate.clearCache();
    }

    public static void onEventV3(@NonNull String event, @Nullable JSONObject json) {
        delegate.onEventV3(event, json);
    }

    public static void trackDialog(Dialog dialog, String tag) {
        delegate.trackDialog(dialog, tag);
    }

    public static Context getContext() {
        return delegate.getContext();
    }

    public static void flush() {
        delegate.flush();
    }

    public static void sendEventWithRetry(@NonNull String event, @Nullable JSONObject eventJson, int retryTimes) {
        delegate.sendEventWithRetry(event, eventJson, retryTimes);
    }

    public static void setViewIdentifier(View view, String id) {
        delegate.setViewIdentifier(view, id);
    }

    /**
     * The type parameter is inferred from def, so the caller picks the result type, and nothing in
     * this wrapper checks the value against it. Nullable marks that null may come back.
     * getConfigValueTyped passes a Class as well.
     */
    @Nullable
    public static <T> T getConfigValue(String key, T def) {
        return delegate.getConfigValue(key, def);
    }

    public static void trackCustomEvent(@NonNull String label, @Nullable JSONObject json) {
        delegate.trackCustomEvent(label, json);
    }

    public static void setObjectTag(Object obj, String tag) {
        delegate.setObjectTag(obj, tag);
    }

    public static String getAbVersion() {
        return delegate.getAbVersion();
    }

    public static void setContext(Context context) {
        delegate.setContext(context);
    }

    public static void setViewData(View view, JSONObject data) {
        delegate.setViewData(view, data);
    }

    public static ParamsProvider getParamsProvider() {
        return delegate.getParamsProvider();
    }

    /**
     * Maps to initContext on the delegate, a method separate from setContext above; neither call
     * passes through the init guard.
     */
    public static void initContext(Context context) {
        delegate.initContext(context);
    }

    public static void start() {
        delegate.start();
    }

    @Deprecated
    public static String getAid() {
        return delegate.getAid();
    }

    public static void setAlias(String alias) {
        delegate.setAlias(alias);
    }

    public static void setUserUniqueId(String userUniqueId) {
        delegate.setUserUniqueId(userUniqueId);
    }

    public static JSONObject getHeaderJson() {
        return delegate.getHeaderJson();
    }

    public static void setEventParams(JSONObject params) {
        delegate.setEventParams(params);
    }

    public static void setAppBundle(String bundle) {
        delegate.setAppBundle(bundle);
    }

    public static RemoteConfig getConfig() {
        return delegate.getConfig();
    }

    public static void setHeaderData(JSONObject header) {
        delegate.setHeaderData(header);
    }

    public static void trackEventData(String label, JSONObject json) {
        delegate.trackEventData(label, json);
    }

    public static String getAppId() {
        return delegate.getAppId();
    }

    public static void setSessionParams(JSONObject params) {
        delegate.setSessionParams(params);
    }

    public static void bindView(View view) {
        delegate.bindView(view);
    }

    public static String getProcessName() {
        return delegate.getProcessName();
    }

    public static void setLocalConfig(JSONObject json) {
        delegate.setLocalConfig(json);
    }

    public static void setViewParams(View view, JSONObject params) {
        delegate.setViewParams(view, params);
    }

    public static String getDid() {
        return delegate.getDid();
    }

    public static void setChannel(String channel) {
        delegate.setChannel(channel);
    }

    public static void initActivity(Activity activity) {
        delegate.initActivity(activity);
    }

    public static boolean isAutoLogEnabled() {
        return delegate.isAutoLogEnabled();
    }

    public static void stop() {
        delegate.stop();
    }

    public static void trackActivity(Activity activity, JSONObject json) {
        delegate.trackActivity(activity, json);
    }

    @Nullable
    public static JSONObject getHeader() {
        return delegate.getHeader();
    }

    public static void setMaxRetries(int retries, SendPolicy policy) {
        delegate.setMaxRetries(retries, policy);
    }

    public static void setExtraInfo(Object extra) {
        delegate.setExtraInfo(extra);
    }

    public static JsonCallback getJsonCallback() {
        return delegate.getJsonCallback();
    }

    /**
     * Unlike init and initWithActivity, this takes no lock, neither checks nor sets the
     * initialized flag, and applies no stats-name default; it calls the delegate directly.
     */
    public static void initWithConfig(Context context, Map<String, String> params, boolean customTracking, Level level) {
        delegate.initWithConfig(context, params, customTracking, level);
    }

    public static void setObjectData(Object obj, JSONObject data) {
        delegate.setObjectData(obj, data);
    }

    public static <T> T getConfigValueTyped(String key, T def, Class<T> clazz) {
        return delegate.getConfigValueTyped(key, def, clazz);
    }

    public static void setJsonCallback(JsonCallback jsonCallback) {
        delegate.setJsonCallback(jsonCallback);
    }

    public static void sendEventWithCallback(JSONObject eventJson, ResultCallback callback) {
        delegate.sendEventWithCallback(eventJson, callback);
    }

    public static String getLocalId() {
        return delegate.getLocalId();
    }

    public static void clearState() {
        delegate.clearState();
    }

    public static void sendEventWithResult(JSONObject eventJson, ResultCallback callback) {
        delegate.sendEventWithResult(eventJson, callback);
    }

    public static InitConfig getInitConfig() {
        return delegate.getInitConfig();
    }

    public static void removeEventCallback(EventStatusListener eventStatusListener) {
        delegate.removeEventCallback(eventStatusListener);
    }

    /**
     * Gives access to delegate methods that have no static wrapper here, such as getRouter,
     * getEventCount, getDataUploader and setMaxCacheSize, on the same instance the wrappers use.
     */
    public static AppLogDelegate getDelegate() {
        return delegate;
    }

    public static void removeEventV3Listener(EventV3Listener eventV3) {
        delegate.removeEventV3Listener(eventV3);
    }

    public static NetClient getNetClient() {
        return delegate.getNetClient();
    }

    public static void setAppName(String appName) {
        delegate.setAppName(appName);
    }

    public static String getAppName() {
        return delegate.getAppName();
    }

    /**
     * Calls a different delegate method from setIdBindListener, even though both accept an
     * IdChangeListener, so a listener registered through one is not registered through the other.
     */
    public static void setIdListener(@Nullable IdChangeListener listener) {
        delegate.setIdListener(listener);
    }
}
