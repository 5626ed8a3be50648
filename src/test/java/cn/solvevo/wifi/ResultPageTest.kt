/*
 * Exercises the result page, WifiResultActivity, that opens when a function page finishes. Each
 * test drives it through the inherited host and first calls toMain. The result helper starts the
 * page with a type, trigger, remark and again flag, and returns the activity that is current
 * afterwards, so each check reads that page's binding directly. The tests cover four things: what
 * opening the page stores in MMKVConstant's type map and posts on the wifi_config_finish bus, how
 * the title and subtitle follow the type, which types offer a tile that reopens their function
 * page, and how back is held off and then routes by trigger.
 */
package cn.solvevo.wifi

import android.view.View
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.ad.AdTriggerType.*
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.WiFiFunctionType
import cn.solvevo.wifi.data.WiFiFunctionType.*
import cn.solvevo.wifi.ui.ac.*
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The result page a function page ends on. */
class ResultPageTest : PageTest() {
    /**
     * Starts the page on top of host.current and idles briefly. The cast then throws at once if
     * the result page did not become current. The defaults give a COMMON run with no remark and
     * again off.
     */
    private fun result(type: WiFiFunctionType, trigger: AdTriggerType = COMMON, remark: String = "", again: Boolean = false): WifiResultActivity {
        WifiResultActivity.startActivity(host.current, type, trigger, remark, again)
        host.idle(0.25)
        return host.current as WifiResultActivity
    }

    private fun subtitle(r: WifiResultActivity) = r.mBind.tvWifiResultSubtitle.text.toString()

    @Test
    fun storesTheFinishedRunAndPostsIt() {
        toMain()
        // Sets the stored NETWORK_BOOST entry to state 0 and lastTime 0 first. The later checks
        // for state 1 and a lastTime not before start can then pass only if opening the page wrote
        // them. The !! needs the map to hold an entry for the type already.
        MMKVConstant.updateWifiType(NETWORK_BOOST, MMKVConstant.getWifiTypeMap()[NETWORK_BOOST]!!.apply { state = 0; lastTime = 0 })
        val posted = mutableListOf<WiFiFunctionType>()
        // Collects every posted type. The final assertion needs exactly one post, for
        // NETWORK_BOOST, so a missing or repeated post fails.
        LiveEventBus.get<WiFiFunctionType>("wifi_config_finish").observeForever { posted += it }
        // Read before the page opens, so any lastTime the page writes is at least this value.
        val start = System.currentTimeMillis()
        val r = result(NETWORK_BOOST)
        assertEquals("加速完成", r.mBind.tvWifiResultTitle.text.toString())
        // The subtitle must carry one digit on each side of the point, for example 7.3. The
        // message argument shows the real text when the match fails.
        assertTrue(subtitle(r), subtitle(r).matches(Regex("提升了\\d\\.\\d%的网速")))
        val stored = MMKVConstant.getWifiTypeMap()[NETWORK_BOOST]!!
        assertEquals(1, stored.state)
        assertTrue(stored.lastTime >= start)
        assertEquals(listOf(NETWORK_BOOST), posted)
    }

    @Test
    fun subtitleFollowsTheType() {
        toMain()
        // For SPEED_TEST the remark appears inside the subtitle and is also stored as that type's
        // remark in the map.
        assertEquals("当前网速：12.5MB/s", subtitle(result(SPEED_TEST, remark = "12.5MB/s")))
        assertEquals("12.5MB/s", MMKVConstant.getWifiTypeMap()[SPEED_TEST]!!.remark)
        val snoop = subtitle(result(WIFI_SNOOP_DETECTION))
        // The count is only bounded here: any single digit from 3 to 8 passes.
        assertTrue(snoop, snoop.matches(Regex("已成功清除[3-8]个蹭网设备")))
        val traffic = subtitle(result(TRAFFIC_CONSUMPTION))
        // matchEntire needs exactly two digits before the point, so a value like 9.5 gives null
        // and the !! throws. The parsed number must then lie in 11.1..29.9, so 18.4 passes and
        // 30.0 fails.
        assertTrue(traffic, Regex("成功降低(\\d\\d\\.\\d)%的流量消耗").matchEntire(traffic)!!.groupValues[1].toDouble() in 11.1..29.9)
        val wallet = result(WALLET_SECURITY)
        assertEquals("支付风险已优化" to "钱包安全啦，放心支付", wallet.mBind.tvWifiResultTitle.text.toString() to subtitle(wallet))
        assertEquals("安全模式已开启", result(WIFI_SECURITY).mBind.tvWifiResultTitle.text.toString())
    }

    /** Codes 1, 2, 4, 5 offer their function again (again=true: tagged rows; same trigger); a rerun offers nothing. */
    @Test
    fun followUpTileRerunsTheSameFunction() {
        toMain()
        // Each type that should show the follow-up tile, with the page class the tile opens and a
        // text expected on that page.
        val pages = mapOf(
            NETWORK_BOOST to (NetworkBoostActivity::class.java to "深度加速"), SIGNAL_ENHANCEMENT to (SignalEnhancementActivity::class.java to "智能加强"),
            NETWORK_NODE_STRENGTHENING to (NetworkNodeActivity::class.java to "深度加固"), WIFI_SNOOP_DETECTION to (WifiSnoopDetectionActivity::class.java to "深度检测")
        )
        // Covers every type whose code is at most 9. A type outside the map must hide the tile,
        // and its page is simply finished.
        for (type in WiFiFunctionType.values().filter { it.code <= 9 }) {
            val r = result(type, RECOMMENDED_GUIDE)
            // type.name as the message tells which type broke the visibility rule.
            assertEquals(type.name, type in pages, r.mBind.rlResultType.visibility == View.VISIBLE)
            if (type !in pages) { r.finish(); continue }
            Thread.sleep(500) // taps closer than 500 ms (wall clock) count as one
            r.mBind.btnWifiResultType.performClick()
            host.idle(0.5)
            // The newest activity is taken to be the page the tile started.
            val page = host.activities.last()
            assertEquals(pages[type]!!.first, page.javaClass)
            assertTrue(host.texts(), host.texts().contains(pages[type]!!.second))
            // The reopened page gets again set to true and keeps the RECOMMENDED_GUIDE trigger the
            // result page had. The result page itself is finishing by then.
            assertTrue(page.intent.getBooleanExtra("again", false))
            assertEquals(RECOMMENDED_GUIDE, page.intent.getSerializableExtra("adTriggerType"))
            assertTrue(r.isFinishing)
            // Finishing the function page keeps it from lingering on the stack into the next
            // type's round.
            page.finish()
        }
        // With again true the tile is hidden even for NETWORK_BOOST, which shows it otherwise.
        assertEquals(View.GONE, result(NETWORK_BOOST, again = true).mBind.rlResultType.visibility)
    }

    @Test
    fun backIsIgnoredForTwoSecondsThenRoutesByTrigger() {
        toMain()
        /** Back on a result page opened by [trigger]: ignored at first, later it finishes the page; gives what it started. */
        fun back(trigger: AdTriggerType): List<Class<*>> {
            val r = result(WIFI_MANAGER, trigger)
            // The count taken before back lets the helper return only the activities started after
            // it.
            val n = host.activities.size
            r.onBackPressed()
            assertFalse(r.isFinishing)
            Thread.sleep(2100) // the page reads the wall clock
            // Once more than two seconds have passed, the confirm button finishes the page.
            r.mBind.btnConfirm.performClick()
            host.idle(0.5)
            assertTrue(r.isFinishing)
            return host.activities.drop(n).map { it.javaClass }
        }
        // With the guide flag off, COMMON starts nothing, while AUTO_GUIDE and RECOMMENDED_GUIDE
        // start MainActivity.
        assertEquals(listOf<Class<*>>(), back(COMMON))
        assertEquals(listOf(MainActivity::class.java), back(AUTO_GUIDE))
        assertEquals(listOf(MainActivity::class.java), back(RECOMMENDED_GUIDE))
        // With isShowGuide turned on, AUTO_GUIDE instead starts SplashGuideActivity with
        // isShowAutoAd set, and RECOMMENDED_GUIDE starts nothing.
        MMKVConstant.wifiAppConfigData = MMKVConstant.wifiAppConfigData!!.copy(isShowGuide = true)
        assertEquals(listOf(SplashGuideActivity::class.java), back(AUTO_GUIDE))
        assertTrue(host.activities.last().intent.getBooleanExtra("isShowAutoAd", false))
        assertEquals(listOf<Class<*>>(), back(RECOMMENDED_GUIDE))
    }
}
