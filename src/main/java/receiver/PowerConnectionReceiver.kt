package receiver

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import battery.BatteryMonitor

/** Registered by AdsManager: plugging or unplugging power refreshes the battery state the ad user analysis reads. */
object PowerConnectionReceiver : BroadcastReceiver() {
    private var app: Application? = null

    fun register(application: Application) {
        if (app != null) return
        app = application
        application.registerReceiver(this, IntentFilter(Intent.ACTION_POWER_CONNECTED).apply { addAction(Intent.ACTION_POWER_DISCONNECTED) })
    }

    fun unregister() {
        app?.unregisterReceiver(this)
        app = null
    }

    override fun onReceive(context: Context, intent: Intent) = BatteryMonitor.refresh()
}
