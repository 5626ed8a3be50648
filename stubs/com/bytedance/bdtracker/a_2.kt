// Stand-in for RangersAppLog's internal engine a_2 and trace record f_2 (obfuscated SDK names kept as the app writes them), which no registry here serves.
// app.tracker2.MonitorHandler uses them (and TraceDedupCallback.dedu in TrackerTypes.kt takes f_2 lists): d is the app instance (its appId names the monitor thread;
// its logger takes the log lines and drops them), e switches tracing on, n.process gets each new trace and does nothing, f_2.o holds the trace's JSON,
// m() is the uploader (writer.save runs on the monitor thread; report runs with i's reportParams() once i's state() is not 0), and e(l) follows each report.
// Nothing is sent: Writer.saved keeps the saved traces and Uploader.reports counts the reports. TrackerTest reads both, sets e.isEnabled, i and its state,
// and makes the a_2 (nothing in src/main makes one).
package com.bytedance.bdtracker

import org.json.JSONObject

class a_2(appId: String) {
    class Logger { fun log(level: Int, msg: String, vararg args: Any?) {} }
    class Instance(val appId: String) { val logger = Logger() }
    class Switch { var isEnabled = false }
    class Processor { fun process(instance: Instance, trace: f_2) {} }
    class Writer {
        val saved = java.util.concurrent.CopyOnWriteArrayList<f_2>()
        fun save(traces: List<f_2>) { saved += traces }
    }
    class Uploader {
        val writer = Writer()
        var reports = 0
        fun report(appId: String, params: JSONObject, callback: Any?) { reports++ }
    }
    class Reporter {
        var state = 0
        fun state() = state
        fun reportParams() = JSONObject()
    }

    val d = Instance(appId)
    val e = Switch()
    var i: Reporter? = null
    var l = 0L
    val n = Processor()
    private val uploader = Uploader()

    fun m() = uploader
    fun e(delay: Long) {}
}

class f_2 {
    var o = JSONObject()
}
