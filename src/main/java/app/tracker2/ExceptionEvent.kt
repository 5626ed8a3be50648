/*
 * Wraps a Throwable as an event in the exception category, with its message as the value and its
 * printed stack trace as a parameter.
 */
package app.tracker2

import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONObject

class ExceptionEvent(override val type: String, val throwable: Throwable) : Event {
    override fun category(): String {
        return "exception"
    }

    override fun toJson(): JSONObject {
        return AppLogUtils.eventJson(this)
    }

    override fun value(): Any {
        // Falls back to an empty string when the message is null.
        return throwable.message ?: ""
    }

    override fun fillParams(params: JSONObject) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        throwable.printStackTrace(pw)
        params.put("stack", sw.toString())
    }

}
