// Stand-in for WifiUtils (com.thanosfisherman.wifiutils), which no registry here serves: only the members this app calls.
package com.thanosfisherman.wifiutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

fun interface ScanResultsListener {
    fun onScanResults(scanResults: List<ScanResult>)
}

/** Starts a WiFi scan and hands the results to the listener on the main thread. */
class WifiUtils private constructor(context: Context) {
    private val context = context.applicationContext
    private val wifi = this.context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private var listener: ScanResultsListener? = null

    fun scanWifi(listener: ScanResultsListener) = apply { this.listener = listener }

    @Suppress("DEPRECATION")
    fun start() {
        val l = listener ?: return
        val receiver = object : BroadcastReceiver() {
            var done = false

            override fun onReceive(c: Context, intent: Intent) {
                if (done) return
                done = true
                context.unregisterReceiver(this)
                l.onScanResults(wifi.scanResults)
            }
        }
        context.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        if (!wifi.startScan()) receiver.onReceive(context, Intent())
    }

    companion object {
        @JvmStatic
        fun withContext(context: Context) = WifiUtils(context)
    }
}
