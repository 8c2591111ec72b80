/*
 * Calls the dial transfer, listing, storage and folder functions directly against the rig's paired
 * clock, and checks the clock's file map and in-memory folders. payload() builds a transfer from
 * local files. send() wraps the suspend transfer in a promise, settles it, collects each progress
 * report and returns the style index used. failure() expects that promise to reject. The tests
 * cover where files go (current style group, a chosen group, the boot folder), rejection on a
 * missing file or a full clock, and the directory state, its cache, storage figures and folder
 * create/delete.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSArray
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Sending a dial's files to the clock over its LAN API (/api/v1/upload/batch). */
@RunWith(RobolectricTestRunner::class)
class DialTransferTest {
    val rig = AppRig()
    @Before fun up() {
        rig.up()
        // Every test runs with this clock as the current device, which the transfer and listing
        // calls target.
        rig.pair("AA:BB")
    }
    @After fun down() = rig.down()

    /**
     * Each byte is its index cut to a byte, so the file length equals bytes.
     */
    private fun file(name: String, bytes: Int): String =
        File(env.USER_DATA_PATH, name).apply { writeBytes(ByteArray(bytes) { it.toByte() }) }.absolutePath

    private fun payload(category: String, vararg paths: String): DeviceDialArchiveTransferPayload {
        val files = UTSArray<DeviceDialArchiveTransferFile>()
        // Files are numbered by position, except the last of more than two, which gets 10. Three
        // paths give 0, 1, 10, and the first test expects those to arrive as 0.png, 1.png and
        // colon.png. One or two paths keep 0 and 1.
        paths.forEachIndexed { i, p -> files.push(DeviceDialArchiveTransferFile(if (i == paths.size - 1 && paths.size > 2) 10 else i, p, File(p).length())) }
        return DeviceDialArchiveTransferPayload(category, 1, files)
    }

    /**
     * A null group lets the transfer choose the folder; the result is the style index it wrote to.
     */
    private fun send(p: DeviceDialArchiveTransferPayload, group: Number?, progress: MutableList<DeviceDialTransferProgress>) =
        settle(wrapUTSPromise(suspend { transferDialArchiveToCurrentDevice(p, group, { progress.add(it) }) }))

    @Test
    fun archiveFilesGoToTheCurrentStyleFolderOfTheClock() {
        val progress = ArrayList<DeviceDialTransferProgress>()
        // Three files of 300, 200 and 100 bytes, with no group chosen, go to the current style's
        // folder.
        val style = send(payload("clock", file("a.png", 300), file("b.png", 200), file("c.png", 100)), null, progress)
        val dir = "/clock/" + style.toInt()
        assertEquals(listOf("$dir/0.png", "$dir/1.png", "$dir/colon.png"), rig.clock.files.keys.filter { it.startsWith("$dir/") })
        assertEquals(300, rig.clock.files["$dir/0.png"]!!.size)
        // The last progress report is stage "done" at 100 percent.
        assertEquals("done", progress.last().stage); assertEquals(100, progress.last().percent.toInt())
        // A chosen group, and the boot group (no style index).
        send(payload("album", file("d.png", 50)), 2, progress)
        assertTrue(rig.clock.files.containsKey("/album/2/0.png"))
        // The boot category has no style index: the call returns -1 and files go straight under
        // /boot.
        assertEquals(-1, send(payload("boot", file("e.png", 60)), null, progress).toInt())
        assertTrue(rig.clock.files.containsKey("/boot/0.png"))
    }

    private fun failure(p: DeviceDialArchiveTransferPayload): Throwable {
        // runCatching turns the rejected promise into an error. A null error means the transfer
        // succeeded, which fails the test.
        val error = runCatching { send(p, 0, ArrayList()) }.exceptionOrNull()
        return error ?: throw AssertionError("transfer should fail")
    }

    @Test
    fun missingFileAndFullClockFail() {
        // The rejection message names the file that could not be read.
        assertTrue(failure(payload("clock", "/nonexistent/x.png")).message!!.contains("x.png"))
        // A 500-byte file against 10 bytes of total space is refused. Nothing may be left in group
        // 0, the group failure() passes.
        rig.clock.totalBytes = 10
        failure(payload("clock", file("big.png", 500)))
        assertTrue(rig.clock.files.keys.none { it.startsWith("/clock/0/") })
    }

    @Test
    fun clockDialFoldersAreListedCachedAndManaged() {
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40)); rig.clock.writeFile("/clock/0/colon.png", ByteArray(10))
        // The seeds total 85 bytes: 40 + 10 in /clock/0, 30 in /album/1 and 5 in /boot. No
        // shutdown files are seeded.
        rig.clock.writeFile("/album/1/0.jpg", ByteArray(30)); rig.clock.writeFile("/boot/0.png", ByteArray(5))
        val state = settle(fetchCurrentDeviceDialFileDirectoryState(null))!!
        assertEquals(listOf("/clock/0"), state.clockGroups.map { g: DeviceDialFileGroup -> g.path })
        // The group counts 2 files totalling 40 + 10 = 50 bytes.
        assertEquals(2, state.clockGroups[0].fileCount.toInt()); assertEquals(50, state.clockGroups[0].totalSize.toInt())
        assertTrue(state.clockGroups[0].files[0].url.endsWith("/clock/0/0.png"))
        assertEquals(listOf("/album/1"), state.albumGroups.map { g: DeviceDialFileGroup -> g.path })
        assertEquals("/boot", state.bootGroup!!.path); assertEquals(null, state.shutdownGroup)
        // The fetch above stored its result, which the cache read returns without another request.
        assertEquals(listOf("/clock/0"), loadCachedCurrentDeviceDialFileDirectoryState()!!.clockGroups.map { g: DeviceDialFileGroup -> g.path })
        val storage = settle(fetchCurrentDeviceStorageInfo())!!
        // Used space is the 85 seeded bytes; available is the clock's total minus 85.
        assertEquals(85, storage.usedBytes.toInt()); assertEquals(rig.clock.totalBytes - 85, storage.availableBytes.toLong())

        // The doubled and trailing slashes in "clock//4/" come out as the folder /clock/4.
        settle(wrapUTSPromise(suspend { createCurrentDeviceDialFolder("clock//4/") }))
        assertTrue(rig.clock.folders.contains("/clock/4"))
        settle(deleteCurrentDeviceDialFolder("/clock/0"))
        assertTrue(rig.clock.files.keys.none { it.startsWith("/clock/0/") })
        // No current device: nothing is listed.
        setCurrentSkillDeviceId("none")
        assertEquals(null, settle(fetchCurrentDeviceDialFileDirectoryState(null)))
    }
}
