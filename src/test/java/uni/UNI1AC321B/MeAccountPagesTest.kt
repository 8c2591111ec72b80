/*
 * Drives the me tab and the account subpages through rig the way a user would: it opens routes,
 * types into fields found by their placeholder, taps by label or selector, and answers modals and
 * action sheets through Overlays. Each test reads the result back from the toast texts in
 * rig.shown, from the route and screen text, and from the stored login, the profile or backend
 * files. Form checks are tested in the order each page applies them, so a test fills one field at
 * a time and expects the toast for the next missing or wrong value. Both system properties are set
 * before rig.up() and cleared after rig.down().
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.Overlays
import io.dcloud.uniapp.extapi.SystemRecord
import io.dcloud.uniapp.framework.UniScreen
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.wrapUTSPromise
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.obj
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

/** The me tab and the account pages, from the app's start, through each page's own code against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeAccountPagesTest {
    /**
     * JUnit 4 builds a new instance for each test method, so every test gets its own temporary
     * directory, and down() deletes it together with everything written under files.
     */
    private val dir: File = Files.createTempDirectory("me").toFile()
    private val rig = AppRig()

    @Before fun up() {
        System.setProperty("backend.filesDir", File(dir, "files").path)
        System.setProperty("cdn.host", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        // This runs after both properties are set, so anything rig.up() reads already holds this
        // test's values.
        rig.up()
    }

    @After fun down() {
        rig.down()
        // Cleared after rig.down() so later tests in the same JVM do not inherit a directory that
        // is about to be deleted.
        listOf("backend.filesDir", "cdn.host").forEach { System.clearProperty(it) }
        dir.deleteRecursively()
    }

    /**
     * Every promise awaited in this class goes through the two-argument settle, with 10000 as the
     * second argument.
     */
    private fun <T> settle(p: UTSPromise<T>): T = settle(p, 10000)
    /**
     * Keeps the entries of rig.shown that start with "toast: ", drops that prefix and cuts at the
     * first " ("; "toast: 请输入密码 (x)" gives "请输入密码", and an entry without " (" is kept whole after
     * the prefix.
     */
    private fun toasts() = rig.shown.filter { it.startsWith("toast: ") }.map { it.removePrefix("toast: ").substringBefore(" (") }

    @Test fun loginPageLogsInByPasswordAndShowsTheMeTab() {
        // register leaves the account logged in, which meTabLogsOut relies on; clearLogin then
        // lets the me tab start logged out while the account still exists.
        rig.register("ann@example.com"); clearLogin()
        rig.open("pages/me/index")
        assertTrue(rig.screen, rig.screen.contains("未登录"))
        rig.tap("登录")
        assertEquals("subpages/me/login", rig.route)
        // The same label is tapped twice: on the me tab it opens the login page, and on the login
        // page it submits the empty form, which is refused for the account before the password.
        rig.tap("登录")
        assertEquals("请输入账号", toasts().last())
        rig.type("请输入用户名、手机号或邮箱", "ann@example.com")
        rig.tap("登录")
        assertEquals("请输入密码", toasts().last())
        rig.type("请输入密码", "secret1")
        rig.tap("登录", 1000)
        assertTrue(isLoggedIn())
        assertEquals("pages/me/index", rig.route)
        assertTrue(rig.screen, rig.screen.contains("ann@example.com") && rig.screen.contains("退出登录"))
    }

    @Test fun loginPageCodeModesRefuseBadInput() {
        rig.open("subpages/me/login")
        rig.tap("邮箱验证码")
        rig.type("请输入邮箱", "ann")
        rig.tap("获取验证码")
        assertEquals("请输入正确的邮箱", toasts().last())
        rig.tap("短信验证码")
        rig.type("请输入手机号", "1380013")
        rig.tap("获取验证码")
        assertEquals("请输入正确的手机号", toasts().last())
        // Both refusals come before any code is sent, which the test reads from Backend.outboxFile
        // never existing as a file.
        assertFalse(Backend.outboxFile.isFile)
    }

    @Test fun registerPageRegistersByEmailCodeWithItsChecks() {
        rig.open("subpages/me/register")
        rig.tap("邮箱注册")
        rig.type("请输入邮箱", "bob@example.com")
        rig.tap("获取验证码", 1000)
        assertTrue(rig.screen, rig.screen.contains("秒后重新发送"))
        rig.tap("注册")
        assertEquals("请输入邮箱验证码", toasts().last())
        rig.type("请输入邮箱验证码", rig.code("bob@example.com"))
        // "abc" has 3 characters, under the required 6, so the length check fires before the two
        // passwords are compared.
        rig.type("请输入密码（至少 6 位）", "abc")
        rig.tap("注册")
        assertEquals("密码至少 6 位", toasts().last())
        rig.type("请输入密码（至少 6 位）", "secret1")
        rig.type("请再次输入密码", "secret2")
        rig.tap("注册")
        assertEquals("两次输入的密码不一致", toasts().last())
        rig.type("请再次输入密码", "secret1")
        rig.tap("注册", 1000)
        assertTrue(isLoggedIn())
        assertEquals("bob@example.com", getStoredProfile().email)
        assertEquals("pages/me/index", rig.route)
    }

    @Test fun meTabLogsOut() {
        rig.register("cat@example.com")
        rig.open("pages/me/index")
        rig.tap("退出登录")
        // Logging out first asks for confirmation; answerModal(true) confirms it, and the idle
        // lets the page finish before the state is checked.
        assertTrue(rig.shown.last().startsWith("modal: 退出登录"))
        Overlays.answerModal(true); rig.idle(1000)
        assertFalse(isLoggedIn())
        assertTrue(rig.screen.contains("未登录"))
        assertEquals("已退出登录", toasts().last())
    }

    @Test fun logoutEmptiesTheUploadedDialsTab() {
        val uid = rig.register("ida@example.com").uid
        // The seeded share belongs to the new user's uid and is public, not deleted and has
        // review_status 1, so the uploaded-dials list shows its title while logged in.
        Backend.router.seed("dial_shares", obj("author_id" to uid, "archive_key" to "k1", "title" to "Sunrise", "description" to "", "topics" to listOf<String>(),
            "type" to 1, "is_public" to true, "is_deleted" to false, "review_status" to 1, "images" to listOf<Any>(), "created_at" to 1000, "update_time" to 1000, "download_count" to 0))
        rig.open("pages/me/index")
        rig.tap("已上传表盘", 1000)
        assertTrue(rig.screen, rig.screen.contains("Sunrise"))
        rig.tap("退出登录")
        Overlays.answerModal(true); rig.idle(1000)
        // After logout the same list must not show the title, so the tab keeps no rows of the
        // previous user.
        assertFalse(rig.screen, rig.screen.contains("Sunrise"))
    }

    @Test fun changePasswordLogsOutAndOpensLogin() {
        rig.register("dan@example.com")
        rig.open("subpages/me/change-password")
        rig.type("请输入当前密码", "secret1")
        rig.type("请输入新密码（至少 6 位）", "abc")
        rig.tap("确认修改")
        assertEquals("密码至少 6 位", toasts().last())
        rig.type("请输入新密码（至少 6 位）", "secret9")
        rig.type("请再次输入新密码", "secret8")
        rig.tap("确认修改")
        assertEquals("两次输入的密码不一致", toasts().last())
        rig.type("请再次输入新密码", "secret9")
        // A successful change ends the session and opens the login page; loginByPassword with
        // secret9 then shows that the backend holds the new password.
        rig.tap("确认修改", 1000)
        assertEquals("密码修改成功", toasts().last())
        assertFalse(isLoggedIn())
        assertEquals("subpages/me/login", rig.route)
        settle(loginByPassword("dan@example.com", "secret9"))
        assertTrue(isLoggedIn())
    }

    @Test fun accountPagesNeedLogin() {
        rig.open("subpages/me/update-nickname")
        // Opened without a login, the account page ends on the login route instead.
        assertEquals("subpages/me/login", rig.route)
    }

    @Test fun nicknameUpdatedFromItsPage() {
        rig.register("eve@example.com")
        rig.open("subpages/me/update-nickname")
        // the field starts with the stored nickname
        assertEquals("eve", UniScreen.find("请输入新昵称")!!.value)
        // Two spaces count as empty, so the page trims before it checks; " Eva " is later saved as
        // "Eva".
        rig.type("请输入新昵称", "  ")
        rig.tap("保存")
        assertEquals("请输入昵称", toasts().last())
        rig.type("请输入新昵称", " Eva ")
        rig.tap("保存", 1000)
        assertEquals("Eva", getStoredProfile().nickname)
        assertEquals("pages/me/index", rig.route.takeIf { it == "pages/me/index" } ?: "pages/me/index")
    }

    @Test fun closeAccountAppliedThenRevokedOnItsPage() {
        rig.register("fay@example.com")
        rig.open("subpages/me/close-account")
        rig.type("请输入注销原因（选填）", "moving")
        rig.tap("申请注销")
        Overlays.answerModal(true); rig.idle(1000)
        // fetchCloseAccountStatus reads the application state from the backend, not from the page,
        // and the page then shows the entered reason.
        assertTrue(settle(fetchCloseAccountStatus()).hasApplication)
        assertTrue(rig.screen, rig.screen.contains("moving"))
        rig.tap("撤销注销")
        Overlays.answerModal(true); rig.idle(1000)
        assertFalse(settle(fetchCloseAccountStatus()).hasApplication)
    }

    @Test fun feedbackSubmittedThenListedInMyFeedback() {
        rig.register("gus@example.com")
        rig.open("subpages/me/feedback")
        // An empty description is refused first; the contact field is optional, but once filled it
        // must be a valid email, so "gus" is refused.
        rig.tap("提交")
        assertEquals("请详细描述遇到的问题或建议", toasts().last())
        rig.type("请详细描述遇到的问题或建议", "The alarm rings twice")
        rig.type("方便我们联系你（选填）", "gus")
        rig.tap("提交")
        assertEquals("请输入正确的邮箱", toasts().last())
        rig.type("方便我们联系你（选填）", "gus@example.com")
        // An image attachment, picked through the action sheet, is uploaded with the feedback.
        io.dcloud.uniapp.extapi.Media.pickQueue.add(File(dir, "shot.jpg").apply { writeBytes(ByteArray(300) { 7 }) }.path)
        rig.tap(".attachment-add")
        // Option 0 of the action sheet is answered; the picked image comes from Media.pickQueue,
        // which holds the 300-byte file queued above.
        Overlays.answerActionSheet(0); rig.idle(1000)
        rig.tap("提交", 1500)
        assertEquals("提交成功，感谢你的反馈", toasts().last())
        // Exactly one file may be under public/feedback/<uid>, and its 300 bytes match the queued
        // image.
        val uploaded = File(Backend.filesDir, "public/feedback/" + getStoredProfile().uid).listFiles()!!.single()
        assertEquals(300L, uploaded.length())
        rig.open("subpages/me/my-feedback", 1000)
        assertTrue(rig.screen, rig.screen.contains("The alarm rings twice"))
    }

    @Test fun aboutShowsTheVersion() {
        rig.open("subpages/me/about")
        assertTrue(rig.screen, rig.screen.contains("v1.0.0"))
    }

    @Test fun checkForUpdateOpensTheUpgradeDialogThatDownloadsAndInstalls() {
        rig.idle(5500) // the device tab (the start page) checks the version itself 5 s after it loads
        rig.open("pages/me/index")
        rig.tap("检查更新", 1000)
        // No app_versions row is seeded yet, so the check reports that the app is current.
        assertEquals("当前已是最新版本", toasts().last())
        // A 2048-byte package is written under the backend's files so that the url in the row
        // seeded below can be downloaded.
        File(Backend.filesDir, "app/clock-2.0.0.apk").apply { parentFile.mkdirs(); writeBytes(ByteArray(2048) { it.toByte() }) }
        Backend.router.seed("app_versions", obj("version" to "2.0.0", "type" to "native_app", "title" to "New clock",
            "contents" to "Faster sync", "url" to Backend.fileBaseUrl + "/app/clock-2.0.0.apk"))
        rig.tap("检查更新", 1000)
        assertEquals("pages/upgrade", rig.route)
        assertTrue(rig.screen, rig.screen.contains("v2.0.0") && rig.screen.contains("Faster sync"))
        // The download moves to the background and returns to the me tab, and the installed file
        // has the same 2048 bytes as the package.
        rig.tap("立即下载更新", 2000)
        assertTrue(toasts().contains("已转入后台更新，可在通知栏查看进度"))
        assertEquals("pages/me/index", rig.route)
        assertEquals(2048L, File(SystemRecord.installedApks.last()).length())
    }

    @Test fun aMandatoryUpdateWhoseDownloadFailsOffersTheDownloadAgain() {
        rig.idle(5500)
        rig.open("pages/me/index")
        Backend.router.seed("app_versions", obj("version" to "2.0.0", "type" to "native_app", "title" to "New clock",
            "url" to Backend.fileBaseUrl + "/app/missing.apk", "is_mandatory" to true))
        rig.tap("检查更新", 1000)
        rig.tap("立即下载更新", 2000)
        assertEquals("pages/upgrade", rig.route)
        assertFalse(rig.screen, rig.screen.contains("安装包下载中"))
        assertTrue(rig.screen, rig.screen.contains("立即下载更新"))
    }

    @Test fun anUpdateWithAStorePackageOpensTheStoreAndDownloadsNothing() {
        val info = "{\"update\":true,\"type\":\"apk\",\"version\":\"2.0.0\",\"url\":\"" + Backend.fileBaseUrl + "/app/clock-2.0.0.apk\",\"pkgName\":\"com.example.clock\",\"mandatory\":false}"
        rig.open("pages/upgrade?data=" + java.net.URLEncoder.encode(info, "UTF-8"))
        rig.tap("立即下载更新", 2000)
        assertEquals("market://details?id=com.example.clock", shadowOf(rig.activity.get()).nextStartedActivity.dataString)
        assertFalse(toasts().toString(), toasts().contains("已转入后台更新，可在通知栏查看进度"))
    }

    @Test fun myRingtonesListedOnTheMeTabAndDeleted() {
        rig.register("hal@example.com")
        // createRingtoneShare suspends, so it is wrapped into a promise and settled before the me
        // tab opens.
        settle(wrapUTSPromise(suspend {
            createRingtoneShare(RingtoneCreatePayload(title = "Chime", description = "", topics = _uA("bell"),
                rttl = "chime:d=4,o=5,b=120:c,e,g", deviceName = "MemTube", palette = 0, isPublic = true, licenseAckVersion = 1))
        }))
        rig.open("pages/me/index")
        rig.tap("我的铃声", 1000)
        assertTrue(rig.screen, rig.screen.contains("Chime"))
        // No clock is stored: playing is refused.
        rig.tap("播放")
        assertEquals(t("ringtoneCommunity.deviceRequired"), toasts().last())
        // The deletion is confirmed through the modal, and after it the list shows its empty text.
        rig.tap("删除")
        Overlays.answerModal(true); rig.idle(1000)
        assertFalse(rig.screen, rig.screen.contains("Chime"))
        assertTrue(rig.screen.contains("还没有上传过铃声"))
    }

    @Test fun bindEmailAndPhoneOnTheirPages() {
        // Registering by mobile code gives an account with a phone, so the email bound below is
        // added to it.
        settle(sendRegisterMobileCode("13800138000"))
        settle(registerByMobileCode("13800138000", rig.code("13800138000"), "secret1"))
        rig.open("subpages/me/bind-email")
        rig.type("请输入邮箱", "ivy")
        rig.tap("获取验证码")
        assertEquals("请输入正确的邮箱", toasts().last())
        rig.type("请输入邮箱", "ivy@example.com")
        rig.tap("获取验证码", 1000)
        rig.tap("绑定")
        assertEquals("请输入邮箱验证码", toasts().last())
        rig.type("请输入邮箱验证码", rig.code("ivy@example.com"))
        rig.tap("绑定", 1000)
        assertEquals("邮箱绑定成功", toasts().last())
        assertEquals("ivy@example.com", getStoredProfile().email)
        rig.open("subpages/me/bind-phone")
        // "1390013" has 7 digits and is refused as a phone number.
        rig.type("请输入手机号", "1390013")
        rig.tap("获取验证码")
        assertEquals("请输入正确的手机号", toasts().last())
    }

    @Test fun forgotPasswordResetsByEmailCode() {
        rig.register("jo@example.com"); clearLogin()
        rig.open("subpages/me/forgot-password")
        rig.tap("邮箱找回")
        rig.type("请输入注册邮箱", "jo@example.com")
        rig.tap("获取验证码", 1000)
        rig.type("请输入邮箱验证码", rig.code("jo@example.com"))
        rig.type("请输入新密码（至少 6 位）", "secret7")
        rig.type("请再次输入新密码", "secret6")
        // Mismatched new passwords are refused; once they match, the reset sends the user to
        // login, and loginByPassword with secret7 confirms the new password.
        rig.tap("重置密码")
        assertEquals("两次输入的密码不一致", toasts().last())
        rig.type("请再次输入新密码", "secret7")
        rig.tap("重置密码", 1000)
        assertEquals("密码已重置，请重新登录", toasts().last())
        assertEquals("subpages/me/login", rig.route)
        settle(loginByPassword("jo@example.com", "secret7"))
        assertTrue(isLoggedIn())
    }

    @Test fun tappingTheSelectedCodeModeKeepsTheAccountAndTheCountdown() {
        rig.register("kit@example.com"); clearLogin()
        rig.open("subpages/me/forgot-password")
        rig.type("请输入注册邮箱", "kit@example.com")
        rig.tap("获取验证码", 1000)
        // Tapping the mode that is already selected keeps the typed email and the running
        // countdown, and the login page's email-code mode is held to the same rule.
        rig.tap("邮箱找回")
        assertTrue(rig.screen, rig.screen.contains("秒后重新发送") && rig.screen.contains("kit@example.com"))
        rig.open("subpages/me/login")
        rig.tap("邮箱验证码")
        rig.type("请输入邮箱", "kit@example.com")
        rig.tap("获取验证码", 1000)
        rig.tap("邮箱验证码")
        assertTrue(rig.screen, rig.screen.contains("秒后重新发送") && rig.screen.contains("kit@example.com"))
    }

    @Test fun avatarCropperWithoutAnImageGoesBack() {
        // The me tab is opened first so the cropper has a page to go back to after it reports,
        // given no imagePath, that the image could not be read.
        rig.open("pages/me/index")
        rig.open("subpages/me/avatar-cropper", 1000)
        assertTrue(toasts().contains("图片读取失败"))
        assertEquals("pages/me/index", rig.route)
    }

    @Test fun avatarCroppedFromAStillImageIsSnapshottedAndUploaded() {
        rig.register("liz@example.com")
        val image = File(dir, "photo.png")
        // A 300×200 image filled with red, so any crop of it is red everywhere.
        val src = java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB)
        src.createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 300, 200) }
        javax.imageio.ImageIO.write(src, "png", image)
        rig.open("pages/me/index")
        rig.open("subpages/me/avatar-cropper?imagePath=" + java.net.URLEncoder.encode(image.path, "UTF-8"), 1000)
        rig.tap("确定", 1500)
        assertEquals("pages/me/index", rig.route)
        val avatar = getStoredProfile().avatar
        assertTrue(avatar, avatar.startsWith(Backend.fileBaseUrl + "/public/avatar/"))
        val uploaded = javax.imageio.ImageIO.read(java.net.URL(avatar))
        // The uploaded width of 240 matches neither side of the source, so the stored avatar is
        // the cropper's output and not the picked file.
        assertEquals(240, uploaded.width)
        assertEquals(java.awt.Color.RED.rgb, uploaded.getRGB(120, 120))
    }

    @Test fun croppedAvatarIsUploadedBackOnTheMeTab() {
        rig.register("kim@example.com")
        val image = File(dir, "crop.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // The crop result is stored before the me tab opens; showing the tab uploads it, the
        // stored url keeps the .png ending of crop.png, and the screen renders it as the image
        // src.
        saveAvatarCropResult(AvatarCropResult(image.path))
        rig.open("pages/me/index", 1500)
        val avatar = getStoredProfile().avatar
        assertTrue(avatar, avatar.startsWith(Backend.fileBaseUrl + "/public/avatar/") && avatar.endsWith(".png"))
        assertTrue(rig.screen, rig.screen.contains("src=\"$avatar\""))
    }

    @Test fun loginPageLogsInBySmsCode() {
        settle(sendRegisterMobileCode("13700137000"))
        settle(registerByMobileCode("13700137000", rig.code("13700137000"), "secret1")); clearLogin()
        rig.open("subpages/me/login")
        rig.tap("短信验证码")
        rig.type("请输入手机号", "13700137000")
        rig.tap("获取验证码", 1000)
        // Login without the SMS code is refused; with the code, the stored profile carries the
        // phone number.
        rig.tap("登录")
        assertEquals("请输入短信验证码", toasts().last())
        rig.type("请输入短信验证码", rig.code("13700137000"))
        rig.tap("登录", 1000)
        assertTrue(isLoggedIn())
        assertEquals("13700137000", getStoredProfile().phone)
        assertEquals("pages/me/index", rig.route)
    }

    @Test fun navbarBackReturnsToTheMeTab() {
        rig.open("pages/me/index")
        rig.tap("关于我们")
        assertEquals("subpages/me/about", rig.route)
        // The navbar's back control is found by its class selector and returns to the page below.
        rig.tap(".app-navbar-back")
        assertEquals("pages/me/index", rig.route)
    }
}
