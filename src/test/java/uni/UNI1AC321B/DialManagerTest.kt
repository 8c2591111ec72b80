/*
 * Tests the clock's dial folders: the dial manager page, the group picker and transfer progress
 * components, and the cloud file commands, all against rig.clock, whose files, folders and
 * properties tests write and read directly. up() pairs "AA:BB", so getCurrentSkillDevice returns a
 * device for the cloud commands. Components that are not pages are mounted through host(), which
 * wraps a render lambda in a root Vue component; refs read inside that lambda make it render again
 * when a test changes them. The cloud functions return promises that settle waits on; code 0 is
 * success and -2 is a refused command.
 */
package uni.UNI1AC321B

import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clock's dial folders: the group picker, the cloud side of the dial manager, the transfer progress sheet. */
@RunWith(RobolectricTestRunner::class)
class DialManagerTest {
    val rig = AppRig()
    /**
     * An empty component class that CreateVueComponent needs in order to mount the render lambda
     * as a root.
     */
    class Host(ins: ComponentInternalInstance) : VueComponent(ins)

    @Before fun up() {
        rig.up()
        rig.pair("AA:BB")
    }
    @After fun down() = rig.down()

    /**
     * The lambda is returned from setup as the render function, so it runs again on each re-render
     * and picks up new ref values.
     */
    private fun host(render: () -> Any?): ComponentInternalInstance = mountRoot(CreateVueComponent(Host::class.java, {
        VueComponentOptions(setup = { _, _ -> fun(): Any? = render() })
    }, { ins, _ -> Host(ins) }))

    @Test
    fun dialManagerAppliesCreatesAndDeletesTheClockFolders() {
        // A folder exists through the files in it, so this gives two clock folders.
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40)); rig.clock.writeFile("/clock/1/0.png", ByteArray(30))
        // Display style 0 marks /clock/0 as the folder in use.
        rig.clock.setProp("displayMode", 1); rig.clock.setProp("displayStyle", 0)
        rig.open("subpages/skill/dial-manager", 2000)
        assertTrue(rig.screen, rig.screen.contains("/clock/0（使用中）") && rig.screen.contains("应用 /clock/1"))
        // Applying /clock/1 writes its number into the clock's displayStyle.
        rig.tap("应用 /clock/1", 4000)
        assertEquals(1, (rig.clock.readProp("displayStyle") as Number).toInt())
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("已应用") })
        assertTrue(rig.screen.contains("/clock/1（使用中）"))
        // The new folder takes the next free number, 2.
        rig.tap("新建时钟表盘", 2000)
        assertTrue(rig.clock.folders.contains("/clock/2"))
        // Only the highest-numbered folder may go.
        rig.tap("删除 /clock/0"); Overlays.answerModal(true); rig.idle(1500)
        // The refused delete leaves /clock/0's file on the clock.
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("只能删除编号最大的表盘") })
        assertTrue(rig.clock.files.containsKey("/clock/0/0.png"))
        // The highest-numbered folder can be deleted, and its row leaves the list.
        rig.tap("删除 /clock/2"); Overlays.answerModal(true); rig.idle(1500)
        assertFalse(rig.clock.folders.contains("/clock/2"))
        assertFalse(rig.screen.contains("删除 /clock/2"))
    }

    @Test
    fun meTabListsTheLocalDialArchivesAndOpensOne() {
        val images = UTSArray<DialDigitImageEntry>()
        // The images list is empty; the list's image count of 2 comes from the numeric argument.
        appendDialDigitArchiveRecord(createDialDigitArchiveRecord("a1", "2026-01-02 10:00", "晨光", "", "time", "", 2, "01", false, images))
        rig.open("pages/me/index", 1000)
        assertTrue(rig.screen, rig.screen.contains("晨光") && rig.screen.contains("本地 · 2 张图片"))
        rig.tap("晨光")
        // Tapping an archive opens its detail page with the archive id in the query.
        assertTrue(rig.navs.toString(), rig.navs.any { it.contains("dial-archive-detail?archiveId=a1") })
        // The uploaded tab needs a login: logged out it stays empty.
        rig.open("pages/me/index", 500); rig.tap("已上传表盘")
        assertTrue(rig.screen.contains("暂无表盘存档"))
    }

    @Test
    fun groupPickerListsTheClockGroupsAndRefusesAPayloadLargerThanTheFreeSpace() {
        // No /clock/1 exists, so the picker lists only folders that are on the clock.
        rig.clock.writeFile("/clock/0/0.png", ByteArray(40)); rig.clock.writeFile("/clock/2/0.png", ByteArray(30))
        // Refs, so changing them below re-renders the picker with new props.
        val visible = ref(false); val bytes: Ref<Number> = ref(100)
        val picked = ArrayList<DeviceDialFileGroup>()
        val ins = host {
            _cV(GenPagesMeDeviceDialGroupPickerClass, _uM("visible" to visible.value, "category" to "clock", "payload-bytes" to bytes.value,
                "onSelect" to fun(g: DeviceDialFileGroup) { picked.add(g) }, "onCancel" to fun() {}))
        }
        // The picker loads the groups when made visible; the idle lets that load finish.
        visible.value = true
        rig.idle(1500)
        val screen = UniScreen.outline(ins)
        assertTrue(screen, screen.contains("/clock/0") && screen.contains("/clock/2"))
        UniScreen.tap("/clock/2", ins); rig.idle(100)
        // A tap on a group passes that group to onSelect.
        assertEquals(listOf("/clock/2"), picked.map { it.path })
        // More bytes than the clock has free: the tap gives a toast instead of a selection.
        bytes.value = rig.clock.totalBytes * 2
        // The payload is now twice the clock's total bytes, so it cannot fit in the free space.
        rig.idle(300)
        UniScreen.tap("/clock/0", ins); rig.idle(100)
        // The refused tap adds nothing to the picked list.
        assertEquals(1, picked.size)
        assertTrue(rig.shown.toString(), rig.shown.any { it.contains("设备存储空间不足") })
    }

    @Test
    fun cloudFileCommandsCreateAndDeleteFoldersAndTheDialListIsRead() {
        // /boot is a separate group, outside the clock groups.
        rig.clock.writeFile("/clock/1/0.png", ByteArray(20)); rig.clock.writeFile("/boot/0.png", ByteArray(5))
        val device = getCurrentSkillDevice()!!
        // The suspend call is wrapped so settle can wait on it like the other commands.
        assertEquals(0, settle(wrapUTSPromise(suspend { createCloudDialFolder("/album/3", device, "album") })).code.toInt())
        assertTrue(rig.clock.folders.contains("/album/3"))
        val state = settle(fetchCloudDialDirectoryState(device, false))!!
        // The new /album/3 and /boot are not clock groups; only /clock/1 is listed.
        assertEquals(listOf("/clock/1"), state.clockGroups.map { g: DeviceDialFileGroup -> g.path })
        // totalSize is the sum of the folder's file sizes, here the one 20-byte file.
        assertEquals(20, state.clockGroups[0].totalSize.toInt()); assertEquals("/boot", state.bootGroup!!.path)
        // The folder is addressed by category and number, so "clock" and 1 mean /clock/1.
        assertEquals(0, settle(deleteCloudDialFolder(device, "clock", 1)).code.toInt())
        assertFalse(rig.clock.files.containsKey("/clock/1/0.png"))
        // Deleting the boot group removes every file under /boot.
        assertEquals(0, settle(deleteCloudDialGroup(device, "boot")).code.toInt())
        assertTrue(rig.clock.files.keys.none { it.startsWith("/boot") })
        // With no files left under /boot, the state has no boot group.
        assertNull(settle(fetchCloudDialDirectoryState(device, false))!!.bootGroup)
    }

    @Test
    fun aRejectedFileCommandIsCodeMinusTwo() {
        val device = getCurrentSkillDevice()!!
        // Nothing to delete at /clock/7: the clock refuses the command.
        val missing = settle(deleteCloudDialFolder(device, "clock", 7))
        assertEquals(-2, missing.code.toInt())
        // With the clock powered off, any command is refused with the same -2.
        rig.clock.powered = false
        assertEquals(-2, settle(deleteCloudDialGroup(device, "shutdown")).code.toInt())
    }

    @Test
    fun transferProgressClosesOnlyOnceTheTransferHasEnded() {
        // The stage ref lets the test move the sheet from uploading to done.
        val stage = ref("uploading"); var confirmed = 0
        val ins = host {
            _cV(GenPagesMeDeviceDialTransferProgressClass, _uM("visible" to true, "stage" to stage.value, "total" to 3, "total-bytes" to 2048,
                "onConfirm" to fun() { confirmed++ }))
        }
        assertTrue(UniScreen.outline(ins).contains("正在发送到设备"))
        // While uploading, the button shows a wait label and a tap does not confirm.
        UniScreen.tap("请稍候", ins)
        assertEquals(0, confirmed)
        // In the done stage the button reads OK and calls onConfirm.
        stage.value = "done"; rig.idle(100)
        assertTrue(UniScreen.outline(ins).contains("发送完成"))
        UniScreen.tap("确定", ins)
        assertEquals(1, confirmed)
    }
}
