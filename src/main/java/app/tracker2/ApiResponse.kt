/*
 * Parses a JSON response text into an ApiResponse, turning only its data object into the given
 * JsonModel class through JsonModel.parse.
 */
package app.tracker2

import org.json.JSONObject

class ApiResponse<T : JsonModel> {

    /**
     * Stays null until Factory.parse fills it.
     */
    var data: T? = null

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {

        fun <T: JsonModel> parse(json: String?, clazz: Class<T>): ApiResponse<T> {
            val j = JSONObject(json)
            val r = ApiResponse<T>()
            j.optInt("code")
            j.optString("message")
            r.data = JsonModel.parse(j.optJSONObject("data"), clazz)
            return r
        }
    }
}
