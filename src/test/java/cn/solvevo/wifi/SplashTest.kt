/*
 * Runs the splash flow against the backend stub and an editable config, and checks which screen
 * the app starts next. Before routing, tests change config fields or ad slots. Afterwards they
 * read back the requests the backend received and the values stored in MMKVConstant. The route
 * helper launches the app and taps through consent and ads until Robolectric has queued an
 * activity start. It then takes that intent, keeps it in next for extra checks, and returns its
 * class.
 */
package cn.solvevo.wifi

import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.ui.ac.MainActivity
import cn.solvevo.wifi.ui.ac.NetworkBoostActivity
import cn.solvevo.wifi.ui.ac.SplashGuideActivity
import cn.solvevo.wifi.ui.ac.SplashWiFiActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Config load and sign-in, splash ad and routing. */
class SplashTest : AppTest() {
    /**
     * Marks the run as a later launch by setting firstApp to false. It returns this so a call can
     * chain on to host.
     */
    private fun later() = apply { MMKVConstant.firstApp = false }

    /**
     * The last intent route took, so a test can read its extras after the call.
     */
    private var next: android.content.Intent? = null

    /** Runs the splash (agreeing on a first launch, closing each ad that shows) until it starts the next screen. */
    private fun route(first: Boolean = false, close: Boolean = true): Class<*>? {
        if (!first) later()
        host.follow = false
        host.launch().idle(1.0)
        if (first) host.tap("同意")
        // Waits up to 30 for a queued start. peekNextStartedActivity leaves the intent in the
        // queue, so the read after the wait still gets it. With close set, each round taps 关闭 to
        // dismiss any ad that is showing.
        host.until(30.0) { if (close) host.tap("关闭"); shadowOf(host.app).peekNextStartedActivity() != null }
        next = shadowOf(host.app).nextStartedActivity
        // Gives null when nothing was started. Otherwise the component name is loaded as a class.
        return next?.component?.className?.let { Class.forName(it) }
    }

    @Test
    fun configLoadSignsInThenStoresTheConfig() {
        // The config sends a blank wifiDownTestUrl, yet the final checks still expect a non-blank
        // stored value.
        config.addProperty("wifiDownTestUrl", "")
        // The stored value is the config value times 1000, so 30 is read back as 30_000L.
        config.addProperty("backgroundADTime", 30)
        config.addProperty("hasSplashAd", false)
        assertEquals(MainActivity::class.java, route())
        // The expected order is a config fetch, then a sign-in, then a second fetch. The stub
        // answers that second fetch with isLogin set because a login has happened.
        assertEquals(listOf("api/app/getAppConfig", "api/user/loginByUserToken", "api/app/getAppConfig"), backend.paths().take(3))
        // The session and user ids must be exactly the ones the stub issued for this login.
        assertEquals(backend.sessionId, MMKVConstant.wifiSSID)
        assertEquals(backend.userId, MMKVConstant.wifiUserId)
        assertEquals(30_000L, MMKVConstant.backgroundADTime)
        assertEquals(config["pollingTime"].asLong, MMKVConstant.pollingTime)
        assertEquals(config["tabInterval"].asInt, MMKVConstant.tabInterval)
        assertEquals(config["trigger"].asInt, MMKVConstant.trigger)
        assertTrue(MMKVConstant.wifiDownTestUrl.isNotBlank())
        assertEquals(config["wifiConfigList"].asJsonArray.size(), MMKVConstant.wifiAppConfigData!!.wifiConfigList!!.size)
        val types = MMKVConstant.getWifiTypeMap().keys.map { it.code }
        // Every type code in the config's list must be a key of the app's type map.
        config["wifiConfigList"].asJsonArray.forEach { assertTrue(it.asJsonObject["type"].asInt in types) }
    }

    @Test
    fun aFailedConfigRequestShowsTheErrorAndStaysOnTheSplash() {
        // Every config request gets an HTTP 500. The test waits for a toast, gives the app three
        // more units of idle, and then expects no started activity and a splash that is still
        // open.
        backend.failing.add("api/app/getAppConfig")
        later().host.follow = false
        host.launch()
        assertTrue(host.until { ShadowToast.getLatestToast() != null })
        host.idle(3.0)
        assertNull(shadowOf(host.app).peekNextStartedActivity())
        assertTrue(host.current is cn.solvevo.wifi.ui.ac.SplashActivity && !host.current.isFinishing)
    }

    @Test
    fun anEmptyAdListGoesToMain() {
        ads("active_launch")
        // With close false nothing is tapped, so main has to be reached with no ad to dismiss.
        assertEquals(MainActivity::class.java, route(close = false))
    }

    @Test
    fun aFailedAdRequestGoesToMain() {
        backend.failing.add("api/ad/viewAd")
        assertEquals(MainActivity::class.java, route(close = false))
    }

    @Test
    fun anAdBelowTheMinimumEcpmGoesToMainAtOnce() {
        config.addProperty("minEcpm", 10)
        assertEquals(MainActivity::class.java, route(close = false))
    }

    @Test
    fun aLaterLaunchGoesToMainWhenTheAdCloses() {
        // With these two flags set to 1, the route must close an ad before reaching main, and a
        // viewAd request must appear among the backend paths.
        config.addProperty("wifiAdType", 1); config.addProperty("wifiAdFlag", 1)
        assertEquals(MainActivity::class.java, route())
        assertTrue(backend.paths().contains("api/ad/viewAd"))
    }

    @Test
    fun theFirstLaunchRoutesToTheWifiSplash() {
        config.addProperty("wifiAdType", 1); config.addProperty("wifiAdFlag", 1)
        // The same ad settings on a first launch lead to SplashWiFiActivity instead of main.
        assertEquals(SplashWiFiActivity::class.java, route(first = true))
    }

    @Test
    fun theFirstLaunchRoutesToTheGuideFunction() {
        // A first launch with a guide function opens that function's page. The trigger is read
        // from the intent that route kept.
        config.addProperty("guideFunctionType", WiFiFunctionType.NETWORK_BOOST.code)
        assertEquals(NetworkBoostActivity::class.java, route(first = true))
        assertEquals(AdTriggerType.AUTO_GUIDE, next!!.getSerializableExtra("adTriggerType"))
    }

    @Test
    fun aGuideFunctionOfType3OpensTheGuidePage() {
        // Guide function code 3 with showGuideAd opens SplashGuideActivity rather than a function
        // page.
        config.addProperty("guideFunctionType", 3); config.addProperty("showGuideAd", true)
        assertEquals(SplashGuideActivity::class.java, route(first = true))
    }

    @Test
    fun aGuideLoadsTheSecondSplashAndTheVideoCache() {
        // needGuide must make the splash request the xxl_qdkp slot twice and auto_half_screen
        // once. The counts come from the viewAd bodies the backend received.
        config.addProperty("needGuide", true)
        assertEquals(MainActivity::class.java, route())
        val keys = backend.received("api/ad/viewAd")
        assertEquals(2, keys.count { "xxl_qdkp" in it })
        assertEquals(1, keys.count { "auto_half_screen" in it })
    }
}
