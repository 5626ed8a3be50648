/*
 * Turns device and interaction signals (clicks, a scroll flag, root and debug state, phone mode,
 * battery, network and three-axis sensor samples) into seventeen persisted flags that can switch
 * ads off. start() registers a sensor listener, and each sample goes to handleAxisSample, which
 * keeps the first reading as a per-axis baseline and replaces an axis baseline with 999 once a
 * later reading strays beyond thresholdDelta. checkUserState then stops the listener and sets each
 * still-zero flag whose condition holds. If a set flag is also enabled through setEnableStates, it
 * disables ads and posts buildUserStateMap on an IO coroutine. The userState flags and
 * isUpUserState live in the "ads_analyze" MMKV store and survive restarts; the click, scroll,
 * baseline and enable fields are in memory only.
 */
package com.daldero.library.ads.help

import android.app.Activity
import battery.BatteryMonitor
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvInt
import com.zy.devicelibrary.utils.DeviceStateUtils
import com.zy.devicelibrary.utils.GeneralUtils
import com.daldero.library.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.mvvmhelper.ext.toJsonStr
import rxhttp.onErrorReturnItem
import sensor.AxisSensor
import sensor.SensorController

object AppUserAnalyzeHelper : MMKVOwner("ads_analyze") {
    /**
     * The code here only ever writes 0 or 1, and nothing shown sets a flag back to 0, so each
     * condition reaches stateCall at most once across app runs.
     */
    var userState1 by mmkvInt(0)
    var userState2 by mmkvInt(0)
    var userState3 by mmkvInt(0)
    var userState4 by mmkvInt(0)
    var userState5 by mmkvInt(0)
    var userState6 by mmkvInt(0)
    var userState7 by mmkvInt(0)
    var userState8 by mmkvInt(0)
    var userState9 by mmkvInt(0)
    var userState10 by mmkvInt(0)
    var userState11 by mmkvInt(0)
    var userState12 by mmkvInt(0)
    var userState13 by mmkvInt(0)
    var userState14 by mmkvInt(0)
    var userState15 by mmkvInt(0)
    var userState16 by mmkvInt(0)
    var userState17 by mmkvInt(0)

    /**
     * Set to true just before each post. reportUserToken and updateToState2 return early when it
     * is true, but checkUserState never reads it.
     */
    var isUpUserState by mmkvBool(false)


    /**
     * These are in memory and false after each process start. A userState of 1 turns ads off and
     * posts only when its matching enableState is true.
     */
    var enableState1 = false
    var enableState2 = false
    var enableState3 = false
    var enableState4 = false
    var enableState5 = false
    var enableState6 = false
    var enableState7 = false
    var enableState8 = false
    var enableState9 = false
    var enableState10 = false
    var enableState11 = false
    var enableState12 = false
    var enableState13 = false
    var enableState14 = false
    var enableState15 = false
    var enableState16 = false
    var enableState17 = false
    /**
     * Every parameter defaults to false, so any switch the caller leaves out is turned off rather
     * than left as it was.
     */
    fun setEnableStates(
        state1: Boolean = false,
        state2: Boolean = false,
        state3: Boolean = false,
        state4: Boolean = false,
        state5: Boolean = false,
        state6: Boolean = false,
        state7: Boolean = false,
        state8: Boolean = false,
        state9: Boolean = false,
        state10: Boolean = false,
        state11: Boolean = false,
        state12: Boolean = false,
        state13: Boolean = false,
        state14: Boolean = false,
        state15: Boolean = false,
        state16: Boolean = false,
        state17: Boolean = false
    ) {
        enableState1 = state1
        enableState2 = state2
        enableState3 = state3
        enableState4 = state4
        enableState5 = state5
        enableState6 = state6
        enableState7 = state7
        enableState8 = state8
        enableState9 = state9
        enableState10 = state10
        enableState11 = state11
        enableState12 = state12
        enableState13 = state13
        enableState14 = state14
        enableState15 = state15
        enableState16 = state16
        enableState17 = state17
    }

    /**
     * Holds truncated integer samples, appended until stop() and never trimmed. buildReportMap
     * emits the list as it is, and this is the only public axis list.
     */
    var axisXValues = mutableListOf<Int>()

    // Y轴数据
    private val axisYValues = mutableListOf<Int>()

    // Z轴数据
    private val axisZValues = mutableListOf<Int>()

    /** 点击计数 */
    private var clickCount= 0
    /** 是否滚动 */
    private var scrolled = false

    /**
     * Holds the first X reading until a later X reading lies more than thresholdDelta from it;
     * from then on it holds 999, which countExceededThresholds counts.
     */
    private var thresholdX = 0

    private var thresholdY = 0

    private var thresholdZ = 0

    /**
     * start() overwrites this with its i argument before it registers the listener, so the check
     * uses the caller's value.
     */
    private var thresholdDelta = 3// 相对首次采样值允许的偏差
    /**
     * checkUserState reads this counter for flags 2 and 17, and updateToState2 reads it for flag
     * 2.
     */
    fun incrementClickCount() {
        clickCount++
    }

    // 提供外部访问接口
    fun getClickCount(): Int = clickCount

    /**
     * Writes the count directly, so the checks for at least 2 and for nonzero in checkUserState
     * see exactly this value.
     */
    fun setClickCount(count: Int) {
        clickCount = count
    }

    /** 标记滚动发生 */
    fun markScrolled() {
        scrolled = true
    }

    // 提供外部访问接口
    fun isScrolled(): Boolean = scrolled

    /**
     * Overwrites the flag that checkUserState reads to set flag 1.
     */
    fun setScrolled(value: Boolean) {
        scrolled = value
    }

    private var started: Boolean = false

    private var firstSample: Boolean = true

    /**
     * started is private and never cleared, so any later call returns at once, even after stop().
     * The default activity is fetched only when the caller omits one.
     */
    fun start(activity: Activity = ActivityUtils.getTopActivity(), i: Int) {
        if (started) return
        started = true
        thresholdDelta = i
        BatteryMonitor.start()
        // The controller is attached to the activity before the listener is added, so samples
        // start only after attach and after the lists are cleared.
        SensorController.getInstance().attach(activity)
        axisXValues.clear()
        axisYValues.clear()
        axisZValues.clear()
        SensorController.getInstance().addListener(sensorListener)
    }

    /**  轴传感器回调 */
   private val sensorListener = AxisSensor.OnAxisChangeListener { x, y, z ->
        handleAxisSample(x, y, z)
    }


    fun stop() {
        SensorController.getInstance().removeListener(sensorListener)
    }

    /**
     * With delta 3, a first sample (0.7, 9.8, 1.2) gives baseline 0, 9, 1. The next sample (5.1,
     * 9.0, 2.9) gives 5, 9, 2, so X is marked 999 because 0 < 5−3, while Y and Z stay. firstSample
     * is never reset, so there is only one baseline.
     */
    private fun handleAxisSample(rawX: Float, rawY: Float, rawZ: Float) {
        val x = rawX.toInt()
        val y = rawY.toInt()
        val z = rawZ.toInt()
        axisXValues.add(x)
        axisYValues.add(y)
        axisZValues.add(z)
        if (firstSample) {
            "首次阈值x=$x y=$y z=$z"
            firstSample = false
            thresholdX=x
            thresholdY=y
            thresholdZ=z
        } else {
            // 超出偏差范围的轴标记为999
            "刷新阈值x=$x y=$y z=$z"

            // True when the baseline lies outside [x−delta, x+delta], that is, when |baseline − x|
            // > delta.
            if (thresholdX>x+thresholdDelta||thresholdX<x-thresholdDelta){
                thresholdX=999
            }

            if (thresholdY>y+thresholdDelta||thresholdY<y-thresholdDelta){
                thresholdY=999
            }

            if (thresholdZ>z+thresholdDelta||thresholdZ<z-thresholdDelta){
                thresholdZ=999
            }
        }
    }

    /**
     * Returns 0 to 3, one for each axis whose baseline has been replaced by 999.
     */
    private fun countExceededThresholds(): Int {
        var count = 0
        if (thresholdX == 999) count++
        if (thresholdY == 999) count++
        if (thresholdZ == 999) count++
        return count
    }

    // 提供外部访问接口，构造上报Map
    fun buildReportMap(): Map<String, Any> {
        // Values are Int, Boolean-derived or other types, hence Any. The three battery keys are
        // present only when batteryInfo is non-null.
        val map = mutableMapOf<String, Any>()
        map["clickUrlCount"] = clickCount
        map["scrollUrlCount"] = if (scrolled) 1 else 0
        map["isAppRoot"] =  DeviceStateUtils.getRootState()
        map["isAppDebug"] = DeviceStateUtils.getDebugState()

        /** 获取当前手机模式 */
        map["phoneMode"] =  DeviceStateUtils.getPhoneMode()

        BatteryMonitor.batteryInfo?.also {
            map["batteryCharging"] = it.chargingStatus // 充电状态
            map["batteryChargeType"] = it.chargeType  // 充电类型
            map["batteryPct"] = it.percent.toInt()// 电池百分比
          }
        map["isWifiConnected"] =   if (NetworkUtils.isWifiConnected()) 1 else 0
        val type = GeneralUtils.getNetworkType()
        map["appNetworkType"] =  type

        // The lists themselves go into the map, so samples added later also show up in a map that
        // was already returned.
        map["axisX"] = axisXValues
        map["axisY"] =axisYValues
        map["axisZ"] =  axisZValues
        return map
    }

    /**
     * Checks flags in a fixed order and calls stateCall with each flag number newly set, except
     * flag 17. Ads are disabled and the post is sent only when a flag that is set, from this call
     * or an earlier one, also has its enableState true.
     */
    fun checkUserState(stateCall: (Int) -> Unit) {

        //当前用户滚动标识
        if (userState1 == 0 && scrolled) {
            userState1 = 1
            stateCall(1)
        }
        //当前点击次数达到2次为异常
        if (userState2 == 0 && clickCount >=2 ) {
            userState2 = 1
            stateCall(2)
        }

        // Both helpers return ints, and 1 counts as true here.
        val isAppRoot = DeviceStateUtils.getRootState() == 1
        val isAppDebug =DeviceStateUtils.getDebugState() == 1

        val phoneMode=  DeviceStateUtils.getPhoneMode()
        //当前手机ROOT或调试标识
        if (userState3 == 0 && (isAppRoot || isAppDebug)) {
            userState3 = 1
            stateCall(3)
        }

        when {
            // At most one branch runs per call. With phoneMode 0 and userState4 already 1, the
            // second branch needs phoneMode 1, so nothing fires.
            userState4 == 0 && phoneMode == 0 -> {
                userState4 = 1
                stateCall(4)
            }

            userState5 == 0 && phoneMode == 1 -> {
                userState5 = 1
                stateCall(5)
            }
        }
        if (phoneMode != 2) {
            if (userState6 == 0 && isAppDebug) {
                userState6 = 1
                stateCall(6)
            }
        }
        // Refreshes battery data before flags 7 to 16 read it. A null batteryInfo makes every
        // chargingStatus comparison false.
        BatteryMonitor.refresh()
        if (phoneMode != 2) {
            if (userState7 == 0 && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5)) {
                userState7 = 1
                stateCall(7)

            }
        }
        if (userState8 == 0 && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5) && (isAppRoot || isAppDebug)) {
            userState8 = 1
            stateCall(8)

        }
        // Removes the listener so the baselines are fixed before they are counted. Because of
        // started, start() cannot add it back.
        stop()
        //有一个阈值或者无超过阈值
        val exceededThresholds = countExceededThresholds()
        if (phoneMode != 2){
            if (userState9 == 0 && exceededThresholds <= 1) {
                userState9 = 1
                stateCall(9)
            }
        }

        if (phoneMode != 2){
            //两个阈值都没有达到为异常
            if (userState10 == 0 && exceededThresholds < 2 && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5)) {
                userState10 = 1
                stateCall(10)
            }
        }

        if (phoneMode != 2){
            if (userState11 == 0 && exceededThresholds < 2 && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5) && NetworkUtils.isWifiConnected()) {
                userState11 = 1
                stateCall(11)
            }
        }
        if (phoneMode != 2){
            if (userState12 == 0 && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5) && NetworkUtils.isWifiConnected()) {
                userState12 = 1
                stateCall(12)
            }
        }

        if (userState13 == 0 && NetworkUtils.isWifiConnected() && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5)) {
            userState13 = 1
            stateCall(13)
        }
        // 三个阈值都没有达到为异常
        if (userState14 == 0 && countExceededThresholds()==0) {
            userState14 = 1
            stateCall(14)
        }

        if (userState15 == 0 && NetworkUtils.isWifiConnected() && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5) && BatteryMonitor.batteryInfo?.chargeType !=1) {
            userState15 = 1
            stateCall(15)
        }
        // 4G网络下充电标识异常
        if (userState16 == 0){
            // A null network type skips this check; otherwise the string must equal "NETWORK_4G"
            // while Wi-Fi also reports connected.
            GeneralUtils.getNetworkType()?.apply {
                if (equals("NETWORK_4G") && NetworkUtils.isWifiConnected() && (BatteryMonitor.batteryInfo?.chargingStatus == 2 || BatteryMonitor.batteryInfo?.chargingStatus == 5)){
                    userState16 = 1
                    stateCall(16)
                }
            }
        }
        // Sets flag 17 as soon as any click was counted, without calling stateCall.
        if (userState17 == 0 && clickCount != 0) {
            userState17 = 1
        }
        //异常用户检测
        //当前为异常用户
        if ((userState1 == 1 ||
                        userState2 == 1 ||
                        userState3 == 1 ||
                        userState4 == 1 ||
                        userState5 == 1 ||
                        userState6 == 1 ||
                        userState7 == 1 ||
                        userState8 == 1 ||
                        userState9 == 1 ||
                        userState10 == 1 ||
                        userState11 == 1 ||
                        userState12 == 1 ||
                        userState13 == 1 ||
                        userState14 == 1 ||
                        userState15 == 1 ||
                        userState16 == 1 ||
                        userState16 == 1 ||
                        userState17 == 1 )
        ) {
            // The first test admits any set flag; this one narrows it to the flags that are
            // enabled. Flags persisted from earlier runs count as well.
            if (
                    (enableState1 && userState1==1) ||
                    (enableState2 && userState2==1) ||
                    (enableState3 && userState3==1) ||
                    (enableState4 && userState4==1) ||
                    (enableState5 && userState5==1) ||
                    (enableState6 && userState6==1) ||
                    (enableState7 && userState7==1) ||
                    (enableState8 && userState8==1) ||
                    (enableState9 && userState9==1) ||
                    (enableState10 && userState10==1) ||
                    (enableState11 && userState11==1) ||
                    (enableState12 && userState12==1) ||
                    (enableState13 && userState13==1) ||
                    (enableState14 && userState14==1) ||
                    (enableState15 && userState15==1) ||
                    (enableState16 && userState16==1) ||
                    (enableState17 && userState17==1)
            ) {
                // Ads are switched off before the map is built and sent.
                AdsManager.isEnableAd = false
                AdsManager.isEnableSplashAd = false
                val buildUserStateMap = buildUserStateMap()
                isUpUserState = true
                // Fire-and-forget: onErrorReturnItem("") turns a failed request into an empty
                // string, so await does not throw. isUpUserState has already been set even if the
                // post fails.
                CoroutineScope(Dispatchers.IO).launch {
                   AdApi.postUserTokenStatus(buildUserStateMap).onErrorReturnItem("").await()
                }
            }
        }
    }


    /**
     * Sends at most once per install, guarded by the persisted isUpUserState. It forces flag 2 and
     * a click count of 3, ignores the enable switches, and leaves the ad flags unchanged.
     */
    fun reportUserToken() {
        if (isUpUserState) return
        userState2 = 1
        clickCount = 3
        val buildUserStateMap = buildUserStateMap()
        isUpUserState = true
        CoroutineScope(Dispatchers.IO).launch {
            AdApi.postUserTokenStatus(buildUserStateMap).onErrorReturnItem("").await()
        }
    }

    /**
     * @function:将用户状态数据转换为 Map 格式，以便后续操作或上报
     */
    fun buildUserStateMap(): MutableMap<String, Int> {
        // Keys run from "state1" to "state17", each holding the persisted 0 or 1.
        val map: MutableMap<String, Int> = mutableMapOf()
        map["state1"] = userState1
        map["state2"] = userState2
        map["state3"] = userState3
        map["state4"] = userState4
        map["state5"] = userState5
        map["state6"] = userState6
        map["state7"] = userState7
        map["state8"] = userState8
        map["state9"] = userState9
        map["state10"] = userState10
        map["state11"] = userState11
        map["state12"] = userState12
        map["state13"] = userState13
        map["state14"] = userState14
        map["state15"] = userState15
        map["state16"] = userState16
        map["state17"] = userState17
        map.toJsonStr()
        return map
    }

    /**
     * Handles only flag 2. It posts when that flag is enabled and set, but unlike checkUserState
     * it leaves AdsManager's ad flags alone.
     */
    fun updateToState2() {
        //数据已经上传
        if (isUpUserState) return
        //点击次数达到两次标记为状态2
        if (userState2 == 0 && clickCount >= 2) {
            userState2 = 1
        }

        if (enableState2 && userState2==1) {
            val map = buildUserStateMap()
            isUpUserState = true
            CoroutineScope(Dispatchers.IO).launch {
                AdApi.postUserTokenStatus(map).onErrorReturnItem("").await()
            }
        }
    }

}
