/*
 * Drives the app's tool pages through the inherited host and backend and asserts what each page
 * shows or stores. Most tests reach MainActivity through main, then call open, which waits for a
 * new activity of the wanted type to become current. Small view helpers read RecyclerView rows and
 * key/value tables by resource id, and find the latest toast's text whether it is plain or inside
 * a custom view. Tap helpers sleep past the app's tap interval before pressing.
 * ForegroundTracker's static fields are reset around every test because they outlive each test's
 * App.
 */
package cn.solvevo.wifi

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.wifi.ScanResult
import android.os.BatteryManager.*
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.ui.ac.*
import cn.solvevo.wifi.utils.ForegroundTracker
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.*
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

/**
 * A RecyclerView only has children for rows it has laid out, so a tall screen lets the rows helper
 * see every row.
 */
@Config(qualifiers = "h1400dp")
class ToolPagesTest : AppTest() {
    /** Statics outlive a test's App in one JVM: ForegroundTracker starts afresh. */
    @Before @After
    fun freshApp() {
        // Reflection reaches the private fields. setBoolean, setLong and get take a null receiver
        // because the fields are static. The started set is cleared in place rather than replaced.
        ForegroundTracker.javaClass.run {
            getDeclaredField("registered").run { isAccessible = true; setBoolean(null, false) }
            getDeclaredField("backgroundAt").run { isAccessible = true; setLong(null, 0) }
            getDeclaredField("started").run { isAccessible = true; (get(null) as MutableSet<*>).clear() }
        }
    }

    private fun main(): Activity {
        MMKVConstant.firstApp = false
        config.addProperty("hasSplashAd", false)
        host.launch()
        // The wait ends when the newest unfinished activity is MainActivity. If it never gets
        // there, the message lists each activity with its finishing flag, plus the backend paths,
        // to show where the launch stopped.
        assertTrue(host.activities.map { it.javaClass.simpleName + it.isFinishing }.toString() + backend.paths(), host.until { host.activities.lastOrNull { !it.isFinishing } is MainActivity })
        return host.current
    }

    private inline fun <reified T : Activity> open(start: () -> Unit): T {
        // With no activity yet, this launches to main first, so a test can open a page straight
        // away.
        if (host.activities.isEmpty()) main()
        val before = host.current
        start()
        // Requires a different instance than before, so opening a page of the same type still
        // waits for the new one.
        assertTrue(host.until(5.0) { host.current is T && host.current !== before })
        return host.current as T
    }

    private fun <T : View> View.viewById(id: Int) = findViewById<T>(id)!!
    /**
     * Only the RecyclerView's current children, which are the rows it has laid out.
     */
    private fun rows(a: Activity, id: Int) = a.window.decorView.viewById<RecyclerView>(id).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
    private fun text(v: View, id: Int) = v.viewById<TextView>(id).text.toString()
    /**
     * Maps each info row's key text to its value text. If a key repeats, associate keeps the last
     * value.
     */
    private fun table(a: Activity) = rows(a, R.id.rlv_info).associate { text(it, R.id.tv_item_key) to text(it, R.id.tv_item_value) }
    /**
     * A toast made with plain text gives that text. A toast with a custom view falls back to all
     * the TextView texts inside it, joined with ", ". It gives null when no toast has shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { v -> all(v).filterIsInstance<TextView>().joinToString { it.text } }
    /**
     * The view itself first, then each child's subtree in order, depth first.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Sleeps 550 ms of wall time first so this tap is not merged with the previous one, then
     * idles, taps and idles again. A tap that finds no text fails with that text as the message.
     */
    private fun press(t: String) { Thread.sleep(550); host.idle(0.6); assertTrue(t, host.tap(t)); host.idle(0.5) }
    /** Clicks the row or tab that holds the shown text [t]. */
    private fun click(t: String) = generateSequence(find(host.current.window.decorView, t) as View?) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    /**
     * Turns isWifiExitEnabled on and reaches main. It returns a lambda that clicks the named tile,
     * in the form open expects.
     */
    private fun tile(name: String) = config.addProperty("isWifiExitEnabled", true).let { main() }.let { { click(name); Unit } }

    @Test
    fun wifiListShowsEachResultWithItsBandIconAndOpensWifiSettings() {
        // The levels sit on both sides of each boundary. The expected icon indexes 0,1,1,2,2,3 put
        // -50 on the top icon, -51 and -70 on the next, -71 and -80 on the next, and -81 on the
        // lowest.
        val levels = listOf(-50, -51, -70, -71, -80, -81)
        val a = open<MyWifiListActivity> {
            MyWifiListActivity.startActivity(data = levels.map { l -> ScanResult().apply { SSID = "net$l"; level = l } })
        }
        val r = rows(a, R.id.rlv_wifi_list)
        assertEquals(levels.map { "net$it" }, r.map { text(it, R.id.iv_wifi_name) })
        val icons = listOf(R.mipmap.ic_wifi_level4, R.mipmap.ic_wifi_level3, R.mipmap.ic_wifi_level2, R.mipmap.ic_wifi_level1)
        // createdFromResId names the mipmap each icon was loaded from.
        assertEquals(listOf(0, 1, 1, 2, 2, 3).map { icons[it] }, r.map { shadowOf(it.viewById<ImageView>(R.id.iv_wifi_icon).drawable).createdFromResId })
        // A row's button starts system Wi-Fi settings. The intent is read from Robolectric's queue
        // of started activities.
        r[2].viewById<View>(R.id.btn_submit).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(host.app).nextStartedActivity.action)
        host.tap("‹ 返回")
        assertTrue(a.isFinishing)
    }

    @Test
    fun passwordStoreAddsPersistsRevealsCopiesAndDeletes() {
        val main = main()
        val card = main.window.decorView.viewById<View>(R.id.card_view)
        open<PassListActivity> { card.performClick() }
        press("添加")
        // Saving with an empty field shows the error toast and leaves the dialog open. Once text
        // is entered, saving closes the dialog and stores a JSON entry holding that password.
        press("保存")
        assertEquals("保存的密码不能为空！", toast())
        host.dialog()!!.viewById<EditText>(R.id.et_input).setText("abc123")
        press("保存")
        assertNull(host.dialog())
        assertTrue(MMKVConstant.passListStr, MMKVConstant.passListStr.contains("\"wifiPassword\":\"abc123\""))
        host.tap("‹ 返回")
        // The card is clicked again only after the tap interval has passed.
        val a = open<PassListActivity> { Thread.sleep(550); card.performClick() }
        // single() fails unless exactly one saved password is listed.
        val row = rows(a, R.id.rlv_list).single()
        assertEquals("1", text(row, R.id.tv_item_index))
        // The date must have the form yyyy/MM/dd.
        assertTrue(text(row, R.id.tv_item_time).matches(Regex("\\d{4}/\\d\\d/\\d\\d")))
        val eye = row.viewById<View>(R.id.btn_a)
        // Holding the eye button shows the password; a CANCEL event masks it again.
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals("密码：abc123", text(row, R.id.tv_item_value))
        eye.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        assertEquals("密码：********", text(row, R.id.tv_item_value))
        row.viewById<View>(R.id.btn_c).performClick(); host.idle(0.5)
        // Copying puts the password into the clipboard's first item and shows a confirming toast.
        assertEquals("abc123", host.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已复制密码到剪贴板!", toast())
        row.viewById<View>(R.id.btn_b).performClick(); host.idle(0.5)
        assertTrue(host.texts().contains("确定删除当前密码？删除后无法撤销！"))
        // Confirming the delete empties the stored string to "" and removes the row.
        press("确定")
        assertEquals("", MMKVConstant.passListStr)
        assertEquals(0, rows(a, R.id.rlv_list).size)
    }

    @Test
    fun batteryPageReadsTheStickyBroadcast() {
        // Sends a sticky broadcast with scale 50, so a level of 37 reads as 74%.
        fun battery(level: Int, status: Int) = host.app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, 50).putExtra(EXTRA_STATUS, status))
        battery(37, BATTERY_STATUS_CHARGING)
        val a = open<BatteryInfoActivity>(tile("电池参数"))
        val t = table(a)
        // Both expected estimates come to 12 minutes per percent. 74% charging gives 888 minutes
        // (14 h 48 min). Level 1 of 50 is 2%, which gives 24 minutes while discharging.
        assertEquals(listOf("74%", "≈14小时48分钟", "充电中"), listOf("电池电量", "可使用时长", "电池状态").map { t[it] })
        assertTrue(t["电池容量"]!!.matches(Regex("\\d+mAh")))
        battery(0, BATTERY_STATUS_FULL)
        // getBatteryInfo rereads the newest sticky broadcast without reopening the page. Level 0
        // gives 0 and the text 未知 as its estimate.
        assertEquals(listOf(0, "未知", "已充满"), a.getBatteryInfo().let { listOf(it.batteryLevel, it.estimatedTime, it.status) })
        battery(1, BATTERY_STATUS_DISCHARGING)
        assertEquals(listOf("≈0小时24分钟", "放电中"), a.getBatteryInfo().let { listOf(it.estimatedTime, it.status) })
    }

    @Test
    fun devicePageShowsBuildAndSystemRows() {
        ShadowBuild.setManufacturer("Acme")
        ShadowBuild.setModel("X1")
        val t = table(open<DeviceInfoActivity>(tile("设备参数")))
        assertEquals(listOf("Acme", "X1", "安卓", android.os.Build.VERSION.RELEASE), listOf("手机品牌", "手机型号", "系统类型", "系统版本").map { t[it] })
        assertTrue(t["手机网络信号"]!!.startsWith("NETWORK_"))
        // The root row must be the text true or false, since the host running the test may or may
        // not look rooted.
        assertTrue(t.toString(), t["是否Root"] in setOf("true", "false"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun screenPageShowsResolutionInchesDensityAndRatio() {
        val t = table(open<ScreenActivity>(tile("屏幕参数")))
        // 360 by 800 dp at xxhdpi (density 3, 480 dpi) is 1080 by 2400 pixels. The diagonal is
        // sqrt(1080² + 2400²) / 480, about 2632 / 480 ≈ 5.48 inches. 1080:2400 reduces to 9:20.
        assertEquals(listOf("1080*2400", "5.48 英寸", "480", "9:20", "良好"), listOf("屏幕分辨率", "屏幕尺寸", "像素密度", "屏幕比列", "屏幕状态").map { t[it] })
    }

    @Test
    fun adsSwitchIsStoredAndHidesTheHomeAdsLine() {
        val main = main()
        // Reaches the ad setting through the 我的 tab. The idle lets the tab switch settle before
        // the row is clicked.
        val a = open<AdsSettingActivity> { click("我的"); host.idle(1.0); click("个性化广告") }
        val sw = a.window.decorView.viewById<SwitchCompat>(R.id.switch_compat)
        assertTrue(sw.isChecked)
        // The switch starts on, and one click stores false. Back on the 首页 tab, the home ads line
        // is then GONE.
        sw.performClick()
        assertFalse(MMKVConstant.isOpenAdsSetting)
        host.tap("‹ 返回")
        assertTrue(a.isFinishing)
        host.idle(1.0)
        click("首页"); host.idle(1.0)
        assertEquals(View.GONE, main.window.decorView.viewById<View>(R.id.tv_ads_view).visibility)
    }

    @Test
    fun webPageOpensFromTheConsentLinkAndRecordsTheFirstLongScroll() {
        // A first launch with nothing changed, so the consent dialog is showing.
        host.launch().idle(1.0)
        // Finds the consent text holding the agreement link and calls its first ClickableSpan's
        // onClick directly.
        val tv = all(host.dialog()!!).filterIsInstance<TextView>().first { it.text.contains("《用户协议》") }
        (tv.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(tv) }
        assertTrue(host.until(5.0) { host.current is CommonWebActivity })
        val web = all(host.current.window.decorView).filterIsInstance<WebView>().single()
        assertEquals("http://www.wifi-app.example/html/eula_wifi.html ", shadowOf(web).lastLoadedUrl)
        // The first scroll stays below the threshold, so wifiUserType is still 0. The scroll to
        // 200 sets it to 1. Once the type is 2, a longer scroll leaves 2 in place.
        web.scrollTo(0, 149)
        assertEquals(0, MMKVConstant.wifiUserType)
        web.scrollTo(0, 200)
        assertEquals(1, MMKVConstant.wifiUserType)
        MMKVConstant.wifiUserType = 2
        web.scrollTo(0, 400)
        assertEquals(2, MMKVConstant.wifiUserType)
        // The page opens with the given title text and closes on the back label.
        val page = open<CommonWebActivity> { CommonWebActivity.startActivity(url = System.getProperty("api.base.url") + "page.html", title = "网页标题") }
        assertTrue(host.texts().contains("网页标题"))
        host.tap("‹ 返回")
        assertTrue(page.isFinishing)
    }

    @Test
    fun returnFromBackgroundShowsTheLaunchAdOnlyAfterTheGate() {
        // One ad config entry of type 1 and a backgroundADTime of 1. SplashTest shows that value
        // stored as 1000 ms, so 100 ms away is too short and 1100 ms is long enough.
        config.add("adConfigList", JsonArray().apply { add(JsonObject().apply { addProperty("type", 1) }) })
        config.addProperty("backgroundADTime", 1)
        main()
        fun away(ms: Long) = host.background(ms).also { host.idle(1.0) }
        away(100)
        assertTrue(host.current is MainActivity)
        // With trigger 2 even a long absence stays on main. Trigger 1 opens BackgroundADActivity,
        // which requests the active_launch slot.
        MMKVConstant.trigger = 2
        away(1100)
        assertTrue(host.current is MainActivity)
        MMKVConstant.trigger = 1
        away(1100)
        assertTrue(host.current is BackgroundADActivity)
        assertTrue(backend.received("api/ad/viewAd").last().contains("active_launch"))
        assertTrue(host.until(5.0) { host.texts().contains("广告") })
        assertTrue(host.texts(), host.texts().contains("100%"))
        val bg = host.current
        // Back is ignored on the ad page; only the 关闭 button finishes it.
        bg.onBackPressed()
        assertFalse(bg.isFinishing)
        press("关闭")
        assertTrue(bg.isFinishing)
    }

    @Test
    fun backgroundAdClosesOnAFailedRequestOrAnAdError() {
        main()
        // Starts the ad page and waits until a newly added last activity is a BackgroundADActivity
        // that is already finishing, meaning the page closed itself.
        fun shown() = host.activities.size.let { n ->
            BackgroundADActivity.startActivity()
            host.until(5.0) { host.activities.size > n && host.activities.last().let { it is BackgroundADActivity && it.isFinishing } }
        }
        backend.failing.add("api/ad/viewAd")
        assertTrue("request failed", shown())
        backend.failing.clear()
        // An active_launch slot whose entry the test treats as an ad error.
        ads("active_launch", "")
        assertTrue("ad error", shown())
    }
}
