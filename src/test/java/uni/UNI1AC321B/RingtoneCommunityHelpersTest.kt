package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ringtone community page's install (the download counted), report and block through their helpers, against the backend and clock stand-ins. */
@RunWith(RobolectricTestRunner::class)
class RingtoneCommunityHelpersTest {
    private val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    private val counts get() = Regex("rt-action-count\n\\s*\"(\\d+)\"").findAll(rig.screen).map { it.groupValues[1] }.toList()

    @Test fun installCountsTheDownloadAndAnotherUserReportsAndBlocks() {
        rig.register("ann@example.com")
        rig.publishRingtone("Chime", "tune:d=4,o=5,b=120:c,e,g,c6")
        clearLogin()
        rig.register("bob@example.com")
        rig.pair()
        rig.open("subpages/share/ringtone-community", 1500)
        assertEquals(listOf("0", "0", "0"), counts)

        // Install: written to the clock, the download reported, the card's count read back.
        rig.tapNth("rt-action", 2, 2000)
        assertTrue(rig.shown.toString(), rig.shown.any { it.startsWith("modal: 安装成功") })
        Overlays.answerModal(true); rig.idle(100)
        assertEquals("tune:d=4,o=5,b=120:c,e,g,c6", rig.clock.patterns()["tune"])
        assertEquals(listOf("0", "0", "1"), counts)

        // Report (copyright), then block: the backend takes both, the card goes.
        rig.tap(".rt-more"); Overlays.answerActionSheet(0); rig.idle(100)
        Overlays.answerActionSheet(0); rig.idle(1000)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 举报已提交"))
        rig.tap(".rt-more"); Overlays.answerActionSheet(1); rig.idle(100)
        Overlays.answerModal(true); rig.idle(1000)
        assertTrue(rig.shown.toString(), rig.shown.contains("toast: 已屏蔽"))
        assertFalse(rig.screen, rig.screen.contains("Chime"))
        assertEquals(0, settle(fetchRingtoneList(1, 20, "", "", "new")).rows.size)
    }
}
