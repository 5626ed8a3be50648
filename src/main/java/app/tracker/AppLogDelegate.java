/*
 * Defines every operation of one tracking instance: the static AppLog facade forwards to an
 * implementation of it, and AppLogFinder returns one per app id. Most methods have a same-named
 * AppLog wrapper. Others have none and are reached only through an instance from
 * AppLog.getDelegate or AppLogFinder: getRouter, getEventCount, getDataUploader, setMaxCacheSize,
 * setBlockedKeyArray, setApplicationContext, getAppKey, isDebugMode, setEventFormat,
 * getDataProcessor and getNetCallback. Listeners and plugins are registered through add and remove
 * pairs.
 */
package app.tracker;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import app.tracker2.DataUploader;
import app.tracker2.EventFormat;
import app.tracker2.EventRouter;
import app.tracker2.RemoteConfig;
import net.NetClient;
import processor.DataProcessor;

public interface AppLogDelegate {
    void setUserProfile(JSONObject profile);

    void setParamsProvider(ParamsProvider provider);

    void setUserName(String name);

    void setRegion(String region);

    void setNetCallback(NetCallback callback);

    void setIdListener(@Nullable IdChangeListener listener);

    void bindView(View view);

    void setDefaultParams(HashMap<String, Object> params);

    void setAutoTrack(boolean autoTrack);

    void addEventCallback(EventStatusListener eventStatusListener);

    void setViewTag(View view, String tag);

    void setAppName(String appName);

    String getSessionToken();

    void setAlias(String alias);

    void setChannel(String channel);

    /**
     * Has no AppLog wrapper; the facade's setContext and initContext call separate methods, so
     * these are three distinct entry points.
     */
    void setApplicationContext(Context context);

    void removeEventCallback(EventStatusListener eventStatusListener);

    void setCustomParams(Map<String, String> customParams);

    void setJsonCallback(JsonCallback jsonCallback);

    ParamsProvider getParamsProvider();

    void stop();

    void setLocalConfig(JSONObject json);

    void setViewIdentifier(View view, String id);

    void setObjectTag(Object obj, String tag);

    void addFilter(EventFilter filter);

    /**
     * Array form with no boolean, alongside setBlockedKeys(List, boolean); only the list form is
     * reachable from AppLog.
     */
    void setBlockedKeyArray(String[] keys);

    void initWithActivity(@NonNull Context context, @NonNull InitConfig config, Activity activity);

    /**
     * Backs AppLog.isDebug. isDebugMode is a separate method with no wrapper, and
     * AppLog.setDebugFlag writes LogSwitch.debug without calling either.
     */
    boolean isDebug();

    void setSessionName(String sessionName);

    boolean isClassIgnored(Class<?> clazz);

    void setDataProcessor(DataProcessor processor);

    void setAppBundle(String bundle);

    /**
     * Reached from AppLog without the lock, flag check or stats-name default that init and
     * initWithActivity get.
     */
    void initWithConfig(Context context, Map<String, String> params, boolean customTracking, Level level);

    boolean isViewExposed(View view);

    void setBlockedKeys(List<String> keys, boolean filter);

    void setHeaderData(JSONObject header);

    String getInstallId();

    boolean isDataSyncing();

    void initContext(Context context);

    void setLogEnabled(boolean enabled);

    ExperimentConfig getExperimentConfig(@NonNull String appId);

    void setMaxCacheSize(int maxCacheSize);

    void setViewData(View view, JSONObject data);

    String getAppKey();

    String getUserAgent();

    void setObjectData(Object obj, JSONObject data);

    JSONObject getHeaderJson();

    void setViewPage(View view, String page);

    JsonCallback getJsonCallback();

    void setAccount(Account account);

    String getProcessName();

    void setEncryptEnabled(boolean enabled);

    RemoteConfig getConfig();

    void setCustomHeader(String key, String value);

    void trackViewExposure(View view);

    void trackEvent(@NonNull String event);

    /**
     * AppLog calls this only inside its synchronized guard, after replacing an empty or null stats
     * name with applog_stats, so on the default instance the config arrives with a non-empty name;
     * initWithActivity gets the same treatment.
     */
    void init(@NonNull Context context, @NonNull InitConfig config);

    void setContext(Context context);

    DataUploader getDataUploader();

    String getSessionId();

    String getAppName();

    void setProcessName(String processName);

    void addPlugin(AppLogPlugin plugin);

    String getLocalId();

    void setMaxRetries(int retries, SendPolicy policy);

    boolean isTrackingEnabled();

    void setLevelParamsProvider(LevelParamsProvider provider);

    String getAbVersion();

    void setHeaderValue(String key, String value);

    ViewExposureManager getViewExposureManager();

    void flush();

    void removePlugin(AppLogPlugin plugin);

    void sendEventWithCallback(JSONObject eventJson, ResultCallback callback);

    JSONObject getViewData(View view);

    @Deprecated
    String getAid();

    String getAppId();

    Context getContext();

    String getDid();

    @Nullable
    JSONObject getHeader();

    NetClient getNetClient();

    String getSdkVersion();

    String getUdid();

    void setUserId(String userId);

    void setExtraInfo(Object extra);

    void resetSession();

    void clearState();

    void ignoreClasses(Class<?>... classes);

    void setSessionInterval(long interval);

    void setSecretKey(String secretKey);

    void setSessionParams(JSONObject params);

    void setExtraProperty(String key, Object value);

    void setSessionTimeout(Long timeout);

    boolean isRunning();

    boolean isSdkReady();

    void trackEventData(String label, JSONObject json);

    void sendEventWithPriority(@NonNull String event, @Nullable Bundle params, int flag);

    boolean isAutoLogEnabled();

    void recordTouch(float x, float y, String action);

    void setConfigProvider(RemoteConfig provider);

    /**
     * The AnyThread annotation declares that implementations accept this call from any thread.
     */
    @AnyThread
    void setIdBindListener(@Nullable IdChangeListener listener);

    void removeEventV3Listener(EventV3Listener eventV3);

    /**
     * Nullable result whose type is taken from def; the typed variant below adds a Class argument.
     */
    @Nullable
    <T> T getConfigValue(String key, T def);

    void setViewParams(View view, JSONObject params);

    Map<String, String> getCustomParams();

    String buildUrl(Context context, String url, boolean flag, Level level);

    void trackDialog(Dialog dialog, String tag);

    void onEventV3(@NonNull String event, @Nullable JSONObject json);

    EventRouter getRouter();

    int getEventCount();

    void sendEventWithBundle(@NonNull String event, @Nullable Bundle params);

    void setEventEnabled(boolean enabled);

    void trackClasses(Class<?>... classes);

    void setPrivacyStatus(boolean enabled, String channel);

    void requestPermission(Activity activity, int requestCode);

    <T> T getConfigValueTyped(String key, T def, Class<T> clazz);

    void setEventParams(JSONObject params);

    DataProcessor getDataProcessor();

    void addEventV3Listener(EventV3Listener eventV3);

    void clearCache();

    void start();

    boolean isDebugMode();

    void setUserUniqueId(String userUniqueId);

    void setEventFormat(EventFormat format);

    InitConfig getInitConfig();

    /**
     * Backs AppLog.isInitialized, which does not depend on AppLog's own initialized flag.
     */
    boolean isInitialized();

    /**
     * Declares the reflection and JSON checked exceptions that AppLog.handleUri passes straight to
     * its callers.
     */
    void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void trackActivity(Activity activity, JSONObject json);

    void trackCustomEvent(@NonNull String label, @Nullable JSONObject json);

    boolean isEncrypted();

    void setRemoteHeader(JSONObject header);

    void initActivity(Activity activity);

    void sendEventWithResult(JSONObject eventJson, ResultCallback callback);

    void sendEventWithRetry(@NonNull String event, @Nullable JSONObject eventJson, int retryTimes);

    /**
     * Counterpart of setNetCallback, but unlike the setter it has no AppLog wrapper.
     */
    NetCallback getNetCallback();

    void bindIdentity(Map<String, String> identity, IDBindCallback callback);
}
