// Stand-in for RangersAppLog's internal engine and trace record (obfuscated SDK names kept as the app writes them): only the members MonitorHandler uses; nothing is sent, saves and reports are only kept.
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
