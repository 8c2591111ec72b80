/*
 * Drives a native sprite animation from either a single sprite sheet or a list of frame images,
 * hosted in a native view. When the view reports init, a YsdSprite is built on its element, and
 * reload applies fit and cell size and requests a load. The load's callback runs performLoad,
 * which picks sheet or frame mode, records the decoded frame count, emits ready or error and may
 * autoplay. The setup closures share the sprite, the frame count, an end timer id, a pending load
 * job and a generation counter that discards stale loads. Watchers reload on load-relevant prop
 * changes and follow paused, and unmount cancels everything and disposes the sprite.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString

import uts.sdk.modules.ysdSprite.YsdSprite

/**
 * Each prop is read through `$props`, and play, stop and reload are read from the functions that
 * setup passes to __expose.
 */
open class GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * A non-empty sheet selects sheet mode, and frames is then ignored by resolveFrameCount,
     * performLoad and currentSrc.
     */
    open var sheet: String by `$props`
    open var sheetColumns: Number by `$props`
    open var sheetRows: Number by `$props`
    open var sheetFrameCount: Number by `$props`
    open var cellWidth: Number by `$props`
    open var cellHeight: Number by `$props`
    open var layerMode: String by `$props`
    open var frames: UTSArray<String> by `$props`
    open var durations: UTSArray<Number> by `$props`
    open var duration: Number by `$props`
    open var autoplay: Boolean by `$props`
    open var paused: Boolean by `$props`
    open var loop: Boolean by `$props`
    open var fit: String by `$props`
    open var play: () -> Unit
        get() {
            return unref(this.`$exposed`["play"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "play", value)
        }
    open var stop: () -> Unit
        get() {
            return unref(this.`$exposed`["stop"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "stop", value)
        }
    open var reload: () -> Unit
        get() {
            return unref(this.`$exposed`["reload"]) as () -> Unit
        }
        set(value) {
            setRefValue(this.`$exposed`, "reload", value)
        }
    companion object {
        var inheritAttrs = true
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Defaults: an empty sheet and frames, zero grid sizes, 100 ms per frame, autoplay and
         * loop on, paused off, fit aspectFit, layerMode none.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("sheet" to _uM("type" to "String", "default" to ""), "sheetColumns" to _uM("type" to "Number", "default" to 0), "sheetRows" to _uM("type" to "Number", "default" to 0), "sheetFrameCount" to _uM("type" to "Number", "default" to 0), "cellWidth" to _uM("type" to "Number", "default" to 0), "cellHeight" to _uM("type" to "Number", "default" to 0), "layerMode" to _uM("type" to "String", "default" to "none"), "frames" to _uM("type" to "Array", "default" to UTSArray<String>()), "durations" to _uM("type" to "Array", "default" to UTSArray<Number>()), "duration" to _uM("type" to "Number", "default" to 100), "autoplay" to _uM("type" to "Boolean", "default" to true), "paused" to _uM("type" to "Boolean", "default" to false), "loop" to _uM("type" to "Boolean", "default" to true), "fit" to _uM("type" to "String", "default" to "aspectFit")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "sheet",
            "sheetColumns",
            "sheetRows",
            "sheetFrameCount",
            "cellWidth",
            "cellHeight",
            "layerMode",
            "frames",
            "durations",
            "duration",
            "autoplay",
            "paused",
            "loop",
            "fit"
        )
        /**
         * ready carries the decoded count and the expected count, and error carries a reason
         * string; start and end carry no arguments.
         */
        var emits: Map<String, Any?> = _uM("ready" to null, "error" to null, "start" to null, "end" to null)
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite, __setupCtx: SetupContext) -> Any? = fun(__props: GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite, __setupCtx: SetupContext): Any? {
            val __expose = __setupCtx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenUniModulesYsdSpriteComponentsYsdSpriteYsdSprite
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Stays null until onInit builds it and again after unmount, so every user null-checks
            // it first.
            var sprite: YsdSprite? = null
            // Zero means nothing is decoded, and play then does nothing.
            var loadedFrames: Number = 0
            // Zero marks that no end timer is pending.
            var endTimerId: Number = 0
            fun gen_clearEndTimer_fn() {
                if (endTimerId > 0) {
                    clearTimeout(endTimerId)
                    endTimerId = 0
                }
            }
            val clearEndTimer = ::gen_clearEndTimer_fn
            fun gen_resolveFrameCount_fn(): Number {
                // Sheet mode counts frames from the sheetFrameCount prop, not from the count that
                // loadSheet returned.
                if (__props.sheet.`length` > 0) {
                    return __props.sheetFrameCount
                }
                return __props.frames.`length`
            }
            val resolveFrameCount = ::gen_resolveFrameCount_fn
            // With durations [50, 0] and duration 100: index 0 gives 50, index 1 falls back to 100
            // because 0 is not positive, and index 2 is out of range so it also gives 100. Any
            // result below 10 is raised to 10.
            fun gen_resolveFrameDelayMs_fn(index: Number): Number {
                val durations = __props.durations
                var duration = __props.duration
                if (index < durations.`length` && durations[index] > 0) {
                    duration = durations[index]
                }
                if (duration < 10) {
                    return 10
                }
                return duration
            }
            val resolveFrameDelayMs = ::gen_resolveFrameDelayMs_fn
            // Three frames with delays 50, 100 and 100 give 250 ms, the delay before end fires
            // when loop is off.
            fun gen_totalDurationMs_fn(): Number {
                val count = resolveFrameCount()
                var total: Number = 0
                var i: Number = 0
                while (i < count) {
                    total += resolveFrameDelayMs(i)
                    i += 1
                }
                return total
            }
            val totalDurationMs = ::gen_totalDurationMs_fn
            fun gen_play_fn() {
                val nativeSprite = sprite
                if (nativeSprite == null) {
                    return
                }
                if (numberEquals(loadedFrames, 0)) {
                    return
                }
                // Clearing first stops an end timer from an earlier play from firing in the middle
                // of this run.
                clearEndTimer()
                nativeSprite.startAnim()
                emit("start")
                // A looping sprite never emits end, and the end time is estimated from the props,
                // not reported by the native side.
                if (!__props.loop) {
                    endTimerId = setTimeout(fun() {
                        // The id is reset before emitting so that a later clearEndTimer does not
                        // clear a timer that has already fired.
                        endTimerId = 0
                        emit("end")
                    }
                    , totalDurationMs()) as Number
                }
            }
            val play = ::gen_play_fn
            fun gen_stop_fn() {
                clearEndTimer()
                sprite?.stopAnim()
            }
            val stop = ::gen_stop_fn
            var pendingLoadJob: EmtNativeLoadJob? = null
            var loadGeneration: Number = 0
            fun gen_performLoad_fn(nativeSprite: YsdSprite) {
                val sheet = __props.sheet
                if (sheet.`length` > 0) {
                    // A returned count of zero is treated as failure, and loadedFrames is reset so
                    // that play stays disabled.
                    val count = nativeSprite.loadSheet(sheet, __props.sheetColumns, __props.sheetRows, __props.sheetFrameCount, __props.durations, __props.duration, __props.loop)
                    if (numberEquals(count, 0)) {
                        loadedFrames = 0
                        emit("error", "sheet-load-failed")
                        return
                    }
                    loadedFrames = count
                    // The second argument is the expected count: sheetFrameCount here,
                    // frames.length in frame mode.
                    emit("ready", count, __props.sheetFrameCount)
                    if (__props.autoplay && !__props.paused) {
                        play()
                    }
                    return
                }
                val frames = __props.frames
                // With no frames, loadFrames is still called with empty arrays, and neither ready
                // nor error is emitted.
                if (numberEquals(frames.`length`, 0)) {
                    loadedFrames = 0
                    nativeSprite.loadFrames(UTSArray<String>(), UTSArray<Number>(), __props.duration, __props.loop)
                    return
                }
                val count = nativeSprite.loadFrames(frames, __props.durations, __props.duration, __props.loop)
                if (numberEquals(count, 0)) {
                    loadedFrames = 0
                    emit("error", "no-frame-decoded")
                    return
                }
                loadedFrames = count
                emit("ready", count, frames.`length`)
                if (__props.autoplay && !__props.paused) {
                    play()
                }
            }
            val performLoad = ::gen_performLoad_fn
            fun gen_reload_fn() {
                clearEndTimer()
                val nativeSprite = sprite ?: return
                // Fit and cell size go to the sprite at once, before the load is requested.
                nativeSprite.setFit(__props.fit)
                nativeSprite.setCellTargetSize(__props.cellWidth, __props.cellHeight)
                // Any earlier pending load is cancelled so that only the newest request stays
                // outstanding.
                cancelEmtNativeLoad(pendingLoadJob)
                pendingLoadJob = null
                // Each reload captures its own number. After two reloads, generations 1 and 2
                // exist, and if job 1's callback still runs it sees 1 ≠ 2 and returns.
                loadGeneration += 1
                val generation = loadGeneration
                pendingLoadJob = requestEmtNativeLoad(fun() {
                    pendingLoadJob = null
                    // Skip loads that were superseded or whose sprite was replaced.
                    if (!numberEquals(generation, loadGeneration)) {
                        return
                    }
                    if (sprite != nativeSprite) {
                        return
                    }
                    performLoad(nativeSprite)
                }
                )
            }
            val reload = ::gen_reload_fn
            // Receives the native view's init event and creates the sprite on its element.
            fun gen_onInit_fn(event: UniNativeViewInitEvent) {
                try {
                    sprite = YsdSprite(event.detail.element)
                }
                 catch (_: Throwable) {
                    console.error("[ysd-sprite] native plugin unavailable —— fallback to uvue")
                    sprite = null
                    emit("error", "native-plugin-unavailable")
                    return
                }
                // The layer mode is set only here, once per init, and the reload watcher's key
                // does not include it.
                sprite?.setLayerMode(__props.layerMode)
                reload()
            }
            val onInit = ::gen_onInit_fn
            // Resolves to the sheet path, else the first frame, else an empty string.
            val currentSrc = computed(fun(): String {
                if (__props.sheet.`length` > 0) {
                    return __props.sheet
                } else if (__props.frames.`length` > 0) {
                    return __props.frames[0]
                }
                return ""
            }
            )
            // Any change to the inputs that affect loading triggers a reload.
            watch(computed(fun(): String {
                val sheet = __props.sheet
                if (sheet.`length` > 0) {
                    // For sheet "a.png", a 4×2 grid with 8 frames, no durations, 100 ms,
                    // aspectFit, 64×64 cells and loop on, the key is
                    // "a.png#4#2#8#0#100#aspectFit#64x64#loop:true". Only durations.length enters
                    // the key, so editing one value without changing the length does not reload.
                    return "" + "${sheet}#${__props.sheetColumns.toString(10)}#${__props.sheetRows.toString(10)}#${__props.sheetFrameCount.toString(10)}#${__props.durations.`length`.toString(10)}#${__props.duration.toString(10)}#${__props.fit}#${__props.cellWidth.toString(10)}x${__props.cellHeight.toString(10)}#loop:${__props.loop}"
                } else {
                    val frames = __props.frames
                    var i: Number = 0
                    var joinedFrames: String = ""
                    // Every path is followed by ";", so ["a","b"] joins to "a;b;". Frame mode
                    // leaves the cell size out of its key.
                    while(i < frames.`length`){
                        joinedFrames += frames[i]
                        joinedFrames += ";"
                        i += 1
                    }
                    return "" + "${joinedFrames}#${__props.durations.`length`.toString(10)}#${__props.duration.toString(10)}#${__props.fit}#loop:${__props.loop}"
                }
            }
            ), fun() {
                reload()
            }
            )
            // Unpausing calls play, which does nothing until frames have loaded; pausing stops
            // playback and clears the end timer.
            watch(fun(): Boolean {
                return __props.paused
            }
            , fun(paused: Boolean) {
                if (paused) {
                    stop()
                } else {
                    play()
                }
            }
            )
            onUnmounted(fun() {
                clearEndTimer()
                cancelEmtNativeLoad(pendingLoadJob)
                pendingLoadJob = null
                // Bumping the generation makes any load callback that still runs see a mismatch,
                // and the sprite check also fails once sprite is null.
                loadGeneration += 1
                sprite?.dispose()
                sprite = null
            }
            )
            // Parents reach these functions through the play, stop and reload accessors on the
            // component.
            __expose(_uM("play" to play, "stop" to stop, "reload" to reload))
            return fun(): Any? {
                // The render output is one native-view whose init event creates the sprite.
                return _cE("native-view", _uM("onInit" to onInit), null, 32)
            }
        }
        /**
         * Built once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The fallback class fills its container in both width and height.
                return _uM("ysd-sprite-fallback" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        var inject: Map<String, Map<String, Any?>> = _uM()
    }
}
