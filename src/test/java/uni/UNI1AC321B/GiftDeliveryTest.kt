package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A gift sent to a clock's MAC reaches that clock when the user who paired it takes it. */
@RunWith(RobolectricTestRunner::class)
class GiftDeliveryTest {
    private val rig = AppRig()
    @Before fun up() { rig.up() }
    @After fun down() = rig.down()

    @Test fun giftSentToTheClockIsFetchedByItAndMarkedReceived() {
        rig.register("ann@example.com")
        val files = UTSArray<GiftDraftFile>()
        repeat(2) { i -> files.add(GiftDraftFile(i, "$i", "png", File(rig.dir, "g$i.png").apply { writeBytes(ByteArray(60 + i) { i.toByte() }) }.path, "", 60 + i)) }
        setGiftPickSelection(GiftPickSelection(GiftDraftGroup(GIFT_CATEGORY_CLOCK, "c1", "Digits", files, 121), UTSArray(), "我的"))
        rig.open("subpages/me/gift-create")
        rig.type("接收设备的 MAC 或设备码", rig.clock.mac)
        rig.type("礼物标题（选填）", "Hello")
        rig.tap("送礼物", 3000)
        // Another user, who paired the clock, takes it: the clock fetches the gift's files and the gift is received.
        rig.register("bob@example.com")
        rig.pair()
        rig.open("subpages/me/gift", 1500)
        assertTrue(rig.screen, rig.screen.contains("Hello") && rig.screen.contains("待接收"))
        rig.tap("接收", 1500)
        assertEquals(listOf(60, 61), listOf("/clock/0/0.png", "/clock/0/1.png").map { rig.clock.files[it]?.size })
        assertTrue(rig.screen, rig.screen.contains("已接收"))
        // A paired clock without a LAN address is offline for the gift.
        assertEquals(GIFT_RECEIVE_OFFLINE, settle(requestGiftReceive(getStoredDeviceContexts()[0].also { it.ipAddress = "" })))
    }
}
