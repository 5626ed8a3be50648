/*
 * Returns a string parameter map for a given Level; installed through setLevelParamsProvider.
 */
package app.tracker;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface LevelParamsProvider {
    HashMap<String, String> getLevelParams(Level level);
}
