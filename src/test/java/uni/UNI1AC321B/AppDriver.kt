package uni.UNI1AC321B

import android.os.Looper
import io.dcloud.uniapp.appframe.AppActivity
import io.dcloud.uniapp.extapi.Media
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.onNavigate
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uts.JSON
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import stubs.clock.ClockLanServer
import stubs.clock.BleClockPeer
import stubs.clock.ClockState
import stubs.clock.IotCloudServer
import stubs.clock.WeatherApiServer
import java.io.File
import java.net.URI
import java.time.Duration

/**
 * Plays the user (not a test; surefire leaves it out unless named): starts the host Activity under
 * Robolectric and the stand-in servers on their settings ports, then runs the steps of the file named
 * by -Ddriver.script, printing the screen after each step, and every toast, modal, navigation and
 * console line as it happens. Each step is followed by 500 ms of the user's time on the looper clock.
 * Steps: open ROUTE | tap TEXT | type PLACEHOLDER = VALUE (or = @code:ADDRESS) | modal ok|cancel | sheet N | pick FILE |
 * wait MS | back | screen | storage KEY | outbox. Lines starting with # are comments.
 */
@RunWith(RobolectricTestRunner::class)
class AppDriver {
    private lateinit var activity: ActivityController<AppActivity>

    /**
     * Lets [STEP_MS] of the user's time pass on the main looper's clock (timers fire), waiting for
     * background work (HTTP, files) to hand back.
     */
    private fun settle() {
        repeat(STEP_MS / 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (!UniHost.awaitBackground(15000)) println("! background work still running")
            shadowOf(Looper.getMainLooper()).idle()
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
        try {
            activity = Robolectric.buildActivity(AppActivity::class.java).setup()
            BleClockPeer(state.name, wifiMac = state.mac).start().onWifi = state::setWifi
            settle()
            println(UniScreen.outline())
            for (raw in File(script).readLines()) {
                val line = raw.trim()
                if (line.isEmpty() || line.startsWith("#")) continue
                println("> $line")
                try { step(line) } catch (e: Exception) { println("! ${e.javaClass.simpleName}: ${e.message}") }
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
            "tap" -> UniScreen.tap(arg)
            // a value "@code:ADDRESS" is the last verification code the outbox holds for ADDRESS, as the user reads it
            "type" -> UniScreen.type(arg.substringBefore(" = ").trim(), arg.substringAfter(" = ", "").let { v ->
                if (!v.startsWith("@code:")) v else Backend.outboxFile.readLines().map { it.split("\t") }.last { it[1] == v.removePrefix("@code:") }[2]
            })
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
}
