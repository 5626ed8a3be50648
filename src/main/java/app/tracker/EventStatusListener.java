/*
 * Callback for user, session and header changes and for per-event errors and completion, added and
 * removed through addEventCallback and removeEventCallback; only onSessionChanged may throw
 * JSONException.
 */
package app.tracker;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventStatusListener {
    void onUserChanged(boolean isRegister, JSONObject json);

    void onSessionChanged(boolean isBackground, String sessionId, String userId, String deviceId, String sessionToken, String sessionName, String appId) throws JSONException;

    void onHeaderChanged(boolean isRegister, JSONObject json);

    void onEventError(String errorMessage, String errorCode);

    void onEventCompleted(String eventName, String status, String message);
}
