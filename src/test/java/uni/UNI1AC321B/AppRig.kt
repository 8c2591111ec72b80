package uni.UNI1AC321B

import android.os.Looper
import io.dcloud.uniapp.appframe.AppActivity
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.onNavigate
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.Router
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.UTSAndroid
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.Backend
import stubs.backend.FileServer
import stubs.clock.ClockLanServer
import stubs.clock.ClockState
import stubs.clock.IotCloudServer
import stubs.clock.WeatherApiServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration

/**
 * The app as a user meets it, for page tests: the clock, IoT-cloud, weather and file servers on their
 * settings ports, consent given, the host Activity set up. Call [up] in @Before and [down] in @After.
 */
class AppRig {
    val clock = ClockState()
    val navs = ArrayList<String>()
    val shown = ArrayList<String>()
    lateinit var activity: ActivityController<AppActivity>
    private val servers = ArrayList<stubs.clock.LoopbackServer>()
    private var files: FileServer? = null
    /** A temp dir for this run's backend state and outbox (set in [up], removed in [down]). */
    val dir: File = Files.createTempDirectory("rig").toFile()

    private fun port(key: String) = URI(AppSettings.get(key)).port

    fun up(consented: Boolean = true): AppRig {
        PageStack.reset(); Overlays.reset()
        onNavigate = { navs.add(it) }; Overlays.onShow = { shown.add(it) }
        UTSAndroid.setAppContext(RuntimeEnvironment.getApplication())
        System.setProperty("backend.stateFile", File(dir, "state.json").path)
        System.setProperty("backend.outboxFile", File(dir, "outbox.txt").path)
        servers += ClockLanServer(clock, 18081)
        servers += IotCloudServer(clock, port("iot.baseUrl"), AppSettings.get("iot.appId"), AppSettings.get("iot.secret"), AppSettings.get("iot.productId"))
        servers += WeatherApiServer(port("weather.host"))
        servers.forEach { it.start() }
        files = Backend.startFileServer()
        if (consented) setStorageSync(privacyKey, false)
        activity = Robolectric.buildActivity(AppActivity::class.java).setup()
        idle(500)
        return this
    }

    fun down() {
        servers.forEach { it.stop() }; files?.stop()
        onNavigate = null; Overlays.onShow = null; PageStack.reset()
        UTSAndroid.setUniActivity(null); UTSAndroid.setAppContext(null)
        System.clearProperty("backend.stateFile"); System.clearProperty("backend.outboxFile")
        dir.deleteRecursively()
    }

    /** The last code the backend's outbox holds for [to] (lines: time, target, code, type). */
    fun code(to: String): String = Backend.outboxFile.readLines().map { it.split("\t") }.last { it[1] == to }[2]

    /** Registers [email] by an emailed code through the app's own account helpers; the app is then logged in. */
    fun register(email: String, password: String = "secret1"): AccountProfile {
        settle(sendRegisterEmailCode(email))
        return settle(registerByEmailCode(email, code(email), password))
    }

    /** Lets [ms] of looper time pass in 10 ms steps, waiting for background work (HTTP, files) to hand back. */
    fun idle(ms: Long = 500) {
        repeat((ms / 10).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            UniHost.awaitBackground(15000)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Opens [url] as the driver's `open` step does (switchTab for a tab page), then idles. */
    fun open(url: String, ms: Long = 500) {
        val u = "/" + url.trimStart('/')
        if (Router.routes[Router.pathOf(u)]?.tab == true) switchTab(SwitchTabOptions(url = u)) else navigateTo(NavigateToOptions(url = u))
        idle(ms)
    }

    fun tap(text: String, ms: Long = 500) { UniScreen.tap(text); idle(ms) }

    /** Taps the [n]-th (from 0) element with class [cls] on the current page, then idles [ms]. */
    fun tapNth(cls: String, n: Int, ms: Long = 500) { UniScreen.tap(".$cls", nth = n); idle(ms) }

    /** Stores one paired clock [id] at 127.0.0.1:[port] (the clock stand-in's LAN port by default) and makes it the current device. */
    fun pair(id: String = "dev1", port: Int = 18081, mac: String = clock.mac) {
        setStorageSync("paired_devices", listOf(id.replace(":", "%3A"), "MemTube", mac.replace(":", "%3A"), "在线",
            "%2Fstatic%2Fdevice.png", "", "", "127.0.0.1", "$port", "在线", "在线").joinToString("|||"))
        setCurrentSkillDeviceId(id)
    }
    fun type(placeholder: String, value: String) { UniScreen.type(placeholder, value); idle(100) }
    val screen: String get() = UniScreen.outline()
    val route: String? get() = PageStack.current?.route

    /** A 270 x 480 PNG under the user data dir, its top band in [rgb] (an animation frame the pickers take); its path. */
    fun frame(name: String, rgb: Int): String {
        val file = File(io.dcloud.uniapp.extapi.env.USER_DATA_PATH, name)
        val image = java.awt.image.BufferedImage(270, 480, java.awt.image.BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 270) for (y in 0 until 200) image.setRGB(x, y, rgb)
        javax.imageio.ImageIO.write(image, "png", file)
        return file.absolutePath
    }

    /** Publishes [melody] as [title] from the ringtone publish page, as the logged-in user. */
    fun publishRingtone(title: String, melody: String) {
        writeRingtonePublishDraft(melody, "tune")
        open("subpages/share/ringtone-publish")
        type("给铃声起个名字", title)
        tap("发布即表示你拥有该旋律的分享权利")
        tap("发布", 1500)
    }
}
