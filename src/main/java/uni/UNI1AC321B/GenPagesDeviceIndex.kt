/*
 * Builds the device home page: a banner carousel fetched through a cloud function, a list of
 * locally stored devices, and a card for adding a device. The companion's setup function creates
 * reactive state (data, winWidth, banners, devices), registers page lifecycle hooks, and returns a
 * render function that reads that state, so changes to it update the view. Page load and every
 * later show reload the device list from stored contexts and fetch banners again; load also
 * schedules one version check after 5000 ms. Pinning and deleting rewrite the stored context list
 * and then call refreshDevices, so the rendered order always follows storage order. The styles
 * maps hold the class rules the render function names.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getElementById as uni_getElementById
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.openDialogPage as uni_openDialogPage
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.OnResizeOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onHide
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onResize
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.OpenDialogPageOptions
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.UniSwiperAnimationFinishEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.runtime.UniSwiperTransitionEvent
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.unicloud.uniCloud
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionOptions
import uts.sdk.modules.DCloudUniCloudClient.UniCloudCallFunctionResult
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.ShowModalSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page subclass with no members of its own; all of its behaviour comes from the companion's setup
 * function, its styles and its component options.
 */
open class GenPagesDeviceIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs once per page instance: local refs and closures created here are shared by the
        // lifecycle hooks and the returned render function for the life of the page.
        var setup: (__props: GenPagesDeviceIndex) -> Any = fun(__props: GenPagesDeviceIndex): Any {
            var __ins = getCurrentInstance()!!
            var _ctx = __ins.proxy as GenPagesDeviceIndex
            var _cache = __ins.renderCache
            // The positional arguments fill DataType's fields in declaration order and hold the
            // swiper's settings and state; swiperHeight is recomputed by updateSwiperHeight in
            // onLoad, onShow and onResize, and swipeX and swipeY are set in onReadyFn.
            val data = reactive(DataType(utsArrayOf<String>("color1", "color2", "color3"), true, false, true, true, false, false, false, false, 5000, 500, "", "", 0, "", false, false, false, false, 0, true, true, 0, 0, 0))
            // May start at 0 when window info is not ready yet; every reader of winWidth falls
            // back to 375 in that case.
            val winWidth = ref(uni_getWindowInfo().windowWidth)
            // Sets the banner height to 9/16 of the width, rounded: a width of 390 gives 390 * 9 /
            // 16 = 219.375, stored as 219; a width of 0 uses 375 and gives 210.9375, stored as
            // 211.
            fun updateSwiperHeight() {
                // 16:9 banner, falling back to a 375 wide window
                data.swiperHeight = Math.round((if (winWidth.value > 0) {
                    winWidth.value
                } else {
                    375
                }) * 9 / 16)
            }
            // A non-positive size from the resize event is replaced by a fresh window reading; if
            // that reading is also non-positive, updateSwiperHeight still falls back to 375.
            onResize(fun(options: OnResizeOptions) {
                val width = options.size.windowWidth
                winWidth.value = if (width <= 0) {
                    uni_getWindowInfo().windowWidth
                } else {
                    width
                }
                updateSwiperHeight()
            })
            val ins = getCurrentInstance()
            if (ins != null) {
                ins.proxy
            }
            // Stays empty until loadBanners gets a successful response, and while it is empty the
            // render function shows the placeholder instead of the swiper.
            val banners = ref<UTSArray<BannerItem>>(utsArrayOf())
            // Re-entry guard for loadBanners, also read by the placeholder to choose between the
            // logo and the empty text.
            val bannerLoading = ref(false)
            // Rebuilt as a whole by refreshDevices; the render function keys device cards by id,
            // so ids in this list must be unique.
            var devices = ref<UTSArray<DeviceCard>>(utsArrayOf())
            // Looks up a translated string for an i18n key through the `$ux` locale and casts the
            // result to String; every visible label and toast on this page goes through it.
            fun translate(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Delegates to isConnectedDeviceStatus and casts the result; the render function uses
            // it to choose the online or offline status dot class.
            fun isConnected(status: String): Boolean {
                return isConnectedDeviceStatus(status) as Boolean
            }
            // A case-insensitive substring match on name or model overrides the stored image with
            // a bundled asset, so a model of "MemTube-2" shows "/static/memtube.png" whatever
            // item.image holds; a null name or model counts as an empty string and never matches.
            fun deviceThumb(item: DeviceCard): String {
                val name = if (item.name != null) {
                    item.name.toLowerCase()
                } else {
                    ""
                }
                val model = if (item.model != null) {
                    item.model.toLowerCase()
                } else {
                    ""
                }
                if (name.indexOf("memtube") >= 0 || model.indexOf("memtube") >= 0) {
                    return "/static/memtube.png"
                }
                return item.image
            }
            // Turns a timestamp in milliseconds into a relative label, flooring at each step: a
            // diff of 150000 gives 2 minutes, 7200000 gives 120 minutes and so 2 hours, and
            // 90000000 gives 1500 minutes, 25 hours and so 1 day.
            fun lastCommText(value: Number): String {
                // Zero or a negative value means no communication has ever been recorded.
                if (value <= 0) {
                    return translate("device.lastCommNever")
                }
                val diff = Date.now() - value
                // A timestamp in the future gives a negative diff, which also lands here and reads
                // as just now.
                if (diff < 60000) {
                    return translate("device.lastCommJustNow")
                }
                val minutes = Math.floor(diff / 60000)
                if (minutes < 60) {
                    return minutes.toString(10) + translate("device.lastCommMinuteUnit")
                }
                val hours = Math.floor(minutes / 60)
                if (hours < 24) {
                    return hours.toString(10) + translate("device.lastCommHourUnit")
                }
                return Math.floor(hours / 24).toString(10) + translate("device.lastCommDayUnit")
            }
            // Builds the display list from stored contexts in storage order, then assigns it to
            // devices in one step so the view sees a single change instead of one per pushed card.
            fun refreshDevices() {
                val next = utsArrayOf<DeviceCard>()
                val seen = utsArrayOf<String>()
                val items: UTSArray<StoredDeviceContext> = getStoredDeviceContexts()
                var i: Number = 0
                while(i < items.length){
                    val device = items[i]
                    // Entries with an empty id are skipped entirely and never reach the list or
                    // the seen set.
                    if (device.id.length == 0) {
                        i = i.inc()
                        continue
                    }
                    // Linear scan of the ids already taken; a duplicate id keeps only its first
                    // stored entry, which keeps the render keys unique.
                    var exists = false
                    var j: Number = 0
                    while(j < seen.length){
                        if (seen[j] == device.id) {
                            exists = true
                            break
                        }
                        j = j.inc()
                    }
                    if (!exists) {
                        seen.push(device.id)
                        // isPinned is true only for the first card pushed, so with stored ids ["",
                        // "a", "a", "b"] the list is a (pinned) and b.
                        next.push(DeviceCard(id = device.id, name = device.name, deviceId = device.deviceId, status = device.status, image = device.image, model = device.model, isPinned = numberEquals(next.length, 0), lastCommTime = device.lastCommTime))
                    }
                    i = i.inc()
                }
                // Replacing the whole array, instead of mutating the old one, is what triggers the
                // reactive update.
                devices.value = next
            }
            // Asks for confirmation in a modal, and only on confirm rewrites storage; cancelling
            // leaves everything untouched.
            fun deleteDeviceConfirmed(item: DeviceCard) {
                val onModalSuccess = fun(success: ShowModalSuccess){
                    if (!success.confirm) {
                        return
                    }
                    // Storage is read again inside the callback rather than relying on the card,
                    // so entries saved while the modal was open are kept.
                    val items: UTSArray<StoredDeviceContext> = getStoredDeviceContexts()
                    val nextItems = utsArrayOf<StoredDeviceContext>()
                    var found = false
                    var index: Number = 0
                    while(index < items.length){
                        // Every stored entry with the matching id is dropped, not only the first
                        // one.
                        if (items[index].id == item.id) {
                            found = true
                        } else {
                            nextItems.push(items[index])
                        }
                        index = index.inc()
                    }
                    // When no entry matched, a toast is shown and storage is not saved.
                    if (!found) {
                        uni_showToast(ShowToastOptions(title = translate("device.deviceMissingToast"), icon = "none"))
                        return
                    }
                    saveStoredDeviceContexts(nextItems)
                    // If the deleted device was the current skill device, that selection is
                    // cleared as well, so it does not point at a removed entry.
                    if (getCurrentSkillDeviceId() == item.id) {
                        clearCurrentSkillDeviceId()
                    }
                    // Reloads the list from the saved storage, so the next stored entry becomes
                    // the pinned first card.
                    refreshDevices()
                    uni_showToast(ShowToastOptions(title = translate("device.deleteSuccessToast"), icon = "success"))
                }
                uni_showModal(ShowModalOptions(title = translate("device.deleteTitle"), content = translate("device.deleteContent"), success = onModalSuccess))
            }
            // Moves the first stored entry whose id matches to the front of the stored list; an id
            // that is not found gives a missing-device toast, and an entry already at index 0
            // gives the already-pinned toast without saving.
            fun deleteOrPin(item: DeviceCard) {
                val items: UTSArray<StoredDeviceContext> = getStoredDeviceContexts()
                var index: Number = -1
                var i: Number = 0
                while(i < items.length){
                    if (items[i].id == item.id) {
                        index = i
                        break
                    }
                    i = i.inc()
                }
                if (index < 0) {
                    uni_showToast(ShowToastOptions(title = translate("device.deviceMissingToast"), icon = "none"))
                    return
                }
                if (numberEquals(index, 0)) {
                    uni_showToast(ShowToastOptions(title = translate("device.pinExistsToast"), icon = "none"))
                    return
                }
                // move the device to the front of the stored list
                val target = items[index]
                // Removing first and then inserting at 0 moves the entry: stored [A, B, C] with C
                // chosen becomes [C, A, B].
                items.splice(index, 1)
                items.splice(0, 0, target)
                // Saving before refreshDevices matters because refreshDevices reads storage, and
                // the moved entry then becomes the pinned first card.
                saveStoredDeviceContexts(items)
                refreshDevices()
                uni_showToast(ShowToastOptions(title = translate("device.pinSuccessToast"), icon = "success"))
            }
            // Adds no check of its own; the confirmation is the modal shown by
            // deleteDeviceConfirmed.
            fun confirmDelete(item: DeviceCard) {
                deleteDeviceConfirmed(item)
            }
            val loading = ref(true)
            // Bound directly as the add card's click handler.
            fun gen_goBlePair_fn() {
                navigateWithAuth("/subpages/device/blepair")
            }
            val goBlePair = ::gen_goBlePair_fn
            // The id is stored before navigation starts, so the selection is already set when the
            // skill page is requested.
            fun gen_goDeviceDetail_fn(device: DeviceCard) {
                setCurrentSkillDeviceId(device.id)
                navigateWithAuth("/pages/skill/index")
            }
            val goDeviceDetail = ::gen_goDeviceDetail_fn
            // turns a stored image path into an absolute CDN url
            fun resolveImageUrl(url: String): String {
                // Empty, absolute http or https, and protocol-relative urls pass through
                // unchanged.
                if (url.length == 0 || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("//")) {
                    return url
                }
                var value = url
                // Drops the storage scheme prefix, which is exactly eight characters long, leaving
                // the object key.
                if (value.startsWith("qiniu://")) {
                    value = value.substring(8)
                }
                // A leading slash is kept as is so the joined url gets no doubled slash; a key
                // such as "banners/a.png" gets a slash added between base and key.
                if (value.startsWith("/")) {
                    return "https://cdn.app.example" + value
                }
                return "https://cdn.app.example" + "/" + value
            }
            // Fetches the banner list when a token exists; the guard means overlapping calls from
            // onLoad and onShow start only one request, and the finally block resets the flag
            // after every early return or thrown error.
            fun loadBanners(): UTSPromise<Unit> = wrapUTSPromise(suspend@{
                if (bannerLoading.value) {
                    return@suspend
                }
                bannerLoading.value = true
                try {
                    val token = getToken()
                    // Without a token, no request is sent and any banners already shown are kept.
                    if (token.length == 0) {
                        return@suspend
                    }
                    val result = callUniCloud<ListBannersRes>("db", ListBannersOptions(action = "banner.ListBanners"))
                    // A non-zero result code also keeps the previous banners rather than clearing
                    // them.
                    if (result.code != 0) {
                        return@suspend
                    }
                    val nextBanners = utsArrayOf<BannerItem>()
                    val items = result.data.items
                    var index: Number = 0
                    while(index < items.length){
                        val item = items[index]
                        // Each banner's image url is resolved here, so the swiper items only ever
                        // get the resolved src.
                        nextBanners.push(BannerItem(id = item.banner_id, src = resolveImageUrl(item.image_url), link_url = item.link_url, link_type = item.link_type))
                        index = index.inc()
                    }
                    // Assigned once after the loop so the swiper renders the complete list in one
                    // update.
                    banners.value = nextBanners
                } finally {
                    bannerLoading.value = false
                }
            })
            // An empty link does nothing; type "web" opens the url, encoded into a query
            // parameter, inside the webview page; type "page" navigates to it directly; any other
            // type is ignored.
            fun openBanner(item: BannerItem) {
                val url = item.link_url
                if (url.length == 0) {
                    return
                }
                if (item.link_type == "web") {
                    navigateWithAuth("/pages/webview?url=" + encodeURIComponent(url))
                } else if (item.link_type == "page") {
                    navigateWithAuth(url)
                }
            }
            fun gen_checkVersion_fn() {
                val deviceInfo = uni_getSystemInfoSync()
                // Payload for the "router" cloud function: "$url" selects the route, and the token
                // and app identifiers go with it; this local data shadows the page's reactive data
                // inside this function only.
                val data = _uO(
                    "\$url" to "user/pub/checkVersion",
                    "uni_id_token" to getToken(),
                    "data" to _uO(
                        "appid" to `default`.get("appid"),
                        "appVersion" to deviceInfo.appVersion,
                        "wgtVersion" to (if (deviceInfo.appWgtVersion != null && ("" + deviceInfo.appWgtVersion!!).length > 0) {
                            deviceInfo.appWgtVersion!!
                        } else {
                            deviceInfo.appVersion
                        })
                    )
                )
                uniCloud.callFunction0(UniCloudCallFunctionOptions(name = "router", data = data)).then(fun(res: UniCloudCallFunctionResult){
                    val result = res.result as UTSJSONObject
                    val codeValue = result.get("code")
                    // The code may arrive as a number or as another value; a non-number is turned
                    // into a string and parsed.
                    val code: Number = if (UTSAndroid.`typeof`(codeValue) == "number") {
                        codeValue as Number
                    } else {
                        parseInt("" + codeValue.toString(10))
                    }
                    // Only codes 101 and 102 go on to the update dialog; code 0 returns silently,
                    // and any other code logs msg or, without one, a fixed fallback message.
                    if (!numberEquals(code, 101) && !numberEquals(code, 102)) {
                        if (!numberEquals(code, 0)) {
                            val msg = result.get("msg")
                            console.log(if (msg != null) {
                                "" + msg.toString(10)
                            } else {
                                "版本检查失败"
                            })
                        }
                        return
                    }
                    // Type "native_app" maps to "apk"; missing version, contents and url become
                    // empty strings, a missing title gets a default, and mandatory is true only
                    // when is_mandatory turns into the string "true".
                    val updateInfo = _uO(
                        "update" to true,
                        "type" to (if ("" + result.get("type").toString(10) == "native_app") {
                            "apk"
                        } else {
                            "" + result.get("type").toString(10)
                        }),
                        "version" to "" + (result.get("version") ?: "").toString(10),
                        "title" to "" + (result.get("title") ?: "发现新版本").toString(10),
                        "contents" to "" + (result.get("contents") ?: "").toString(10),
                        "url" to "" + (result.get("url") ?: "").toString(10),
                        "pkgName" to "",
                        "mandatory" to ("" + result.get("is_mandatory").toString(10) == "true")
                    )
                    // The update info travels to the upgrade page as URL-encoded JSON in the
                    // query, shown as a dialog with a 300 ms zoom-fade-out animation.
                    uni_openDialogPage(OpenDialogPageOptions("/pages/upgrade?data=" + encodeURIComponent(JSON.stringify(updateInfo)) + "&from=dialog", "zoom-fade-out", 300))
                }).`catch`(fun(error: Any?){
                    console.log(error)
                })
            }
            val checkVersionFn = ::gen_checkVersion_fn
            // Sizes the banner from the current window, with 375 as the fallback width, then loads
            // devices and starts the banner fetch without waiting for it.
            onLoad(fun(options: OnLoadOptions){
                val info = uni_getWindowInfo()
                winWidth.value = if (info.windowWidth > 0) {
                    info.windowWidth
                } else {
                    375
                }
                updateSwiperHeight()
                refreshDevices()
                loadBanners()
                // Clears the loading flag 300 ms after load, whatever state the banner request is
                // in.
                setTimeout(fun(){
                    loading.value = false
                }, 300)
                // The version check runs once per page load, 5000 ms later; onShow does not
                // schedule it again.
                setTimeout(fun(){
                    checkVersionFn()
                }, 5000)
            })
            // Paired with onHide so the carousel stops advancing while the page is not visible.
            fun hideAutoplay() {
                data.autoplaySelect = false
            }
            // Sets autoplayForDefault as well as autoplaySelect each time the page is shown, which
            // undoes hideAutoplay.
            fun showAutoplay() {
                data.autoplayForDefault = true
                data.autoplaySelect = true
            }
            // Runs on every show, including the first after onLoad: the title is translated again,
            // the width is updated only when positive, and devices and banners are reloaded so
            // changes made on other pages appear here.
            onShow(fun(){
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = translate("pageTitles.device")))
                val nextWindowWidth = uni_getWindowInfo().windowWidth
                if (nextWindowWidth > 0) {
                    winWidth.value = nextWindowWidth
                    updateSwiperHeight()
                }
                refreshDevices()
                loadBanners()
                showAutoplay()
            })
            onHide(fun(){
                hideAutoplay()
            })
            // Measures the swiper element, which exists only while banners is non-empty; if
            // banners have not loaded when the page is ready, the element is missing and swipeX
            // and swipeY keep their initial values.
            val onReadyFn = fun(){
                val el = uni_getElementById("swiper-view")
                val rect = el?.getBoundingClientRect()
                if (rect != null) {
                    val systemInfo = uni_getSystemInfoSync()
                    var topBarHeight: Number = 0
                    // A missing safe area leaves the top offset at 0.
                    val top = systemInfo.safeArea?.top
                    if (top != null) {
                        topBarHeight = top
                    }
                    val tipHeight = 35
                    data.swipeX = rect.width - 40
                    data.swipeY = rect.y + topBarHeight + 44 + tipHeight
                }
            }
            onReady(onReadyFn)
            val onSwiperTouchStartFn = fun(e: UniTouchEvent){
                console.log("swiper touchstart")
            }
            val onViewTouchStartFn = fun(e: UniTouchEvent){
                console.log("view touchstart:")
            }
            // The current index is always recorded; logging only happens when swiperChangeSelect
            // is on.
            val onSwiperChangeFn = fun(e: UniSwiperChangeEvent){
                data.currentValChange = e.detail.current
                if (data.swiperChangeSelect) {
                    console.log("swiperChange", e)
                }
            }
            // Logging only; the event changes no state.
            val onSwiperTransitionFn = fun(e: UniSwiperTransitionEvent){
                if (data.swiperTransitionSelect) {
                    console.log("swiperTransition", e)
                }
            }
            val onSwiperAnimationFinishFn = fun(e: UniSwiperAnimationFinishEvent){
                if (data.swiperAnimationfinishSelect) {
                    console.log("swiperAnimationfinish", e)
                }
            }
            // The render function; it runs again whenever reactive state it reads (banners,
            // bannerLoading, devices, data) changes.
            return fun(): Any? {
                val _component_ux_text = resolveEasyComponent("ux-text", GenUniModulesUxFrameComponentsUxTextUxTextClass)
                val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUxFrameComponentsUxImageUxImageClass)
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                val _component_ux_card = resolveEasyComponent("ux-card", GenUniModulesUxFrameComponentsUxCardUxCardClass)
                val _component_ux_empty = resolveEasyComponent("ux-empty", GenUniModulesUxFrameComponentsUxEmptyUxEmptyClass)
                val _component_ux_scroll = resolveEasyComponent("ux-scroll", GenUniModulesUxFrameComponentsUxScrollUxScrollClass)
                val _component_ux_page = resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass)
                return _cV(_component_ux_page, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cV(_component_ux_scroll, null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            return _uA(
                                if (numberEquals(unref(banners).length, 0)) {
                                    _cE("view", _uM("key" to 0, "class" to "banner-placeholder", "style" to _nS(_uM("height" to (unref(data).swiperHeight + "px")))), _uA(
                                        if (isTrue(unref(bannerLoading))) {
                                            _cE("image", _uM("key" to 0, "class" to "banner-placeholder__logo", "src" to "/static/logo.png", "mode" to "aspectFit"))
                                        } else {
                                            _cC("v-if", true)
                                        },
                                        if (!isTrue(unref(bannerLoading))) {
                                            _cV(_component_ux_text, _uM("key" to 1, "class" to "banner-placeholder__text", "text" to translate("device.bannerEmpty"), "size" to 12), null, 8, _uA(
                                                "text"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 4)
                                } else {
                                    _cC("v-if", true)
                                },
                                if (unref(banners).length > 0) {
                                    // Every setting bound here comes from data; the same
                                    // swiperHeight is applied to the swiper, each item view and
                                    // each image so they stay aligned.
                                    _cE("swiper", _uM("key" to 1, "id" to "swiper-view", "class" to "swiper", "style" to _nS(_uM("height" to (unref(data).swiperHeight + "px"))), "vertical" to unref(data).verticalSelect, "indicator-dots" to unref(data).dotsSelect, "autoplay" to unref(data).autoplaySelect, "bounces" to unref(data).reboundSelect, "interval" to unref(data).intervalSelect, "circular" to unref(data).circularSelect, "duration" to unref(data).durationSelect, "indicator-color" to unref(data).indicatorColor, "indicator-active-color" to unref(data).indicatorColorActive, "disable-touch" to unref(data).disableTouchSelect, "current" to unref(data).currentVal, "current-item-id" to unref(data).currentItemIdVal, "onChange" to onSwiperChangeFn, "onTransition" to onSwiperTransitionFn, "onAnimationfinish" to onSwiperAnimationFinishFn, "onTouchstart" to onSwiperTouchStartFn), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(unref(banners), fun(item, index, __index, _cached): Any {
                                            // Items are keyed by banner id, and the same id is
                                            // given as item-id.
                                            return _cE("swiper-item", _uM("key" to item.id, "item-id" to item.id.toString(10)), _uA(
                                                _cE("view", _uM("class" to "swiper-item", "style" to _nS(_uM("height" to (unref(data).swiperHeight + "px"))), "onTouchstart" to onViewTouchStartFn, "onClick" to fun(){
                                                    openBanner(item)
                                                }), _uA(
                                                    _cE("image", _uM("class" to "swiper-image", "src" to item.src, "mode" to "aspectFill", "style" to _nS(_uM("height" to (unref(data).swiperHeight + "px")))), null, 12, _uA(
                                                        "src"
                                                    )),
                                                    _cE("view", _uM("class" to "swiper-mask"))
                                                ), 44, _uA(
                                                    "onClick"
                                                ))
                                            ), 8, _uA(
                                                "item-id"
                                            ))
                                        }), 128)
                                    ), 44, _uA(
                                        "vertical",
                                        "indicator-dots",
                                        "autoplay",
                                        "bounces",
                                        "interval",
                                        "circular",
                                        "duration",
                                        "indicator-color",
                                        "indicator-active-color",
                                        "disable-touch",
                                        "current",
                                        "current-item-id"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "device-section"), _uA(
                                    _cE("view", _uM("class" to "section-head"), _uA(
                                        _cV(_component_ux_text, _uM("class" to "section-title", "text" to translate("device.sectionTitle"), "size" to 22, "bold" to ""), null, 8, _uA(
                                            "text"
                                        )),
                                        if (unref(devices).length > 0) {
                                            // The count label shows only when the list is
                                            // non-empty and always equals the number of rendered
                                            // cards.
                                            _cV(_component_ux_text, _uM("key" to 0, "class" to "section-count", "text" to "" + unref(devices).length.toString(10), "size" to 13), null, 8, _uA(
                                                "text"
                                            ))
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    )),
                                    if (unref(devices).length > 0) {
                                        _cE("view", _uM("key" to 0, "class" to "device-list"), _uA(
                                            _cE(Fragment, null, RenderHelpers.renderList(unref(devices), fun(card, __key, __index, _cached): Any {
                                                // Keying by card.id relies on refreshDevices having
                                                // removed duplicate ids.
                                                return _cV(_component_ux_card, _uM("key" to card.id, "class" to "device-card", "direction" to "column", "margin" to 0, "padding" to 0, "radius" to 20, "background" to "#ffffff", "background-dark" to "#1c1c1e"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                                    return _uA(
                                                        _cE("view", _uM("class" to "device-card__body", "onClick" to fun(){
                                                            // Tapping anywhere on the card body opens the device
                                                            // through goDeviceDetail.
                                                            goDeviceDetail(card)
                                                        }), _uA(
                                                            _cE("view", _uM("class" to "device-thumb"), _uA(
                                                                _cV(_component_ux_image, _uM("class" to "device-cover", "src" to deviceThumb(card), "mode" to "aspectFill", "width" to 56, "height" to 56), null, 8, _uA(
                                                                    "src"
                                                                ))
                                                            )),
                                                            _cE("view", _uM("class" to "device-meta"), _uA(
                                                                _cV(_component_ux_text, _uM("class" to "device-name", "text" to card.name, "size" to 18), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cV(_component_ux_text, _uM("class" to "device-meta-id", "text" to card.deviceId, "size" to 12), null, 8, _uA(
                                                                    "text"
                                                                )),
                                                                _cE("view", _uM("class" to "device-status-row"), _uA(
                                                                    _cE("view", _uM("class" to _nC(if (isConnected(card.status)) {
                                                                        "device-status-dot device-status-dot--online"
                                                                    } else {
                                                                        "device-status-dot device-status-dot--offline"
                                                                    })), null, 2),
                                                                    _cV(_component_ux_text, _uM("class" to "device-meta-comm", "text" to translate("device.lastCommLabel") + " " + lastCommText(card.lastCommTime), "size" to 11), null, 8, _uA(
                                                                        "text"
                                                                    ))
                                                                ))
                                                            )),
                                                            _cE("view", _uM("class" to "device-actions"), _uA(
                                                                _cE("view", _uM("class" to "device-action", "onClick" to withModifiers(fun(){
                                                                    // The "stop" modifier keeps this tap from reaching
                                                                    // the card body, whose click would otherwise also
                                                                    // call goDeviceDetail.
                                                                    deleteOrPin(card)
                                                                }, _uA(
                                                                    "stop"
                                                                ))), _uA(
                                                                    _cV(_component_ux_icon, _uM("type" to "to-top", "size" to 18, "color" to if (card.isPinned) {
                                                                        "#9aa3b2"
                                                                    } else {
                                                                        "#4281FF"
                                                                    }), null, 8, _uA(
                                                                        "color"
                                                                    ))
                                                                ), 8, _uA(
                                                                    "onClick"
                                                                )),
                                                                _cE("view", _uM("class" to "device-action", "onClick" to withModifiers(fun(){
                                                                    // Also uses "stop" so deleting does not also open
                                                                    // the device.
                                                                    confirmDelete(card)
                                                                }, _uA(
                                                                    "stop"
                                                                ))), _uA(
                                                                    _cV(_component_ux_icon, _uM("type" to "close", "size" to 18, "color" to "#e35d5d"))
                                                                ), 8, _uA(
                                                                    "onClick"
                                                                ))
                                                            ))
                                                        ), 8, _uA(
                                                            "onClick"
                                                        ))
                                                    )
                                                }), "_" to 2), 1024)
                                            }), 128)
                                        ))
                                    } else {
                                        // Shown in place of the list when no stored device
                                        // survived filtering.
                                        _cV(_component_ux_card, _uM("key" to 1, "class" to "device-empty-card", "direction" to "column", "margin" to 0, "padding" to 0, "radius" to 20, "background" to "#ffffff", "background-dark" to "#1c1c1e"), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                            return _uA(
                                                _cE("view", _uM("class" to "device-empty"), _uA(
                                                    _cV(_component_ux_empty, _uM("image" to "empty", "description" to translate("device.listEmpty")), null, 8, _uA(
                                                        "description"
                                                    ))
                                                ))
                                            )
                                        }), "_" to 1))
                                    },
                                    _cV(_component_ux_card, _uM("class" to "device-add-card", "direction" to "column", "margin" to 0, "padding" to 0, "radius" to 20, "background" to "#ffffff", "background-dark" to "#1c1c1e", "xstyle" to _uA(
                                        _uO("margin-top" to "14px")
                                    )), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _cE("view", _uM("class" to "device-add", "onClick" to goBlePair), _uA(
                                                _cE("view", _uM("class" to "device-add__icon"), _uA(
                                                    _cV(_component_ux_icon, _uM("type" to "plus", "size" to 22, "color" to "#4281FF"))
                                                )),
                                                _cE("view", _uM("class" to "device-add__text"), _uA(
                                                    _cV(_component_ux_text, _uM("class" to "device-add__title", "text" to translate("device.addTitle"), "size" to 16), null, 8, _uA(
                                                        "text"
                                                    )),
                                                    _cV(_component_ux_text, _uM("class" to "device-add__hint", "text" to translate("device.addHint"), "size" to 12), null, 8, _uA(
                                                        "text"
                                                    ))
                                                ))
                                            ))
                                        )
                                    }), "_" to 1))
                                ))
                            )
                        }), "_" to 1))
                    )
                }), "_" to 1))
            }
        }
        // Built on first access from styles0 and cached for the life of the process.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesDeviceIndex.styles0))
        }
        // Returns a new map on each access; only styles caches it.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys match class names used in the render function; the device-card rule sits
                // under the ".device-list " selector, so its margins apply only to cards inside
                // the list.
                return _uM(
                    "swiper" to _pS(_uM("width" to "100%")),
                    "banner-placeholder" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "width" to "100%", "backgroundImage" to "linear-gradient(160deg, rgba(66, 129, 255, 0.12) 0%, rgba(66, 129, 255, 0.03) 100%)")),
                    "banner-placeholder__logo" to _pS(_uM("width" to 52, "height" to 52, "opacity" to 0.38)),
                    "banner-placeholder__text" to _pS(_uM("marginTop" to 10, "opacity" to 0.45)),
                    "swiper-item" to _pS(_uM("position" to "relative", "width" to "100%")),
                    "swiper-image" to _pS(_uM("width" to "100%")),
                    "swiper-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.18)")),
                    "device-section" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 18, "paddingRight" to 16, "paddingBottom" to 28, "paddingLeft" to 16)),
                    "section-head" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end", "marginBottom" to 14)),
                    "section-count" to _pS(_uM("marginLeft" to 8, "opacity" to 0.5)),
                    "device-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")),
                    "device-card" to _uM(".device-list " to _uM<String, Any>("marginBottom" to 12, "marginBottom:last-child" to 0)),
                    "device-card__body" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 14, "paddingBottom" to 16, "paddingLeft" to 14)),
                    "device-thumb" to _pS(_uM("flexShrink" to 0, "width" to 56, "height" to 56, "boxSizing" to "border-box", "marginLeft" to 2, "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "overflow" to "hidden")),
                    "device-status-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "marginTop" to 4)),
                    "device-status-dot" to _pS(_uM("width" to 6, "height" to 6, "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "flexShrink" to 0, "marginRight" to 5)),
                    "device-status-dot--online" to _pS(_uM("backgroundColor" to "#2bb673")),
                    "device-status-dot--offline" to _pS(_uM("backgroundColor" to "#cfd6e0")),
                    "device-cover" to _pS(_uM("width" to 56, "height" to 56)),
                    "device-meta" to _pS(_uM("display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "marginLeft" to 12)),
                    "device-meta-id" to _pS(_uM("marginTop" to 6, "opacity" to 0.76)),
                    "device-meta-comm" to _pS(_uM("opacity" to 0.55)),
                    "device-actions" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "flex-end", "justifyContent" to "center", "flexShrink" to 0)),
                    "device-action" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 28, "height" to 28, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "flexShrink" to 0, "marginBottom" to 6, "marginBottom:last-child" to 0)),
                    "device-empty" to _pS(_uM("paddingTop" to 28, "paddingRight" to 14, "paddingBottom" to 28, "paddingLeft" to 14)),
                    "device-add" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 14, "paddingBottom" to 16, "paddingLeft" to 14)),
                    "device-add__icon" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to 40, "height" to 40, "borderTopLeftRadius" to 14, "borderTopRightRadius" to 14, "borderBottomRightRadius" to 14, "borderBottomLeftRadius" to 14, "backgroundColor" to "rgba(66,129,255,0.1)", "flexShrink" to 0)),
                    "device-add__text" to _pS(_uM("display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "marginLeft" to 12)),
                    "device-add__hint" to _pS(_uM("marginTop" to 4, "opacity" to 0.55)),
                    "loading" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center"))
                )
            }
        // Component options: no props, emits, injections or locally registered components; child
        // components are resolved in the render function instead.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
