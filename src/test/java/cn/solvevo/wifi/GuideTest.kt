package cn.solvevo.wifi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.solvevo.wifi.core.ad.AdTriggerType
import cn.solvevo.wifi.core.constant.MMKVConstant
import cn.solvevo.wifi.data.AppConfigData
import cn.solvevo.wifi.ui.ac.MainActivity
import cn.solvevo.wifi.ui.ac.NetworkBoostActivity
import cn.solvevo.wifi.ui.ac.SplashGuideActivity
import cn.solvevo.wifi.utils.NetHelper
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Stores the served config as the splash does. Frames then come one per 16 ms of app time (unpaused, Robolectric runs an
 * animation to its end at the first idle), and UtilCodeX serves this test's app (the provider that inits it does not run here). */
fun AppTest.storeConfig() {
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    Utils.init(host.app)
    NetHelper.instanceLazy.initApi()
    MMKVConstant.wifiAppConfigData = Gson().fromJson(config, AppConfigData::class.java)
}

/** Starts [i] as the host does, keeping the activity's lifecycle in the test's hand. */
fun AppTest.open(i: Intent): ActivityController<out Activity> =
    Robolectric.buildActivity(Class.forName(i.component!!.className).asSubclass(Activity::class.java), i).setup()
        .also { host.activities += it.get() }

/** The intent the app started last, taken off the queue so the host does not start it. */
fun AppTest.next(): Intent = shadowOf(host.app).nextStartedActivity

/** The requested ad keys, in order. */
fun AppTest.adKeys() = backend.received("api/ad/viewAd").map { Gson().fromJson(it, JsonObject::class.java)["key"].asString }

fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

/** J6: the recommendation guide. */
@Config(qualifiers = "h1600dp")
class GuideTest : AppTest() {
    private fun openGuide(cards: Int, autoAd: Boolean): ActivityController<out Activity> {
        val list = config.getAsJsonArray("wifiConfigList")
        while (list.size() > cards) list.remove(cards)
        storeConfig()
        SplashGuideActivity.startActivity(Robolectric.buildActivity(Activity::class.java).get(), autoAd)
        return open(next()).also { host.idle(1.0) }
    }

    private fun row(g: Activity, i: Int) = g.requireViewById<RecyclerView>(R.id.rlv_list).findViewHolderForAdapterPosition(i)!!.itemView

    /** Taps card [i] and returns the intent of the function page it opened. */
    private fun tapCard(g: Activity, i: Int): Intent {
        row(g, i).requireViewById<View>(R.id.rl_item_root).performClick()
        return next()
    }

    private fun gestureRow(g: Activity) = (0..3).single { row(g, it).requireViewById<View>(R.id.ic_item_gesture).isShown }

    @Test
    fun theGuideListsTheCardsAndOpensTheirFunctions() {
        val c = openGuide(4, true)
        val g = c.get()
        assertEquals("4项问题急需处理", g.text(R.id.tv_guide_title))
        assertEquals("20%", g.text(R.id.tv_splash_bar1))
        assertFalse(MMKVConstant.isFirstGuide)
        assertEquals("网络可加速", row(g, 0).requireViewById<TextView>(R.id.tv_item_splash_title).text.toString())
        assertEquals("立即加速", row(g, 0).requireViewById<TextView>(R.id.btn_confirm).text.toString())
        assertEquals(0, gestureRow(g))
        assertEquals(listOf("recommend_back_screen", "recommend_preinsert"), adKeys().sorted())

        val boost = tapCard(g, 0)
        assertEquals(NetworkBoostActivity::class.java.name, boost.component!!.className)
        assertEquals(AdTriggerType.RECOMMENDED_GUIDE, boost.getSerializableExtra("adTriggerType"))
        c.pause().resume()
        host.idle(1.0)
        assertEquals("3项问题急需处理", g.text(R.id.tv_guide_title))
        assertEquals("40%", g.text(R.id.tv_splash_bar2))
        assertEquals("再次加速", row(g, 0).requireViewById<TextView>(R.id.btn_confirm).text.toString())
        assertEquals(1, gestureRow(g))
        assertEquals(2, adKeys().count { it == "recommend_back_screen" })

        assertTrue(host.tap("‹ 返回"))
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertTrue(g.isFinishing)
    }

    @Test
    fun randomTextsStepsAndTheLastCardFinishTheGuide() {
        config.getAsJsonArray("wifiConfigList")[0].asJsonObject.apply {
            addProperty("titleBefore", "可提速%d%%")
            addProperty("subtitleBefore", "发现%d项")
            addProperty("cardTitleBefore", "%d项待处理")
        }
        val c = openGuide(4, false)
        val g = c.get()
        val title = row(g, 0).requireViewById<TextView>(R.id.tv_item_splash_title).text.toString()
        assertTrue(title, Regex("可提速(\\d+)%").matchEntire(title)!!.groupValues[1].toInt() in 10..30)
        val n = Regex("发现(\\d)项").matchEntire(row(g, 0).requireViewById<TextView>(R.id.tv_item_splash_content).text)!!.groupValues[1]
        assertTrue(n.toInt() in 2..6)
        @Suppress("UNCHECKED_CAST")
        val models = (g.requireViewById<RecyclerView>(R.id.rlv_list).adapter as com.drake.brv.BindingAdapter).models!!
        assertEquals(4, models.size)
        assertEquals("${n}项待处理", (models[0] as cn.solvevo.wifi.data.AppWifiConfigData).cardTitleBefore)

        for ((i, bar) in listOf(R.id.tv_splash_bar2, R.id.tv_splash_bar3, R.id.tv_splash_bar4).withIndex()) {
            tapCard(g, i)
            c.pause().resume()
            host.idle(0.5)
            assertEquals("${(i + 2) * 20}%", g.text(bar))
            assertFalse(g.isFinishing)
        }
        tapCard(g, 3)
        assertTrue(g.isFinishing)
        assertFalse("recommend_preinsert" in adKeys())
    }
}
