/*
 * Checks the ads library's user analysis against the backend stub. The first test records two ad
 * clicks. The second raises device signals such as ringer mode, charging, Wi-Fi, motion, root and
 * debugging. In both, checkUserState reports state codes through its callback, and the tests
 * collect them and compare them with an expected list. They then read AdsManager's switches and
 * update flag, the reportUserToken bodies the backend received, and the helper's report map.
 */
package cn.solvevo.wifi

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BatteryManager
import android.provider.Settings
import cn.solvevo.wifi.utils.NetHelper
import com.daldero.library.ads.AdsManager
import com.daldero.library.ads.help.AppUserAnalyzeHelper
import com.zy.devicelibrary.utils.DeviceStateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSensor

class UserAnalyzeTest : AdTest() {
    @Test
    fun twoAdClicksTurnAdsOffAndReportTheUser() {
        NetHelper.instanceLazy.initApi()
        // Only state 2 is switched on, so the two clicks are expected to turn both ad switches off
        // and set the update flag.
        AppUserAnalyzeHelper.setEnableStates(state2 = true)
        repeat(2) { AdsManager.setUserClickState() }
        val codes = mutableListOf<Int>()
        AdsManager.checkUserState { codes += it }
        assertTrue(codes.toString(), 2 in codes)
        assertFalse(AdsManager.isEnableAd || AdsManager.isEnableSplashAd)
        assertTrue(AdsManager.userUpdateState)
        assertTrue(waitFor { backend.received("api/app/reportUserToken").isNotEmpty() })
        // The first report's JSON body marks state2 as 1.
        assertTrue(backend.received("api/app/reportUserToken")[0].contains("\"state2\":1"))
        // a raised flag reports at each check; the state-2 click and reportUserToken send nothing after the first report
        AdsManager.checkUserState {}
        assertTrue(waitFor { backend.received("api/app/reportUserToken").size == 2 })
        AdsManager.setUserClickState(true)
        AppUserAnalyzeHelper.reportUserToken()
        // The fixed half-second wait gives any unexpected request time to arrive before the count
        // is checked.
        Thread.sleep(500)
        assertEquals(2, backend.received("api/app/reportUserToken").size)
    }

    @Test
    fun ringerChargingWifiAndMotionRaiseTheirFlagsButOnlySwitchedOnesAct() {
        val (act, _) = screen()
        // Vibrate ringer, a charging broadcast with status 2, plug type 2 and level 40, an active
        // Wi-Fi connection, and an accelerometer for the motion samples.
        host.app.getSystemService(AudioManager::class.java)!!.ringerMode = AudioManager.RINGER_MODE_VIBRATE
        host.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, 2)
            .putExtra(BatteryManager.EXTRA_PLUGGED, 2).putExtra(BatteryManager.EXTRA_LEVEL, 40))
        shadowOf(host.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val sensors = shadowOf(host.app.getSystemService(SensorManager::class.java))
        val accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }
        // start() runs once a process (an earlier launch may have run it): let this test's start run.
        AppUserAnalyzeHelper.stop()
        // Resets the two private fields by reflection so that the start call below takes effect in
        // this process.
        listOf("started" to false, "firstSample" to true).forEach { (f, v) ->
            AppUserAnalyzeHelper::class.java.getDeclaredField(f).apply { isAccessible = true }.set(AppUserAnalyzeHelper, v)
        }
        AppUserAnalyzeHelper.start(act, 3)
        // Two samples that differ by 5 on x and y. The report's axisX later lists 0 then 5.
        listOf(floatArrayOf(0f, 0f, 9f), floatArrayOf(5f, 5f, 9f)).forEach {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, it).build())
        }
        val codes = mutableListOf<Int>()
        AdsManager.checkUserState { codes += it }
        val root = DeviceStateUtils.getRootState() == 1 // a host with an su binary counts as rooted
        // Codes 3 and 8 are expected only when the host itself looks rooted. The codes 5, 7, 12,
        // 13 and 15 are expected in every case.
        assertEquals(listOfNotNull(3.takeIf { root }, 5, 7, 8.takeIf { root }, 12, 13, 15), codes)
        Settings.Secure.putInt(host.app.contentResolver, Settings.Global.ADB_ENABLED, 1) // debugging on raises state 3 once
        repeat(2) { AdsManager.checkUserState { codes += it } }
        // Code 3 appears exactly once in the whole list. On a rooted host it is already present,
        // and debugging adds no second one; otherwise the two extra checks add exactly one.
        assertEquals(1, codes.count { it == 3 })
        val report = AppUserAnalyzeHelper.buildReportMap()
        // Charging status 2, plug type 2, 40 percent, Wi-Fi connected as 1, and the x readings of
        // both samples.
        assertEquals(listOf(2, 2, 40, 1, listOf(0, 5)),
            listOf("batteryCharging", "batteryChargeType", "batteryPct", "isWifiConnected", "axisX").map { report[it] })
        // Raising these flags must leave ads on and the update flag off.
        assertTrue(AdsManager.isEnableAd && !AdsManager.userUpdateState)
    }
}
