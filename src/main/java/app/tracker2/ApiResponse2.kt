package app.tracker2

import org.json.JSONObject

class ApiResponse2<T : JsonModel> {

    var data: T? = null

    companion object {
        @JvmField
        val FACTORY = Factory()
    }

    class Factory {

        fun <T: JsonModel> parse(json: String?, clazz: Class<T>): ApiResponse2<T> {
            val j = JSONObject(json)
            val r = ApiResponse2<T>()
            // code and message are read but discarded; only data is returned. Unparseable input
            // throws.
            j.optInt("code")
            j.optString("message")
            r.data = JsonModel.parse(j.optJSONObject("data"), clazz)
            return r
        }
    }
}
