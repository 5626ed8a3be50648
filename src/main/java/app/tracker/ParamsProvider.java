/*
 * Returns a string map on request; installed and read back through setParamsProvider and
 * getParamsProvider.
 */
package app.tracker;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
