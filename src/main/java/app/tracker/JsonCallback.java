/*
 * Single-method hook, set through setJsonCallback, that receives a JSONObject.
 */
package app.tracker;

import org.json.JSONObject;

public interface JsonCallback {
    void onJsonReceived(JSONObject jsonObj);
}
