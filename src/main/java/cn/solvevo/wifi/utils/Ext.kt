package cn.solvevo.wifi.utils

import android.text.Html
import app.tracker.AppLog
import org.json.JSONObject

/** Sends an analytics event (TrackingEvents) through the AppLog facade. */
fun reportEvent(event: String) = AppLog.onEventV3(event, JSONObject())

fun reportEventWithParams(event: String, params: Map<String, Any>) = AppLog.onEventV3(event, JSONObject(params))

fun String.toHtmlSpanned(): CharSequence = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
