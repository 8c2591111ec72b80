/*
 * Draws a square thumbnail for a device dial file group, either as a row of clock cells or as one
 * image that changes over time. The props feed a chain of computed values: clock groups map screen
 * numbers or file names to digit, colon and space image sources, and other groups build a sorted
 * list of preview paths. A 500 ms interval started on mount and cleared on unmount alternates the
 * clock between its "colon" and "space" states, or steps through the path list. The render
 * function then picks one of four branches from those computed values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math

open class GenComponentsDeviceDialThumbnailDeviceDialThumbnail : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Required; its category selects clock mode and its files are the fallback source when
     * registryImages is empty.
     */
    open var group: DeviceDialFileGroup by `$props`
    open var registryImages: UTSArray<DialRegistryImageSource> by `$props`
    /**
     * Edge length in pixels for both width and height; defaults to 44 in the props table below.
     */
    open var size: Number by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsDeviceDialThumbnailDeviceDialThumbnail) -> Any? = fun(`__props`): Any? {
            val instance = getCurrentInstance()!!
            val proxy = instance.proxy as GenComponentsDeviceDialThumbnailDeviceDialThumbnail
            instance.renderCache
            val props = `__props`
            // Only the exact category "clock" switches to the clock strip; every other value goes
            // through the path-list branch.
            val isClockMixed = computed(fun(): Boolean {
                return props.group.category == "clock"
            }
            )
            // Alternates between "colon" and "space" on each timer tick in clock mode and is
            // passed to buildClockPreviewSlots, so every toggle recomputes clockPreviewSlots.
            val isCurrentPreview = ref("colon")
            // Cuts at the last dot only when it is past index 0, so "3.png" gives "3", "a.b.png"
            // gives "a.b", and ".colon" or "space" come back unchanged.
            val fileKey = fun(name: String): String {
                val dotIdx = name!!.lastIndexOf(".")
                return if (dotIdx > 0) {
                    name!!.substring(0, dotIdx)
                } else name
            }
            // Registry images win outright; group files are read only when registryImages is null
            // or empty. Digit slots with no match stay "", and a later entry for the same screen
            // or key overwrites an earlier one.
            val buildCurrentClockPreview = fun(): ClockImageSources {
                val slotToPath = _uA<String>(
                    "", "", "", "",
                    "", "", "", "", "", ""
                )
                var colonPath: String = ""
                var spacePath: String = ""
                val registryImgs = props.registryImages
                if (registryImgs != null && registryImgs.length > 0) {
                    run {
                        var i: Number = 0
                        while(i < registryImgs.length){
                            val img = registryImgs[i]!!
                            // screen 10 holds the colon image, 11 the blank separator, 0-9 the digits
                            if (numberEquals(img.screen, 10)) {
                                colonPath = normalizePreviewSource(img.source)
                            } else if (numberEquals(img.screen, 11)) {
                                spacePath = normalizePreviewSource(img.source)
                            } else if (img.screen >= 0 && img.screen <= 9) {
                                slotToPath[img.screen] = normalizePreviewSource(img.source)
                            }
                            i++
                        }
                    }
                } else {
                    val files = props.group.files
                    run {
                        var i: Number = 0
                        while(i < files.length){
                            val f = files[i]
                            val key = fileKey(f!!.name)
                            // Keys are matched after fileKey strips the extension, so "colon.png"
                            // fills colonPath and "7.png" fills slot 7.
                            if (key == "colon") {
                                colonPath = buildCurrentDeviceFileUrl(f!!.path)
                            } else if (key == "space") {
                                spacePath = buildCurrentDeviceFileUrl(f!!.path)
                            } else {
                                // A key that does not parse gives NaN and is skipped, and values
                                // such as "12" parse but fail the 0 to 9 range check.
                                val num = parseInt(key)
                                if (!isNaN(num) && num >= 0 && num <= 9) {
                                    slotToPath[num] = buildCurrentDeviceFileUrl(f!!.path)
                                }
                            }
                            i++
                        }
                    }
                }
                return ClockImageSources(slotToPath, colonPath, spacePath, getDefaultWeatherPath())
            }
            // Gives the ordered frames for non-clock groups, using the same priority as
            // buildCurrentClockPreview: registry images first, then group files.
            val buildCurrentPreviewPaths = fun(): UTSArray<String> {
                val paths = _uA<String>()
                val registryImgs = props.registryImages
                val files = props.group.files
                if (registryImgs != null && registryImgs.length > 0) {
                    // Sorting a copy keeps the prop array's own order unchanged.
                    val sorted = registryImgs.slice()
                    // Ascending by screen number, so screens 2, 0, 1 yield the sources of 0, 1, 2.
                    sorted.sort(fun(a: DialRegistryImageSource, b: DialRegistryImageSource): Number {
                        return a.screen - b.screen as Number
                    }
                    )
                    run {
                        var i: Number = 0
                        while(i < sorted.length){
                            paths.push(normalizePreviewSource(sorted[i]!!.source))
                            i++
                        }
                    }
                } else {
                    val sorted = _uA<DeviceDialLocalFile>()
                    run {
                        var i: Number = 0
                        while(i < files.length){
                            // Only image files or names that isEmtAssetPath accepts become frames;
                            // all other files are dropped before sorting.
                            if (files[i]!!.isImage() || isEmtAssetPath(files[i]!!.name)) {
                                sorted.push(files[i]!!)
                            }
                            i++
                        }
                    }
                    sorted.sort(fun(a: DeviceDialLocalFile, b: DeviceDialLocalFile): Number {
                        // Plain string order, so "10.png" sorts before "2.png".
                        if (a.name > b.name) {
                            return 1
                        }
                        return if (a.name < b.name) {
                            -1
                        } else {
                            0
                        }
                    }
                    )
                    run {
                        var i: Number = 0
                        while(i < sorted.length){
                            paths.push(buildCurrentDeviceFileUrl(sorted[i]!!.path))
                            i++
                        }
                    }
                }
                return paths
            }
            // Empty for non-clock groups, so the strip renders no cells unless isClockMixed holds.
            val clockPreviewSlots = computed(fun(): UTSArray<ClockPreviewSlot> {
                if (!isClockMixed.value) {
                    return _uA()
                }
                val sources = buildCurrentClockPreview()
                return buildClockPreviewSlots(buildCurrentTimeChars(), sources, isCurrentPreview.value)
            }
            )
            // Empty in clock mode, which makes currentSrc "" and keeps isEmtThumb false there.
            val currentPreviewPathList = computed(fun(): UTSArray<String> {
                if (isClockMixed.value) {
                    return _uA()
                }
                return buildCurrentPreviewPaths()
            }
            )
            // Only the first path is checked; one EMT asset at the front makes the whole thumbnail
            // a static placeholder and stops cycling.
            val isEmtThumb = computed(fun(): Boolean {
                if (isClockMixed.value) {
                    return false
                }
                val thumbs = currentPreviewPathList.value
                return thumbs.length > 0 && isEmtAssetPath(thumbs[0])
            }
            )
            // Advanced by the timer and never reset here, so it can point past a list that later
            // shrinks.
            val previewIndex = ref<Number>(0)
            val currentSrc = computed(fun(): String {
                if (numberEquals(currentPreviewPathList.value!!.length, 0)) {
                    return ""
                }
                // An index past the end falls back to the first path, e.g. index 4 with 3 paths
                // shows path 0.
                if (previewIndex.value >= currentPreviewPathList.value!!.length) {
                    return currentPreviewPathList.value[0]!!
                }
                return currentPreviewPathList.value[previewIndex.value]!!
            }
            )
            // Square size from the size prop, e.g. 44 gives width and height "44px".
            val thumbStyle = computed(fun(): Map<String, Any> {
                val s = Map<String, Any>()
                s.set("width", props.size.toString(10) + "px")
                s.set("height", props.size.toString(10) + "px")
                return s
            }
            )
            // Zero means no interval is running; stopTimer relies on that sentinel.
            var timer: Number = 0
            val stopTimer = fun(){
                if (!numberEquals(timer, 0)) {
                    clearInterval(timer)
                    timer = 0
                }
            }
            // Calls stopTimer first so a second start never leaves two intervals running. On each
            // tick, with 3 paths the index goes 0, 1, 2, 0; with one path or an EMT thumbnail it
            // stays put.
            val startTimer = fun(){
                stopTimer()
                timer = setInterval(fun(){
                    if (isClockMixed.value) {
                        isCurrentPreview.value = if (isCurrentPreview.value == "colon") "space" else "colon"
                    } else if (!isEmtThumb.value && currentPreviewPathList.value!!.length > 1) {
                        previewIndex.value = (previewIndex.value + 1) % currentPreviewPathList.value!!.length
                    }
                }
                , 500)
            }
            // The timer runs only while the component is mounted.
            onMounted(fun(){
                startTimer()
            }
            )
            // Clears the interval so ticks stop writing refs after the component is gone.
            onUnmounted(fun(){
                stopTimer()
            }
            )
            // Branches are checked in order: clock strip, EMT placeholder, current image, then
            // icon placeholder when no source exists. Each branch has its own key so switching
            // between them replaces the node.
            return fun(): Any? {
                val _component_ux_icon = resolveEasyComponent("ux-icon", GenUniModulesUxFrameComponentsUxIconUxIconClass)
                return _cE("view", _uM("class" to "thumb", "style" to _nS(thumbStyle.value)), _uA(
                    if (isTrue(isClockMixed.value)) {
                        _cE("view", _uM("key" to 0, "class" to "clock-strip"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(clockPreviewSlots.value, fun(slot, index, __index, _cached): Any {
                                return _cE("view", _uM("key" to slot.key, "class" to "clock-cell"), _uA(
                                    if (slot.path.length > 0) {
                                        _cE("image", _uM("key" to 0, "class" to "clock-cell-img", "src" to slot.path, "mode" to "aspectFit"), null, 8, _uA(
                                            "src"
                                        ))
                                    } else {
                                        _cE("text", _uM("key" to 1, "class" to "clock-cell-text"), _tD(slot.label), 1)
                                    }
                                ))
                            }
                            ), 128)
                        ))
                    } else if (isTrue(isEmtThumb.value)) {
                        _cE("image", _uM("key" to 1, "class" to "frame-img", "src" to "/static/emt-placeholder.png", "mode" to "aspectFit"))
                    } else if (currentSrc.value.length > 0) {
                        _cE("image", _uM("key" to 2, "class" to "frame-img", "src" to currentSrc.value, "mode" to "aspectFit"), null, 8, _uA(
                            "src"
                        ))
                    } else {
                        _cE("view", _uM("key" to 3, "class" to "thumb-placeholder"), _uA(
                            _cV(_component_ux_icon, _uM("type" to "pic-outline", "size" to Math.max(16, Math.floor(proxy.size * 0.5)), "color" to "#a0a6b2"), null, 8, _uA(
                                "size"
                            ))
                        ))
                    }
                ), 4)
            }
        }
        /**
         * Built once on first access from styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("thumb" to _pS(_uM("borderTopLeftRadius" to 8, "borderTopRightRadius" to 8, "borderBottomRightRadius" to 8, "borderBottomLeftRadius" to 8, "backgroundColor" to "#f0f1f4", "overflow" to "hidden", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "clock-strip" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to "100%", "height" to "100%")), "clock-cell" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "minWidth" to 0)), "clock-cell-img" to _pS(_uM("width" to "100%", "height" to "100%")), "clock-cell-text" to _pS(_uM("fontSize" to 9, "color" to "#1a1d24")), "frame-img" to _pS(_uM("width" to "100%", "height" to "100%")), "thumb-placeholder" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "width" to "100%", "height" to "100%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * group is required; registryImages defaults to a fresh empty array per instance, which
         * sends the code down the file-based fallback paths.
         */
        var props = _nP(_uM("group" to _uM("type" to "Object", "required" to true), "registryImages" to _uM("type" to "Array", "required" to false, "default" to fun(): UTSArray<Any?> {
            return UTSArray()
        }
        ), "size" to _uM("type" to "Number", "required" to false, "default" to 44)))
        var propsNeedCastKeys = _uA(
            "registryImages",
            "size"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
