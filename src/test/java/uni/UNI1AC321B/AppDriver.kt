package uni.UNI1AC321B

import android.content.Context
import android.net.nsd.NsdManager
import android.os.Looper
import io.dcloud.uniapp.appframe.AppActivity
import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.SystemRecord
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.onNavigate
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.UniLayout
import io.dcloud.uniapp.framework.UniPickerViewChangeEvent
import io.dcloud.uniapp.framework.UniPickerViewChangeEventDetail
import io.dcloud.uniapp.framework.UniSwitchChangeEvent
import io.dcloud.uniapp.framework.UniSwitchChangeEventDetail
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniRefresherEvent
import io.dcloud.uniapp.runtime.UniRefresherEventDetail
import io.dcloud.uniapp.runtime.UniScrollToLowerEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEventDetail
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import stubs.clock.ClockLanServer
import stubs.clock.BleClockPeer
import stubs.clock.ClockState
import stubs.clock.IotCloudServer
import stubs.clock.NsdClockPeer
import stubs.clock.WeatherApiServer
import java.io.File
import java.net.URI
import java.time.Duration
import uts.sdk.modules.uxNotification.NotificationProgress

/**
 * Plays the user (not a test; surefire leaves it out unless named): starts the host Activity under
 * Robolectric and the stand-in servers on their settings ports, then runs the steps of the file named
 * by -Ddriver.script, printing the screen after each step, and every toast, modal, navigation, console
 * line and host action (notification, installApk, an opened URL) as it happens. Each step is followed by
 * 500 ms of the user's time on the looper clock. The clock is in the air over BLE and answers mDNS scans.
 * Steps: open ROUTE | tap TEXT [#N] | type PLACEHOLDER = VALUE (or = @code:ADDRESS) | confirm PLACEHOLDER [= VALUE] |
 * fire TARGET [#N] EVENT [VALUE] | modal ok|cancel | sheet N | pick FILE | wait MS | back | screen | storage KEY | outbox.
 * Lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner::class)
class AppDriver {
    private lateinit var activity: ActivityController<AppActivity>
    private lateinit var mdns: NsdClockPeer
    private val answered = HashSet<NsdManager.DiscoveryListener>()

    /**
     * Lets [STEP_MS] of the user's time pass on the main looper's clock (timers fire), waiting for
     * background work (HTTP, files) to hand back.
     */
    private fun settle() {
        repeat(STEP_MS / 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (!UniHost.awaitBackground(15000)) println("! background work still running")
            hostTick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The host's side between looper turns: the clock answers each mDNS discovery of its service type
     * once, as it starts, and each Activity the app started (uxPlus openURL's view intent) is printed.
     */
    private fun hostTick() {
        val nsd = RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE) as NsdManager
        if (shadowOf(nsd).getDiscoveryListeners(mdns.serviceType).orEmpty().filter { answered.add(it) }.isNotEmpty()) mdns.answer(0)
        while (true) {
            val started = shadowOf(activity.get()).nextStartedActivity ?: break
            println("  [open ${started.action?.substringAfterLast('.')} ${started.dataString}]")
        }
    }

    companion object { const val STEP_MS = 500 }

    private fun port(key: String, def: Int) = URI(AppSettings.get(key)).port.takeIf { it > 0 } ?: def

    @Test
    fun run() {
        val script = System.getProperty("driver.script")?.takeIf { it.isNotEmpty() } ?: return
        val state = ClockState()
        val servers = listOf(
            ClockLanServer(state, 18081),
            IotCloudServer(state, port("iot.baseUrl", 18082), AppSettings.get("iot.appId"), AppSettings.get("iot.secret"), AppSettings.get("iot.productId")),
            WeatherApiServer(port("weather.host", 18083)),
        )
        servers.forEach { it.start() }
        val files = Backend.startFileServer()
        Overlays.onShow = { println("  [$it]") }
        onNavigate = { println("  [nav] $it") }
        NotificationProgress.onShow = { println("  [$it]") }
        SystemRecord.onInstall = { println("  [installApk $it]") }
        try {
            activity = Robolectric.buildActivity(AppActivity::class.java).setup()
            BleClockPeer(state.name, wifiMac = state.mac).start().onWifi = state::setWifi
            mdns = NsdClockPeer(state.name, CLOCK_MDNS_SERVICE_TYPE, 18081, mapOf("id" to state.mac.replace(":", ""), "ver" to state.version))
            settle()
            println(UniScreen.outline())
            for (raw in File(script).readLines()) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                try { step(line); hostTick() } catch (e: Exception) { println("! ${e.javaClass.simpleName}: ${e.message}") }
                settle()
                if (activity.get().isFinishing) { println("[app exited]"); break }
                if (!line.startsWith("screen") && !line.startsWith("storage") && !line.startsWith("outbox")) print(UniScreen.outline())
            }
        } finally {
            servers.forEach { it.stop() }
            files.stop()
            PageStack.reset()
        }
    }

    private fun step(line: String) {
        val verb = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "").trim()
        when (verb) {
            "open" -> ("/" + arg.trimStart('/')).let { url ->
                if (Router.routes[Router.pathOf(url)]?.tab == true) switchTab(SwitchTabOptions(url = url)) else navigateTo(NavigateToOptions(url = url))
            }
            "tap" -> nth(arg).let { (text, n) -> UniScreen.tap(text, null, n) }
            // a value "@code:ADDRESS" is the last verification code the outbox holds for ADDRESS, as the user reads it
            "type" -> UniScreen.type(arg.substringBefore(" = ").trim(), arg.substringAfter(" = ", "").let { v ->
                if (!v.startsWith("@code:")) v else Backend.outboxFile.readLines().map { it.split("\t") }.last { it[1] == v.removePrefix("@code:") }[2]
            })
            // the keyboard's confirm key in the input (after typing VALUE into it, when given)
            "confirm" -> arg.substringBefore(" = ").trim().let { input ->
                if (" = " in arg) step("type $arg")
                UniScreen.confirm(input)
            }
            // a control's own event at TARGET, built for the element that handles it (see [event])
            "fire" -> {
                val words = arg.split(Regex("\\s+"))
                val valued = words.size > 2 && words.last().matches(Regex("-?[0-9.,%]+|true|false"))
                val name = words[words.size - if (valued) 2 else 1]
                val (target, n) = nth(words.dropLast(if (valued) 2 else 1).joinToString(" "))
                val hit = UniScreen.findHit(target, null, n) ?: throw NoSuchElementException("no element \"$target\" on screen")
                if (!UniScreen.fire(hit, name, event(hit, name, if (valued) words.last() else ""))) println("! nothing at \"$target\" handles $name")
            }
            "modal" -> Overlays.answerModal(arg == "ok")
            "sheet" -> Overlays.answerActionSheet(arg.toInt())
            "pick" -> Media.pickQueue.add(File(arg).absolutePath)
            "wait" -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(arg.toLong()))
            "back" -> @Suppress("DEPRECATION") activity.get().onBackPressed()
            "screen" -> print(UniScreen.outline())
            "storage" -> println("  $arg = " + JSON.stringify(getStorageSync(arg)))
            "outbox" -> println(Backend.outboxFile.takeIf { it.isFile }?.readText() ?: "(outbox empty)")
            else -> println("! unknown step: $verb")
        }
    }

    /** A target "TEXT #N" as the text and UniScreen's nth (N counts from 1); any other target as itself and 0. */
    private fun nth(target: String): Pair<String, Int> =
        Regex("""^(.*\S)\s+#(\d+)$""").find(target)?.let { it.groupValues[1] to it.groupValues[2].toInt() - 1 } ?: (target to 0)

    /**
     * The event [name] as the element that handles it (the nearest one on the hit's path) sends it:
     * change from a picker-view (VALUE: the index of each column, "2" or "8,30"), a switch (true|false)
     * or a swiper (the page index); refresher* (pull to refresh) and scrolltolower; touchstart, touchmove
     * and touchend at VALUE "x[,y]" in page px, or "P%" across the target's laid-out box (y: its middle);
     * any other name as a pointer event.
     */
    private fun event(hit: UniScreen.Hit, name: String, value: String): UniEvent {
        val key = "on" + name.replaceFirstChar { it.uppercase() }
        val tag = hit.path.lastOrNull { it.type is String && it.props?.containsKey(key) == true }?.type
        return when {
            name.startsWith("touch") -> {
                val box = UniLayout.rectOf(hit.el)
                fun at(v: String?, start: Number?, size: Number?): Number = when {
                    v.isNullOrEmpty() -> start!!.toDouble() + size!!.toDouble() / 2
                    v.endsWith("%") -> start!!.toDouble() + size!!.toDouble() * v.dropLast(1).toDouble() / 100
                    else -> v.toDouble()
                }
                val xy = value.split(',')
                val touch = UTSArray<UniTouch>().also { it.add(UniTouch(0, at(xy[0], box?.left, box?.width), at(xy.getOrNull(1), box?.top, box?.height))) }
                if (name == "touchend") UniTouchEvent(name, UTSArray(), touch) else UniTouchEvent(name, touch)
            }
            name.startsWith("refresher") -> UniRefresherEvent(name, UniRefresherEventDetail(value.toDoubleOrNull() ?: 0))
            name == "scrolltolower" -> UniScrollToLowerEvent()
            name == "change" && tag == "picker-view" -> UniPickerViewChangeEvent(UniPickerViewChangeEventDetail(UTSArray<Number>().also { a -> value.split(',').forEach { a.add(it.trim().toInt()) } }))
            name == "change" && tag == "switch" -> UniSwitchChangeEvent(UniSwitchChangeEventDetail(value == "true"))
            name == "change" && tag == "swiper" -> UniSwiperChangeEvent(UniSwiperChangeEventDetail(value.toInt()))
            else -> UniPointerEvent(name)
        }
    }
}
