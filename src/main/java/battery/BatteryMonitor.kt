package battery

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.blankj.utilcode.util.Utils

/** The battery state from the sticky ACTION_BATTERY_CHANGED broadcast, read on start() and refresh(). */
object BatteryMonitor {
    /** [chargingStatus] is BatteryManager's status (2 charging, 5 full), [chargeType] its plug type (1 AC). */
    class BatteryInfo(val chargingStatus: Int, val chargeType: Int, val percent: Float)

    var batteryInfo: BatteryInfo? = null
        private set

    fun start() = refresh()

    fun refresh() {
        val intent = Utils.getApp().registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        batteryInfo = BatteryInfo(
            intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1), intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
            intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100f / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        )
    }
}
