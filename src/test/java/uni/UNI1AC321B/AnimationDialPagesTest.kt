/*
 * Mounts the EMT preview player and the dial thumbnail as root components, exercises the preview
 * slot queue directly, and opens the archive detail page through the shared AppRig. Component
 * tests change props through refs or mount a fresh root, then poll the outline from
 * UniScreen.outline after idling the looper. The slot test resets the shared slot counter and
 * waiter list first, because they live outside any one test.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.mountRoot
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.ysdEmt.EmtNativeEncodeOptions
import uts.sdk.modules.ysdEmt.encodeEmtFromRawFileNative
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AnimationDialPagesTest {
    private val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    /**
     * A bare component that only gives CreateVueComponent an instance type; the markup comes from
     * the setup render function.
     */
    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

    /** An .emt of [frames] 4x2 RGB565 frames (alternating red and blue), made by the app's own encoder. */
    private fun makeEmt(dir: File, frames: Int): File {
        dir.mkdirs()
        val raw = File(dir, "frames.raw")
        // Each frame is 16 bytes, meaning 4x2 pixels at 2 bytes each, and i / 16 gives the frame
        // index, so even and odd frames get different byte pairs. With frames = 3 the file holds
        // 48 bytes.
        raw.writeBytes(ByteArray(frames * 16) { i -> if ((i / 16) % 2 == 0) (if (i % 2 == 0) 0x00 else 0xF8).toByte() else (if (i % 2 == 0) 0x1F else 0x00).toByte() })
        val emt = File(dir, "clip.emt")
        val r = encodeEmtFromRawFileNative(EmtNativeEncodeOptions(raw.path, emt.path, "4", "2", "120", true, "16", "rgb565le"))
        assertTrue(r.message, r.ok)
        return emt
    }

    /**
     * Polls for up to 10 s of real time, idling 20 ms of looper time per turn. It returns the last
     * outline even when text never appeared, so callers can assert on it and use it as the failure
     * message.
     */
    private fun waitFor(ins: ComponentInternalInstance, text: String): String {
        val end = System.currentTimeMillis() + 10000
        var screen = UniScreen.outline(ins)
        while (!screen.contains(text) && System.currentTimeMillis() < end) { rig.idle(20); Thread.sleep(10); screen = UniScreen.outline(ins) }
        return screen
    }

    @Test fun emtPreviewPlayerPlaysAnEmtAndShowsThePlaceholderForAMissingFile() {
        val emt = makeEmt(File(io.dcloud.uniapp.extapi.env.USER_DATA_PATH, "emt-test"), 3)
        val src = ref(emt.path)
        val paused = ref(false)
        val host = CreateVueComponent(Host::class.java, {
            VueComponentOptions(setup = { _, _ ->
                fun(): Any? = _cV(GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass, _uM("src" to src.value, "paused" to paused.value, "emt" to true))
            })
        }, { ins, _ -> Host(ins) })
        val ins = mountRoot(host)
        val first = waitFor(ins, " frame=")
        // The frame number is not fixed, because playback may already have moved past the first
        // frame by the time the outline is read.
        assertTrue(first, Regex("native-view\\S* frame=\\d/3 playing").containsMatchIn(first))
        // Playing: the sprite's image view moves on to the next decoded frame.
        val second = waitFor(ins, "frame=2/3")
        assertTrue(second, second.contains("frame=2/3"))
        // Paused: the frame stays put.
        paused.value = true
        rig.idle(100)
        val held = UniScreen.outline(ins)
        assertTrue(held, held.contains(" paused"))
        // A further 600 ms of looper time must leave the outline unchanged, which shows the frame
        // does not advance while paused.
        rig.idle(600)
        assertEquals(held, UniScreen.outline(ins))
        // A source that is not there: nothing to play, the placeholder shows.
        src.value = File(emt.parentFile, "none.emt").path
        // A separate root is mounted with a path that was never written, so the missing-file case
        // does not depend on the first player reacting to the src change.
        val missing = mountRoot(CreateVueComponent(Host::class.java, {
            VueComponentOptions(setup = { _, _ -> fun(): Any? = _cV(GenComponentsEmtPreviewPlayerEmtPreviewPlayerClass, _uM("src" to File(emt.parentFile, "none.emt").path)) })
        }, { i, _ -> Host(i) }))
        rig.idle(300)
        assertTrue(UniScreen.outline(missing).contains("emt-preview-placeholder"))
        assertFalse(UniScreen.outline(missing).contains("native-view"))
    }

    @Test fun previewSlotsLetTwoJobsRunAndQueueTheThird() {
        // Both values are shared state, so they are reset here so that counts left by another test
        // cannot leak in.
        emtPreviewActiveJobs = 0; emtPreviewWaiters.clear()
        settle(acquireEmtPreviewSlot()); settle(acquireEmtPreviewSlot())
        var third = false
        // Two slots are now taken, so this promise stays pending until a release hands over a
        // slot.
        acquireEmtPreviewSlot().then({ _: Unit -> third = true })
        rig.idle(100)
        assertFalse(third)
        releaseEmtPreviewSlot()
        rig.idle(100)
        assertTrue(third)
        // The count is still 2 after the release, because the freed slot went straight to the
        // queued third job.
        assertEquals(2, emtPreviewActiveJobs.toInt())
        releaseEmtPreviewSlot(); releaseEmtPreviewSlot(); releaseEmtPreviewSlot()
        // Three releases from a count of 2 end at 0, so the extra release does not drive the count
        // below zero.
        assertEquals(0, emtPreviewActiveJobs.toInt())
    }

    /**
     * The registry defaults to empty, which is the case for album groups.
     */
    private fun mountThumb(group: DeviceDialFileGroup, registry: UTSArray<DialRegistryImageSource> = UTSArray()) = mountRoot(CreateVueComponent(Host::class.java, {
        VueComponentOptions(setup = { _, _ -> fun(): Any? = _cV(GenComponentsDeviceDialThumbnailDeviceDialThumbnailClass, _uM("group" to group, "registryImages" to registry)) })
    }, { i, _ -> Host(i) }))

    @Test fun dialThumbnailShowsTheClockFaceOrCyclesTheGroupImages() {
        // A clock group with registry images: HH, blinking colon/space, mm, the default weather icon.
        val reg = UTSArray<DialRegistryImageSource>()
        for (s in 0..11) reg.push(DialRegistryImageSource(s, "/data/dial/$s.png", 10))
        val clock = mountThumb(DeviceDialFileGroup("clock-1", "clock", "/clock/1", UTSArray(), "", 0, 0), reg)
        val face = UniScreen.outline(clock)
        val t = buildCurrentTimeChars()
        // Only the first character of the current time is checked, so the test does not depend on
        // the minute changing mid-run. Image 10 is expected first, and image 11 after 500 ms.
        assertTrue(face, face.contains("file:///data/dial/${t[0]}.png") && face.contains("file:///data/dial/10.png") && face.contains("/static/weather/100.png"))
        rig.idle(500)
        assertTrue(UniScreen.outline(clock).contains("file:///data/dial/11.png"))
        // An album group: only its images, one at a time in name order; a group of .emt shows the EMT placeholder.
        val files = UTSArray(listOf(DeviceDialLocalFile("b.png", 1, "/album/0/b.png", ""), DeviceDialLocalFile("a.png", 1, "/album/0/a.png", ""), DeviceDialLocalFile("x.txt", 1, "/album/0/x.txt", "")))
        val album = mountThumb(DeviceDialFileGroup("album-0", "album", "/album/0", files, "", 3, 3))
        // The files are given in the order b, a, x.txt, yet a.png shows first, so the images are
        // sorted by name. The .txt file is never shown.
        assertTrue(UniScreen.outline(album).contains("/album/0/a.png"))
        rig.idle(500)
        assertTrue(UniScreen.outline(album).contains("/album/0/b.png"))
        assertFalse(UniScreen.outline(album).contains("x.txt"))
        val emt = mountThumb(DeviceDialFileGroup("album-1", "album", "/album/1", UTSArray(listOf(DeviceDialLocalFile("1.emt", 1, "/album/1/1.emt", ""))), "", 1, 1))
        assertTrue(UniScreen.outline(emt).contains("/static/emt-placeholder.png"))
        // No files at all: the placeholder icon.
        assertTrue(UniScreen.outline(mountThumb(DeviceDialFileGroup("album-2", "album", "/album/2", UTSArray(), "", 0, 0))).contains("thumb-placeholder"))
    }

    @Test fun archiveDetailOfAnUnknownArchiveShowsItIsMissing() {
        // An archive id that matches no record keeps the app on the detail route; it shows the
        // not-found text and no continue-editing button.
        rig.open("subpages/me/dial-archive-detail?archiveId=" + "no-such-archive")
        assertEquals("subpages/me/dial-archive-detail", rig.route)
        assertTrue(rig.screen, rig.screen.contains("该表盘不存在或已被删除"))
        assertFalse(rig.screen.contains("继续编辑"))
    }
}
