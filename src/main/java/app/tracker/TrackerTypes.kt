package app.tracker

/** Set-up of the analytics engine: AppLog.init fills an empty [statsName] with "applog_stats". */
class InitConfig(val appId: String = "", val channel: String = "") {
    var statsName: String? = null
}

interface AppLogPlugin

interface EventFilter

interface IdChangeListener

interface SendPolicy
