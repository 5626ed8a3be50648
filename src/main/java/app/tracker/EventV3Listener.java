/*
 * Listener registered through addEventV3Listener, with one callback taking an event name and
 * optional JSON and another taking recorded-event fields.
 */
package app.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventV3Listener {
    void onEventV3(@NonNull String log_type, @Nullable JSONObject stats);

    void onEventRecorded(@NonNull String tag, @NonNull String event_type, String event_id, long module_time, long duration, String event_name);
}
