/*
 * Shows an app-upgrade dialog page and drives the download and install of a new version. On load
 * it parses JSON upgrade info from the page options into the reactive pkg ref, and the render
 * closure draws the title, version, release notes and a footer that switches between a download
 * button, a progress bar and install buttons based on the downloading, downloadSuccess, installing
 * and installed refs. Pressing download first tries a market URL built from pkgName and falls back
 * to downloading pkg.url directly. When the download succeeds the file path is kept, and the APK
 * is installed automatically for mandatory updates or in Android notification mode. close() resets
 * all state and leaves the page either as a dialog or by navigating back.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.closeDialogPage as uni_closeDialogPage
import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.getDeviceInfo as uni_getDeviceInfo
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.installApk as uni_installApk
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.resolveUTSKeyIterator
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniInstallApk.InstallApkOptions
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadTask
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.uxNotification.UxCreateNotificationProgressOptions
import uts.sdk.modules.uxNotification.UxFinishNotificationProgressOptions
import uts.sdk.modules.uxNotification.cancelNotificationProgress
import uts.sdk.modules.uxNotification.createNotificationProgress
import uts.sdk.modules.uxNotification.finishNotificationProgress
import uts.sdk.modules.uxPlus.UxOpenURLOptions
import uts.sdk.modules.uxPlus.openURL as uni_openURL

/**
 * Page subclass whose behavior lives entirely in the companion's setup closure; all state is local
 * to setup and shared between the nested functions by capture, not stored on the instance.
 */
open class GenPagesUpgrade(__ins: ComponentInternalInstance, __renderer: String?): Page(__ins, __renderer) {
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUpgrade) -> Any? = fun(__props): Any? {
            // getCurrentInstance is non-null only while setup runs during component creation; the
            // `!!` throws if setup is invoked any other way.
            val __ins = getCurrentInstance()!!
            val __instance = __ins.proxy
            val _ctx = __instance as GenPagesUpgrade
            val _cache = __ins.renderCache
            // Looks up a translation key through the $ux locale and casts the result to String, so
            // a non-string result throws.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Re-reads the translated title on every show rather than once, so the navigation bar
            // text is set each time the page becomes visible.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.upgrade")))
            }
            )
            // Plain var rather than a ref because only close() reads it; onLoad sets it from the
            // "from" option.
            var openedAsDialog: Boolean = false
            // Placeholder until init assigns real info; mandatory starts true, so the close icon
            // stays hidden and closeUpdate refuses to close mid-download until real data arrives.
            val pkg = ref<UxUpgradeInfo>(UxUpgradeInfo(update = false, type = "", version = "", title = "", contents = "", url = "", pkgName = "", mandatory = true))
            val downloading = ref<Boolean>(false)
            val downloadSuccess = ref<Boolean>(false)
            val installing = ref<Boolean>(false)
            val installed = ref<Boolean>(false)
            // downLoadPercent holds whole numbers from 0 to 100, while downloadedSize and
            // packageFileSize hold megabytes with two decimals; completion, failure and close all
            // reset them to 0.
            val downLoadPercent = ref<Number>(0)
            val downloadedSize = ref<Number>(0)
            val packageFileSize = ref<Number>(0)
            val tempFilePath = ref<String>("")
            // Holds the running task so askAbortDownload can abort it; set to null again on
            // completion or failure.
            var downloadTask: DownloadTask? = null
            // True only on Android when the update is optional; in that mode the download runs in
            // the background with a system notification and the install starts automatically. It
            // reads pkg, so it re-evaluates after init replaces pkg.value.
            val needNotificationProgress = computed(fun(): Boolean {
                return uni_getDeviceInfo(null).platform == "android" && !pkg.value.mandatory
            }
            )
            // Opens pkg.url through openURL instead of downloading it.
            fun jumpToAppStore() {
                uni_openURL(UxOpenURLOptions(url = pkg.value.url))
            }
            // Clears every download and install flag so the footer falls back to the download
            // button if the page is shown again.
            fun close() {
                downloadSuccess.value = false
                downloading.value = false
                downLoadPercent.value = 0
                downloadedSize.value = 0
                packageFileSize.value = 0
                tempFilePath.value = ""
                installing.value = false
                installed.value = false
                if (needNotificationProgress.value) {
                    cancelNotificationProgress()
                }
                // Tries the exit that matches how the page was opened, then the other one if that
                // fails; the innermost fail handlers are empty, so a second failure is silent.
                if (openedAsDialog) {
                    uni_closeDialogPage(CloseDialogPageOptions(fail = fun(_){
                        uni_navigateBack(NavigateBackOptions(fail = fun(_){
                        }
                        ))
                    }
                    ))
                } else {
                    uni_navigateBack(NavigateBackOptions(fail = fun(_){
                        uni_closeDialogPage(CloseDialogPageOptions(fail = fun(_){
                        }
                        ))
                    }
                    ))
                }
            }
            // Only a confirmed answer aborts the task (if one exists) and closes; cancelling
            // leaves the download running.
            fun askAbortDownload() {
                uni_showModal(ShowModalOptions(title = t("appUpgrade.abortTitle"), cancelText = t("appUpgrade.abortCancel"), confirmText = t("appUpgrade.abortConfirm"), success = fun(res){
                    if (res.confirm) {
                        if (downloadTask != null) {
                            downloadTask?.abort()
                        }
                        close()
                    }
                }
                ))
            }
            // Not downloading: close at once. Downloading a mandatory update: show a 500 ms toast
            // and stay. Downloading an optional update without notification mode: ask before
            // aborting. Downloading in notification mode: close directly while the download
            // continues in the background.
            fun closeUpdate() {
                val isDownloading: Boolean = downloading.value
                if (isDownloading) {
                    if (pkg.value.mandatory) {
                        uni_showToast(ShowToastOptions(title = t("appUpgrade.downloadingToast"), icon = "none", duration = 500))
                        return
                    }
                    if (!needNotificationProgress.value) {
                        askAbortDownload()
                        return
                    }
                }
                close()
            }
            // Sets installing before the call, so the install button shows its loading state and
            // updateApp ignores taps until installApk reports back.
            fun installPackage() {
                installing.value = true
                uni_installApk(InstallApkOptions(filePath = tempFilePath.value, success = fun(_){
                    installing.value = false
                    installed.value = true
                }
                , fail = fun(res){
                    installing.value = false
                    installed.value = false
                    // Error code is printed in base 10 after the translated prefix, in a modal
                    // with only a confirm button.
                    uni_showModal(ShowModalOptions(title = t("appUpgrade.reinstallFailedTitle"), content = (t("appUpgrade.installApkErrorPrefix") + " " + res.errCode.toString(10)), showCancel = false))
                }
                ))
                // For optional updates the page navigates back right after installApk is started,
                // without waiting for its success or fail callback.
                if (!pkg.value.mandatory) {
                    uni_navigateBack(null)
                }
            }
            // downloadSuccess switches the footer to the install button; the progress counters are
            // reset, but tempFilePath is kept because installPackage reads it.
            fun downLoadComplete() {
                downloadSuccess.value = true
                downloading.value = false
                downLoadPercent.value = 0
                downloadedSize.value = 0
                packageFileSize.value = 0
                downloadTask = null
                // Installs automatically in notification mode or for mandatory updates; in other
                // cases the user must tap the install button.
                if (needNotificationProgress.value) {
                    finishNotificationProgress(UxFinishNotificationProgressOptions(t("appUpgrade.notificationInstallingTitle"), t("appUpgrade.notificationDownloadDone"), fun(){
                    }
                    ))
                    installPackage()
                } else if (pkg.value.mandatory) {
                    installPackage()
                }
            }
            // Leaves downloadSuccess false, so the footer returns to the download button and the
            // user can retry.
            fun downLoadFailed() {
                downloading.value = false
                downLoadPercent.value = 0
                downloadedSize.value = 0
                packageFileSize.value = 0
                downloadTask = null
                if (needNotificationProgress.value) {
                    cancelNotificationProgress()
                }
            }
            // Only HTTP status 200 counts as success; any other status, like a transport failure,
            // is logged and routed to downLoadFailed.
            fun downloadPackage() {
                downloadTask = uni_downloadFile(DownloadFileOptions(url = pkg.value.url, success = fun(res){
                    if (numberEquals(res.statusCode, 200)) {
                        tempFilePath.value = res.tempFilePath
                        downLoadComplete()
                    } else {
                        console.error("[ux-upgrade] downloadFile status: ", res.statusCode)
                        downLoadFailed()
                    }
                }
                , fail = fun(err){
                    console.error("[ux-upgrade] downloadFile err: ", err)
                    downLoadFailed()
                }
                ))
                // Copies the captured var into a local val so the null check smart-casts for the
                // calls below.
                val task: DownloadTask? = downloadTask
                if (task != null) {
                    downloading.value = true
                    // In notification mode the page closes right after starting: close() sets
                    // downloading back to false and cancels any notification, while the task keeps
                    // running and its progress callback below creates the notification again.
                    if (needNotificationProgress.value) {
                        close()
                        uni_showToast(ShowToastOptions(title = t("appUpgrade.backgroundUpdatingToast"), icon = "none"))
                    }
                    // Example: progress 37.6 becomes 38; 5,242,880 bytes written is 5,242,880 /
                    // 1,048,576 = 5.00 MB stored as 5; 3,670,016 expected bytes becomes 3.5.
                    task.onProgressUpdate(fun(res){
                        downLoadPercent.value = parseFloat(res.progress.toFixed(0))
                        downloadedSize.value = parseFloat((res.totalBytesWritten / Math.pow(1024, 2)).toFixed(2))
                        packageFileSize.value = parseFloat((res.totalBytesExpectedToWrite / Math.pow(1024, 2)).toFixed(2))
                        if (needNotificationProgress.value) {
                            // Creates or refreshes the notification on every progress event with
                            // text such as "38%"; tapping it asks to abort only while
                            // downloadSuccess is still false.
                            createNotificationProgress(UxCreateNotificationProgressOptions(t("appUpgrade.notificationDownloadingTitle"), (downLoadPercent.value.toString(10) + "%"), downLoadPercent.value, fun(){
                                if (!downloadSuccess.value) {
                                    askAbortDownload()
                                }
                            }
                            ))
                        }
                    }
                    )
                }
            }
            fun getMarket(): String {
                if (pkg.value.pkgName == "") {
                    return ""
                }
                val pkgName = pkg.value.pkgName
                val deviceInfo = uni_getSystemInfoSync()
                if (deviceInfo.deviceBrand == "huawei") {}
                var packageName = "market://details?id=" + pkgName
                return packageName
            }
            // Ignored while an install is running. With no market URL it downloads directly;
            // otherwise it opens the store and downloads only if openURL reports failure.
            fun updateApp() {
                val isInstalling: Boolean = installing.value
                if (isInstalling) {
                    return
                }
                val marketUrl = getMarket()
                if (marketUrl == "") {
                    downloadPackage()
                    return
                }
                uni_openURL(UxOpenURLOptions(url = marketUrl, fail = fun(res){
                    downloadPackage()
                }
                ))
            }
            // Ignores info whose update flag is false, leaving the placeholder (mandatory true) in
            // place. If version, url or type is null it logs and returns without assigning pkg.
            fun init(info: UxUpgradeInfo) {
                if (!info.update) {
                    return
                }
                for(key in resolveUTSKeyIterator(info)){
                    // Membership test: indexOf gives -1 for keys outside the three required ones,
                    // so other keys are never checked.
                    if (_uA("version", "url", "type").indexOf(key) != -1 && info.get(key) == null) {
                        console.error(("[ux-upgrade]参数 " + key + " 必填，请检查后重试"))
                        return
                    }
                }
                pkg.value = info
            }
            // Runs once per page load; everything the page shows depends on the data option parsed
            // here.
            onLoad(fun(options){
                // Any "from" value other than "dialog", including none, makes close() try
                // navigateBack first.
                openedAsDialog = options["from"] == "dialog"
                // Requires a "data" option holding a JSON object; the `!!` throws when the option
                // is missing or parses to null.
                val jsonData = JSON.parseObject(options["data"]!!)!!
                // Missing booleans default to false and missing strings to empty, so here
                // mandatory defaults to false, unlike the placeholder's true.
                init(UxUpgradeInfo(update = jsonData.getBoolean("update") ?: false, type = jsonData.getString("type") ?: "", version = jsonData.getString("version") ?: "", title = jsonData.getString("title") ?: "", contents = jsonData.getString("contents") ?: "", url = jsonData.getString("url") ?: "", pkgName = jsonData.getString("pkgName") ?: "", mandatory = jsonData.getBoolean("mandatory") ?: false))
            }
            )
            // Removes the progress notification when the page is destroyed, but only in
            // notification mode.
            onUnload(fun(){
                if (needNotificationProgress.value) {
                    cancelNotificationProgress()
                }
            }
            )
            // Fixed labels used directly by render, unlike the texts fetched through t().
            val upgradeTitle = "发现新版本"
            val activeColor = "#3DA7FF"
            val downloadingText = "安装包下载中，请稍后"
            val downloadLabel = "立即下载更新"
            // Builds the upgrade dialog: header, release notes and a footer that follows the download/install state
            val render = fun(): Any? {
                // Resolved on every render call, before the tree is built, because the progress
                // bar below needs the component reference.
                val _component_progress = resolveComponent("progress")
                return _cE("view", _uM("class" to "upgrade"), _uA(
                    _cE("view", _uM("class" to "upgrade__box"), _uA(
                        _cE("view", _uM("class" to "upgrade__top"), _uA(
                            _cE("text", _uM("class" to "upgrade__top--text"), _tD(unref(pkg).title), 1),
                            _cE("image", _uM("class" to "upgrade__top--image", "src" to "/uni_modules/ux-frame/static/upgrade.png", "mode" to "widthFix"))
                        )),
                        _cE("view", _uM("class" to "upgrade__warp"), _uA(
                            _cE("view", _uM("class" to "upgrade__title"), _uA(
                                _cE("text", _uM("class" to "upgrade__title--text"), _tD(upgradeTitle)),
                                _cE("text", _uM("class" to "upgrade__title--version"), (("v" + _tD(unref(pkg).version))), 1)
                            )),
                            _cE("scroll-view", _uM("class" to "upgrade__scroll", "direction" to "vertical"), _uA(
                                _cE("text", _uM("class" to "upgrade__content"), _tD(unref(pkg).contents), 1)
                            )),
                            _cE("view", _uM("class" to "upgrade__footer"), _uA(
                                if (isTrue(!unref(downloadSuccess))) {
                                    // Before a successful download: a progress bar while
                                    // downloading, otherwise the button that starts updateApp.
                                    _cE(Fragment, _uM("key" to 0), _uA(
                                        if (isTrue(unref(downloading))) {
                                            // Shows percent from downLoadPercent and
                                            // "(downloaded/total M)" built from the megabyte refs
                                            // filled by the progress callback.
                                            _cE("view", _uM("key" to 0, "class" to "upgrade__progress"), _uA(
                                                _cV(_component_progress, _uM("class" to "upgrade__progress--progress", "percent" to unref(downLoadPercent), "activeColor" to activeColor, "font-size" to 12, "border-radius" to 12, "show-info" to true, "stroke-width" to 12), null, 8, _uA(
                                                    "percent"
                                                )),
                                                _cE("view", _uM("class" to "upgrade__progress--warp"), _uA(
                                                    _cE("text", _uM("class" to "upgrade__progress--text"), _tD(downloadingText)),
                                                    _cE("text", _uM("class" to "upgrade__progress--text"), (("(" + _tD(unref(downloadedSize)) + "/" + _tD(unref(packageFileSize)) + "M)")), 1)
                                                ))
                                            ))
                                        } else {
                                            _cE("button", _uM("key" to 1, "class" to "upgrade__download", "onClick" to fun(){
                                                updateApp()
                                            }), _tD(downloadLabel), 8, _uA(
                                                "onClick"
                                            ))
                                        }
                                    ), 64)
                                } else {
                                    // Downloaded but not yet installed: the button reruns
                                    // installPackage and shows its loading state while installing
                                    // is true.
                                    if (isTrue(unref(downloadSuccess) && !unref(installed))) {
                                        _cE("button", _uM("key" to 1, "class" to "upgrade__download", "loading" to unref(installing), "onClick" to fun(){
                                            installPackage()
                                        }), _tD(if (unref(installing)) {
                                            "正在安装……"
                                        } else {
                                            "下载完成，立即安装"
                                        }), 9, _uA(
                                            "loading",
                                            "onClick"
                                        ))
                                    } else {
                                        // After installApk reports success the button stays and
                                        // lets the user start the install again.
                                        if (isTrue(unref(installed))) {
                                            _cE("button", _uM("key" to 2, "class" to "upgrade__download", "onClick" to fun(){
                                                installPackage()
                                            }), " 安装未完成，点击安装 ", 8, _uA(
                                                "onClick"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    }
                                }
                            ))
                        )),
                        if (isTrue(!unref(pkg).mandatory)) {
                            // Close icon only for optional updates, so a mandatory update cannot
                            // be dismissed from the dialog.
                            _cE("view", _uM("key" to 0, "class" to "upgrade__bottom"), _uA(
                                _cE("image", _uM("class" to "upgrade__close", "mode" to "widthFix", "src" to "/uni_modules/ux-frame/static/close.png", "onClick" to fun(){
                                    closeUpdate()
                                }), null, 8, _uA(
                                    "onClick"
                                ))
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                    ))
                ))
            }
            return render
        }
        /**
         * Built once, on first access, from styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                GenPagesUpgrade.styles0
            ))
        }
        /**
         * Getter builds a fresh map on every access; styles caches the combined result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("upgrade" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "zIndex" to 1000000000, "backgroundColor" to "rgba(0,0,0,0.65)", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "transitionProperty" to "opacity", "transitionDuration" to "200ms")), "upgrade__box" to _pS(_uM("position" to "relative", "width" to "600rpx", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "upgrade__top" to _pS(_uM("width" to "100%", "position" to "relative")), "upgrade__top--image" to _pS(_uM("width" to "100%", "position" to "relative", "bottom" to -22)), "upgrade__top--text" to _pS(_uM("fontSize" to 22, "fontWeight" to "bold", "color" to "#F8F8FA", "position" to "absolute", "width" to "65%", "top" to 77.5, "left" to 25, "zIndex" to 1)), "upgrade__warp" to _pS(_uM("boxSizing" to "border-box", "paddingTop" to 20, "paddingRight" to 25, "paddingBottom" to 0, "paddingLeft" to 25, "width" to "100%", "backgroundColor" to "#ffffff", "borderBottomLeftRadius" to 15, "borderBottomRightRadius" to 15)), "upgrade__title" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "upgrade__title--text" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#3DA7FF", "lineHeight" to "38px", "fontFamily" to "Source Han Sans CN")), "upgrade__title--version" to _pS(_uM("paddingLeft" to 4, "color" to "#ffffff", "fontSize" to 10, "marginLeft" to 5, "paddingTop" to 2, "paddingRight" to 4, "paddingBottom" to 2, "borderTopLeftRadius" to 10, "borderTopRightRadius" to 10, "borderBottomRightRadius" to 10, "borderBottomLeftRadius" to 10, "backgroundImage" to "none", "backgroundColor" to "#50aefd", "fontFamily" to "Source Han Sans CN")), "upgrade__scroll" to _pS(_uM("boxSizing" to "border-box", "paddingTop" to 0, "paddingRight" to 15, "paddingBottom" to 0, "paddingLeft" to 15, "height" to 150)), "upgrade__content" to _pS(_uM("fontFamily" to "Source Han Sans CN", "fontSize" to 13, "color" to "#000000", "lineHeight" to "25px")), "upgrade__footer" to _pS(_uM("height" to 75, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "upgrade__download" to _pS(_uM("width" to "100%", "height" to 40, "lineHeight" to "40px", "fontSize" to 15, "fontWeight" to 400, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "color" to "#ffffff", "textAlign" to "center", "backgroundColor" to "#1785ff")), "upgrade__progress" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center")), "upgrade__progress--progress" to _pS(_uM("width" to "100%", "height" to 20, "marginBottom" to 10)), "upgrade__progress--warp" to _pS(_uM("width" to "100%", "display" to "flex", "justifyContent" to "space-around", "flexDirection" to "row", "marginBottom" to 5)), "upgrade__progress--text" to _pS(_uM("fontFamily" to "Source Han Sans CN", "fontSize" to 14)), "upgrade__bottom" to _pS(_uM("height" to 75)), "upgrade__close" to _pS(_uM("marginTop" to 25, "width" to 35, "height" to 35)), "@TRANSITION" to _uM("upgrade" to _uM("property" to "opacity", "duration" to "200ms")))
            }
        /**
         * Component options: attributes fall through, and no injections, events, props or child
         * components are declared.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
