package app.api

/** One step of the WiFi connect dialog. */
data class StatusItem(val content: String, var state: Int)
