/*
 * Plays an animated preview from a source. It picks the first available of five ways to show it: a
 * native sprite component fed a sheet, the same component fed frames, two stacked sprite-sheet
 * image layers, a single image per frame, or a placeholder. preparePlayback runs on mount and on
 * every src change. It preloads an EmtPlayback and either writes it into the visible slot or
 * stages it in the standby slot, which commitPendingSlot swaps in after the sheet loads or a 600
 * ms timer ends. Playback that isn't native is driven by a self-rescheduling timer that advances
 * frameSlot, and the sheet layers combine frameSlot with the measured clip size to show one cell.
 * A 4000 ms watchdog marks the native player failed if it never reports ready, which switches
 * rendering to the fallback and restarts the timer.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getElementById as uni_getElementById
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math

/**
 * Vue component whose props are read through delegates over $props; all behaviour lives in the
 * setup closure of the companion object.
 */
open class GenComponentsEmtPreviewPlayerEmtPreviewPlayer : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }

    open var src: String by `$props`

    open var mode: String by `$props`

    open var paused: Boolean by `$props`

    open var nativeMode: Boolean by `$props`

    open var emt: Boolean by `$props`

    open var fit: String by `$props`

    /**
     * When both cellPixelWidth and cellPixelHeight are positive, the sheet layer fills the clip
     * box; each one alone overrides the native cell size on its own axis.
     */
    open var cellPixelWidth: Number by `$props`

    open var cellPixelHeight: Number by `$props`

    companion object {
        /**
         * Everything below is closure state of one component instance; the returned lambda renders
         * from the computeds and refs declared here.
         */
        var setup = fun(props: GenComponentsEmtPreviewPlayerEmtPreviewPlayer): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsEmtPreviewPlayerEmtPreviewPlayer
            __ins.renderCache

            // Two sheet slots: the next playback loads hidden in the standby slot before it is swapped in.
            val slot0 = ref<EmtPlayback?>(null);
            val slot1 = ref<EmtPlayback?>(null);
            // Index of the visible slot, 0 or 1; currentPlayback and every active* computed follow
            // it.
            val currentSlot = ref<Number>(0);
            // Slot being staged for a swap, or -1 when none; the sheet load and error handlers act
            // on the standby slot only when it is the one named here.
            val pendingSlot = ref<Number>(-1);
            // Set when the staged sheet failed to load; it keeps the swap timer from committing,
            // so the visible slot stays on screen.
            val slotFailed = ref(false);
            // Timer handles are kept as numbers where 0 means nothing pending; each stop helper
            // clears and zeroes its handle.
            var swapTimer: Number = 0;
            val STAGED_SWAP_TIMEOUT: Number = 600;
            // Index of the frame shown by timer-driven playback; read by the sheet styles and by
            // uvueFrameSrc.
            val frameSlot = ref<Number>(0);
            // Set when an image from a source that isn't EMT fails, which empties uvueFrameSrc so
            // the placeholder renders.
            val imageFailed = ref(false);
            var frameTimer: Number = 0;

            // Separate ids for the sheet clip and the native clip, so measureClip can look up
            // whichever one is rendered.
            val sheetClipId = nextEmtPreviewClipId();
            val nativeClipId = nextEmtPreviewClipId();

            val clipWidth = ref<Number>(0);
            val clipHeight = ref<Number>(0);
            // True while measureClip waits for the next tick; resolveCellDisplay returns zeros
            // meanwhile, so the styles fall back to percentages instead of stale pixel sizes.
            val clipMeasuring = ref(false);
            // Set when the visible slot's sheet image fails; useSheetLayers then turns false and
            // rendering drops to the per-frame image or the placeholder.
            val sheetLoadFailed = ref(false);
            val fitMode = computed(fun(): String {
                return props.fit;
            }
            );

            val normalizedSrc = computed(fun(): String {
                return normalizeRenderSrc(props.src);
            }
            );

            // The emt prop forces EMT handling even when isEmtSource does not recognise the src.
            val isEmtSrc = computed(fun(): Boolean {
                return props.emt || isEmtSource(props.src);
            }
            );

            val currentPlayback = computed(fun(): EmtPlayback? {
                return if (numberEquals(currentSlot.value, 0)) {
                    slot0.value;
                } else {
                    slot1.value;
                };
            }
            );

            // An explicit mode wins; in any other mode, such as the default auto, the playback's
            // own loop flag decides, and looping is assumed before a playback exists.
            val shouldLoop = computed(fun(): Boolean {
                if (props.mode == "once") {
                    return false;
                }
                if (props.mode == "loop") {
                    return true;
                }
                val playback = currentPlayback.value;
                if (playback == null) {
                    return true;
                }
                return playback.loop;
            }
            );

            // Sheet layers need only a sheet path that has not failed, unlike hasValidSheet, which
            // native playback requires.
            val useSheetLayers = computed(fun(): Boolean {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return false;
                }
                return playback.sheetPath.length > 0 && !sheetLoadFailed.value;
            }
            );

            // nativeFailed only ever turns true in this component, so once the native player
            // errors or times out it stays off for this instance.
            val nativeFailed = ref(false);
            val nativeReady = ref(false);
            var nativeTimeout: Number = 0;
            val NATIVE_RENDER_TIMEOUT: Number = 4000;
            // Native sheet playback needs a path plus positive columns, rows and frame count; a
            // sheet missing any of these is left to the image layers.
            val hasValidSheet = computed(fun(): Boolean {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return false;
                }
                return playback.sheetPath.length > 0 && playback.sheetColumns > 0 && playback.sheetRows > 0 && playback.frameCount > 0;
            }
            );

            // Whether this platform can host the native sprite player.
            val isNativeSupported = fun(): Boolean {
                return true;
            };

            // Native sheet playback needs the nativeMode prop, no earlier native failure, a
            // complete sheet grid and the switch returned by isEmtNativePlayerEnabled.
            val nativePlayable = computed(fun(): Boolean {
                if (!isNativeSupported()) {
                    return false;
                }
                if (props.nativeMode && !nativeFailed.value && hasValidSheet.value) {
                    return isEmtNativePlayerEnabled();
                }
                return false;
            }
            );

            // Frame lists are used only when the playback has no sheet.
            val hasFramesOnly = computed(fun(): Boolean {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return false;
                }
                return playback.sheetPath.length == 0 && playback.frames.length > 0;
            }
            );

            val nativeFramesPlayable = computed(fun(): Boolean {
                if (!isNativeSupported()) {
                    return false;
                }
                if (props.nativeMode && !nativeFailed.value && hasFramesOnly.value) {
                    return isEmtNativePlayerEnabled();
                }
                return false;
            }
            );

            // While true, the timer-driven playback stays stopped, since the sprite component
            // animates itself.
            val nativeActive = computed(fun(): Boolean {
                return nativePlayable.value || nativeFramesPlayable.value;
            }
            );

            val activeFrames = computed(fun(): UTSArray<String> {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return UTSArray<String>();
                }
                return playback.frames;
            }
            );

            val activeSheetPath = computed(fun(): String {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return "";
                }
                return playback.sheetPath;
            }
            );

            val activeSheetColumns = computed(fun(): Number {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return 0;
                }
                return playback.sheetColumns;
            }
            );

            val activeSheetRows = computed(fun(): Number {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return 0;
                }
                return playback.sheetRows;
            }
            );

            val activeFrameCount = computed(fun(): Number {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return 0;
                }
                return playback.frameCount;
            }
            );

            val activeDelays = computed(fun(): UTSArray<Number> {
                val playback = currentPlayback.value;
                if (playback == null) {
                    return UTSArray<Number>();
                }
                return playback.delays;
            }
            );

            val paused = computed(fun(): Boolean {
                return props.paused;
            }
            );

            fun clearNativeTimeout(){
                if (nativeTimeout > 0) {
                    clearTimeout(nativeTimeout);
                    nativeTimeout = 0;
                }
            }

            // Logs only the first ready report, since nativeReady is never reset; every call
            // cancels the watchdog.
            val onNativeRenderReady = fun(cellW: Number, cellH: Number){
                if (!nativeReady.value) {
                    nativeReady.value = true;
                    console.log("[emt-preview-player] native " + (if (nativePlayable.value) {
                        "sheet";
                    } else {
                        "frames";
                    }) + " ready: " + cellW.toString(10) + "/" + cellH.toString(10));
                }
                clearNativeTimeout();
            }

            // Setting nativeFailed makes nativeActive false, and the watcher on nativeActive then
            // starts the fallback playback.
            val onNativeRenderError = fun(reason: String){
                console.error("[emt-preview-player] native " + (if (nativePlayable.value) {
                    "sheet";
                } else {
                    "frames";
                }) + " failed: " + reason);
                nativeFailed.value = true;
                clearNativeTimeout();
            }

            // Each image layer is bound to its own slot's sheet, so a staged sheet loads in the
            // hidden layer while the other keeps showing.
            val sheetSource0 = computed(fun(): String {
                val playback = slot0.value;
                if (playback == null) {
                    return "";
                }
                return playback.sheetPath;
            }
            );

            val sheetSource1 = computed(fun(): String {
                val playback = slot1.value;
                if (playback == null) {
                    return "";
                }
                return playback.sheetPath;
            }
            );

            // Display size of one sheet cell inside the measured clip, following the fit mode.
            fun resolveCellDisplay(playback: EmtPlayback): UTSArray<Number> {
                val boxW = clipWidth.value;
                val boxH = clipHeight.value;
                val sheetCellW = playback.sheetCellWidth;
                val sheetCellH = playback.sheetCellHeight;
                val measuring = clipMeasuring.value;
                // A zero size means the clip can't be measured yet; callers take [0, 0] as the
                // signal to use relative sizing.
                if (measuring || boxW <= 0 || boxH <= 0 || sheetCellW <= 0 || sheetCellH <= 0) {
                    return _uA<Number>(0, 0);
                }
                // With fixed cell pixels the layer simply fills the clip box, as with scaleToFill.
                if (props.cellPixelWidth > 0 && props.cellPixelHeight > 0) {
                    return _uA<Number>(Math.round(boxW), Math.round(boxH));
                }
                if (props.fit == "scaleToFill") {
                    return _uA<Number>(Math.round(boxW), Math.round(boxH));
                }
                // Example: a 300x200 box and a 100x100 cell give scaleX 3 and scaleY 2; aspectFill
                // takes 3 for a 300x300 cell, and any other fit value takes 2 for 200x200.
                val scaleX = boxW / sheetCellW;
                val scaleY = boxH / sheetCellH;
                val fill = props.fit == "aspectFill";
                val scale = if (fill) {
                    Math.max(scaleX, scaleY);
                } else {
                    Math.min(scaleX, scaleY);
                }
                return _uA<Number>(Math.round(sheetCellW * scale), Math.round(sheetCellH * scale));
            }

            // Device pixel ratio, read on mount; the native cell sizes are given in physical
            // pixels.
            val nativeDpr = ref<Number>(1);

            // A positive prop is returned as is; otherwise the displayed cell size is scaled by
            // the ratio, so 200 display pixels at ratio 3 give 600.
            val nativeCellWidth = computed(fun(): Number {
                if (props.cellPixelWidth > 0) {
                    return props.cellPixelWidth;
                }
                val playback = currentPlayback.value;
                if (playback == null) {
                    return 0;
                }
                val pixelSize = resolveCellDisplay(playback);
                if (pixelSize[0] > 0 && pixelSize[1] > 0) {
                    return Math.round(pixelSize[0] * nativeDpr.value);
                }
                return 0;
            }
            );

            val nativeCellHeight = computed(fun(): Number {
                if (props.cellPixelHeight > 0) {
                    return props.cellPixelHeight;
                }
                val playback = currentPlayback.value;
                if (playback == null) {
                    return 0;
                }
                val pixelSize = resolveCellDisplay(playback);
                if (pixelSize[0] > 0 && pixelSize[1] > 0) {
                    return Math.round(pixelSize[1] * nativeDpr.value);
                }
                return 0;
            }
            );

            val layerMode = computed(fun(): String {
                return getEmtSpriteLayerMode();
            }
            );

            // Sizes the layer to one cell and centres it in the clip: a 200x200 cell in a 300x200
            // clip gets left 50px and top 0px. Without a measured size the layer covers the whole
            // clip.
            fun buildBoxStyle(playback: EmtPlayback): String {
                playback.sheetColumns;
                playback.sheetRows;
                val pixelSize = resolveCellDisplay(playback);
                val displayW = pixelSize[0];
                val displayH = pixelSize[1];
                if (displayW > 0 && displayH > 0) {
                    val leftPx = Math.round((clipWidth.value - displayW) / 2);
                    val topPx = Math.round((clipHeight.value - displayH) / 2);
                    return "left: " + leftPx.toString(10) + "px; top: " + topPx.toString(10) + "px; width: " + displayW.toString(10) + "px; height: " + displayH.toString(10) + "px;";
                }
                return "left: 0px; top: 0px; width: 100%; height: 100%;";
            }

            // Crops the sheet by sizing the image to the whole grid and shifting it so the wanted
            // cell sits at the layer's origin; the layer's hidden overflow hides the rest.
            fun buildFrameStyle(playback: EmtPlayback, frameIdx: Number): String {
                val columns = playback.sheetColumns;
                val rows = playback.sheetRows;
                // Out-of-range indices show the first cell rather than an empty area.
                var safeIdx = frameIdx;
                if (safeIdx < 0 || safeIdx >= playback.frameCount) {
                    safeIdx = 0;
                }
                // Example: with 4 columns, 3 rows and frame 6, col is 2 and row is 1; at a 200x200
                // cell the image is 800x600 and is moved by -400px, -200px.
                val col = safeIdx % columns;
                val row = Math.floor(safeIdx / columns);
                val pixelSize = resolveCellDisplay(playback);
                val displayW = pixelSize[0];
                val displayH = pixelSize[1];
                if (displayW > 0 && displayH > 0) {
                    val bgWidth = Math.round(columns * displayW);
                    val bgHeight = Math.round(rows * displayH);
                    val x = -Math.round(col * displayW);
                    val y = -Math.round(row * displayH);
                    return "width: " + bgWidth.toString(10) + "px; height: " + bgHeight.toString(10) + "px; transform: translate(" + x.toString(10) + "px, " + y.toString(10) + "px);";
                }
                // Without a measured size the same shift is done in percent of the layer: width
                // 400%, height 300%, left -200% and top -100% for the example above.
                val percentLeft = 0 - col * 100;
                val percentTop = 0 - row * 100;
                return "width: " + (columns * 100).toString(10) + "%; height: " + (rows * 100).toString(10) + "%; left: " + percentLeft.toString(10) + "%; top: " + percentTop.toString(10) + "%;";
            }

            // The standby slot keeps its size but is hidden by opacity, so its image still loads
            // and fires its load or error event.
            fun buildSlotStyle(slotPlayback: EmtPlayback?, isActive: Boolean, frameIdx: Number): String {
                if (slotPlayback == null || slotPlayback.sheetPath.length == 0) {
                    return "opacity: 0;";
                }
                val baseStyle = buildBoxStyle(slotPlayback);
                if (isActive) {
                    return baseStyle;
                }
                return "$baseStyle opacity: 0;";
            }

            // Only the visible slot follows frameSlot; the standby slot is held on frame 0.
            val slotStyle0 = computed(fun(): String {
                val isActive = numberEquals(currentSlot.value, 0);
                val frameIdx: Number = if (isActive) {
                    frameSlot.value;
                } else {
                    0;
                };
                return buildSlotStyle(slot0.value, isActive, frameIdx);
            }
            );

            val slotStyle1 = computed(fun(): String {
                val isActive = numberEquals(currentSlot.value, 1);
                val frameIdx: Number = if (isActive) {
                    frameSlot.value;
                } else {
                    0;
                };
                return buildSlotStyle(slot1.value, isActive, frameIdx);
            }
            );

            val imageStyle0 = computed(fun(): String {
                val isActive = numberEquals(currentSlot.value, 0);
                val playback = slot0.value;
                if (playback == null) {
                    return "";
                }
                val frameIdx: Number = if (isActive) {
                    frameSlot.value;
                } else {
                    0;
                };
                return buildFrameStyle(playback, frameIdx);
            }
            );

            val imageStyle1 = computed(fun(): String {
                val isActive = numberEquals(currentSlot.value, 1);
                val playback = slot1.value;
                if (playback == null) {
                    return "";
                }
                val frameIdx: Number = if (isActive) {
                    frameSlot.value;
                } else {
                    0;
                };
                return buildFrameStyle(playback, frameIdx);
            }
            );

            // Used only when sheet layers are off. A playback with frames shows the frame at
            // frameSlot, an EMT source without frames shows nothing, and any other source shows
            // itself until it fails to load.
            val uvueFrameSrc = computed(fun(): String {
                if (useSheetLayers.value) {
                    return "";
                }
                val playback = currentPlayback.value;
                if (playback != null && playback.frames.length > 0) {
                    val index = frameSlot.value;
                    val safeIndex: Number = if (index < 0 || index >= playback.frames.length) {
                        0;
                    } else {
                        index;
                    };
                    return playback.frames[safeIndex];
                }
                if (isEmtSrc.value) {
                    return "";
                }
                if (imageFailed.value) {
                    return "";
                }
                return normalizedSrc.value;
            }
            );

            // The handle is zeroed after clearing so the > 0 check knows no timer is pending.
            fun stopTimer(){
                if (frameTimer > 0) {
                    clearTimeout(frameTimer);
                    frameTimer = 0;
                }
            }

            fun stopSwapTimer(){
                if (swapTimer > 0) {
                    clearTimeout(swapTimer);
                    swapTimer = 0;
                }
            }

            // Delay of a frame, clamped to 20..4000 ms; 100 ms when the frame has none.
            fun resolveFrameDelay(playback: EmtPlayback, frameIdx: Number): Number {
                // Example: delays [5, 10000] give 20 for frame 0, 4000 for frame 1 and 100 for
                // frame 2 onward.
                var delay: Number = if (frameIdx < playback.delays.length) {
                    playback.delays[frameIdx];
                } else {
                    100;
                };
                if (delay < 20) {
                    delay = 20;
                }
                return if (delay > 4000) {
                    4000;
                } else {
                    delay;
                };
            }

            // Advances one frame and schedules itself with that frame's delay. With frameCount 3
            // it shows 0, 1, 2, then either wraps to 0 or stops on 2 when not looping.
            fun runFrame(){
                // The handle that fired is spent, so it is zeroed before any early return.
                frameTimer = 0;
                val playback = currentPlayback.value;
                // A pause returns without rescheduling; the paused watcher restarts from the same
                // frameSlot.
                if (playback == null || props.paused) {
                    return;
                }
                val lastIndex = playback.frameCount - 1;
                if (frameSlot.value >= lastIndex) {
                    if (!shouldLoop.value) {
                        return;
                    }
                    frameSlot.value = 0;
                } else {
                    frameSlot.value = frameSlot.value + 1;
                }
                val nextIndex = frameSlot.value;
                val delay = resolveFrameDelay(playback, nextIndex);
                frameTimer = setTimeout(fun(){
                    runFrame();
                }
                , delay) as Number;
            }

            // Restarts the timer chain at a frame, first stopping any pending tick so two chains
            // never run at once; out-of-range indices start at 0.
            fun startFromFrame(index: Number){
                stopTimer();
                // The native sprite animates itself, so no timer is scheduled while it is active.
                if (nativeActive.value) {
                    return;
                }
                val playback = currentPlayback.value;
                if (playback == null || numberEquals(playback.frameCount, 0)) {
                    return;
                }
                var safeIndex = index;
                if (safeIndex < 0 || safeIndex >= playback.frameCount) {
                    safeIndex = 0;
                }
                frameSlot.value = safeIndex;
                val delay = resolveFrameDelay(playback, safeIndex);
                frameTimer = setTimeout(fun(){
                    runFrame();
                }
                , delay) as Number;
            }

            // Reads the size of the visible clip so sheet cells can be laid out in pixels.
            val measureClip = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    clipMeasuring.value = true;
                    // Waiting for the next tick lets the branch chosen by the latest state render
                    // before its element is looked up.
                    await(nextTick());
                    // Both native branches use nativeClipId, so one lookup covers both sheet and
                    // frames.
                    val clipId = if (nativeActive.value) {
                        nativeClipId;
                    } else {
                        sheetClipId;
                    };
                    val element = uni_getElementById(clipId);
                    // If the element isn't found, the previous size is kept and measuring still
                    // ends.
                    if (element != null) {
                        val rect = element.getBoundingClientRect();
                        clipWidth.value = rect.width;
                        clipHeight.value = rect.height;
                    }
                    clipMeasuring.value = false;
                });
            }

            // The watcher is not immediate: it reacts only when nativeActive changes, such as when
            // the first playback arrives or when nativeFailed is set.
            watch(nativeActive, fun(enabled: Boolean){
                if (enabled) {
                    // Fall back to uvue playback if the native player never reports ready.
                    if (!nativeReady.value && !nativeFailed.value && nativeTimeout <= 0) {
                        // On expiry nativeFailed turns nativeActive false, which re-enters this
                        // watcher on the fallback path.
                        nativeTimeout = setTimeout(fun(){
                            nativeTimeout = 0;
                            if (!nativeReady.value) {
                                nativeFailed.value = true;
                            }
                        }
                        , NATIVE_RENDER_TIMEOUT) as Number;
                    }
                    return;
                }
                clearNativeTimeout();
                console.log("[emt-preview-player] native unavailable \u2192 fallback to uvue playback");
                val playback = currentPlayback.value;
                if (playback == null) {
                    return;
                }
                if (playback.sheetPath.length > 0) {
                    // Sizes measured on the native clip are cleared so the sheet layers wait for
                    // their own clip to be measured.
                    clipWidth.value = 0;
                    clipHeight.value = 0;
                    measureClip();
                }
                // Resumes from the frame already reached instead of the start.
                startFromFrame(frameSlot.value);
            }
            );

            // Replaces the visible slot's playback in place, dropping any staged swap and earlier
            // load failures, and restarts from frame 0.
            val applyCurrentSlot = fun(playback: EmtPlayback){
                stopSwapTimer();
                pendingSlot.value = -1;
                slotFailed.value = false;
                sheetLoadFailed.value = false;
                if (numberEquals(currentSlot.value, 0)) {
                    slot0.value = playback;
                } else {
                    slot1.value = playback;
                }
                frameSlot.value = 0;
                if (playback.sheetPath.length > 0) {
                    measureClip();
                }
                startFromFrame(0);
            }

            // Makes the staged slot visible. The old sheet path is read before currentSlot changes
            // so the two can be compared.
            val commitPendingSlot = fun(){
                val pending = pendingSlot.value;
                // With nothing staged it only clears a leftover swap timer.
                if (pending < 0) {
                    stopSwapTimer();
                    return;
                }
                val previousPath = currentPlayback.value?.sheetPath ?: "";
                stopSwapTimer();
                pendingSlot.value = -1;
                slotFailed.value = false;
                currentSlot.value = pending;
                var nextPath = "";
                val playback = currentPlayback.value;
                if (playback != null) {
                    nextPath = playback.sheetPath;
                    if (nextPath.length > 0) {
                        measureClip();
                    }
                }
                // Same sheet as before: keep the running frame sequence.
                if (nextPath.length > 0 && nextPath == previousPath) {
                    return;
                }
                frameSlot.value = 0;
                startFromFrame(0);
            }

            // Stages a playback in the standby slot so the visible one keeps playing while the new
            // sheet loads.
            val swapBackground = fun(playback: EmtPlayback){
                stopSwapTimer();
                slotFailed.value = false;
                sheetLoadFailed.value = false;
                val targetSlot = if (numberEquals(currentSlot.value, 0)) {
                    1;
                } else {
                    0;
                };
                val standbyPlayback = if (targetSlot == 0) {
                    slot0.value;
                } else {
                    slot1.value;
                };
                val previousPath = if (standbyPlayback != null) {
                    standbyPlayback.sheetPath;
                } else {
                    "";
                };
                pendingSlot.value = targetSlot;
                if (targetSlot == 0) {
                    slot0.value = playback;
                } else {
                    slot1.value = playback;
                }
                if (playback.sheetPath.length > 0) {
                    measureClip();
                }
                // The standby image already holds this sheet and its src does not change, so no
                // new load event is awaited and the swap is committed at once.
                if (previousPath.length > 0 && previousPath == playback.sheetPath) {
                    commitPendingSlot();
                    return;
                }
                // Swap after a short delay unless the standby sheet failed to load.
                swapTimer = setTimeout(fun(){
                    swapTimer = 0;
                    if (slotFailed.value) {
                        return;
                    }
                    commitPendingSlot();
                }
                , STAGED_SWAP_TIMEOUT) as Number;
            }

            // A sheet load in the staged slot commits the swap before the timer ends; loads in any
            // slot that isn't staged are ignored.
            val onSheetLoad0 = fun(){
                if (!numberEquals(pendingSlot.value, 0)) {
                    return;
                }
                commitPendingSlot();
            }

            val onSheetLoad1 = fun(){
                if (!numberEquals(pendingSlot.value, 1)) {
                    return;
                }
                commitPendingSlot();
            }

            // An error on the visible slot turns off the sheet layers. An error on the staged slot
            // blocks the swap and stops its timer, leaving pendingSlot set until a later apply,
            // stage or reset replaces it.
            val onSheetError0 = fun(){
                if (numberEquals(currentSlot.value, 0)) {
                    if (slot0.value != null) {
                        sheetLoadFailed.value = true;
                    }
                    return;
                }
                if (!numberEquals(pendingSlot.value, 0)) {
                    return;
                }
                slotFailed.value = true;
                stopSwapTimer();
            }

            val onSheetError1 = fun(){
                if (numberEquals(currentSlot.value, 1)) {
                    if (slot1.value != null) {
                        sheetLoadFailed.value = true;
                    }
                    return;
                }
                if (!numberEquals(pendingSlot.value, 1)) {
                    return;
                }
                slotFailed.value = true;
                stopSwapTimer();
            }

            // Called on mount and on every src change. A source that isn't EMT clears both slots
            // and all flags so uvueFrameSrc shows the src directly.
            val preparePlayback = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val requestedSrc = props.src;
                    if (!isEmtSrc.value) {
                        stopTimer();
                        stopSwapTimer();
                        pendingSlot.value = -1;
                        slotFailed.value = false;
                        slot0.value = null;
                        slot1.value = null;
                        currentSlot.value = 0;
                        frameSlot.value = 0;
                        imageFailed.value = false;
                        sheetLoadFailed.value = false;
                        return@w;
                    }
                    // The result is dropped when src changed during the preload, so a slower
                    // earlier request can't overwrite a newer one.
                    val nextPlayback = await(preloadEmtPlayback(requestedSrc, false, props.mode));
                    if (nextPlayback == null || requestedSrc != props.src) {
                        return@w;
                    }
                    // With no playback yet there is nothing to keep on screen, and native sheet
                    // playback has no staged layer, so both cases write the visible slot directly;
                    // otherwise the new sheet is staged.
                    if (currentPlayback.value == null || nativePlayable.value) {
                        applyCurrentSlot(nextPlayback);
                    } else {
                        swapBackground(nextPlayback);
                    }
                });
            }

            // EMT sources ignore this; for any other source it empties uvueFrameSrc, so the
            // placeholder renders.
            val onImageError = fun(){
                if (isEmtSrc.value) {
                    return;
                }
                imageFailed.value = true;
            }

            // A non-positive ratio leaves the default 1 in place, and a failed read sets 1
            // explicitly.
            onMounted(fun(){
                try {
                    val dpr = uni_getWindowInfo().pixelRatio;
                    if (dpr > 0) {
                        nativeDpr.value = dpr;
                    }
                } catch (e: Throwable) {
                    nativeDpr.value = 1;
                }
                preparePlayback();
            }
            );

            watch(fun(): String {
                return props.src;
            }
            , fun(newVal: String){
                preparePlayback();
            }
            );

            // Pausing stops the timer; resuming starts again from the current frame.
            watch(fun(): Boolean {
                return props.paused;
            }
            , fun(newVal: Boolean){
                if (newVal) {
                    stopTimer();
                    return;
                }
                startFromFrame(frameSlot.value);
            }
            );

            // Clears every pending timer so none fires into an unmounted instance.
            onUnmounted(fun(){
                stopTimer();
                stopSwapTimer();
                clearNativeTimeout();
            }
            );

            // Branches are tried in order: native sheet, native frames, sheet layers, single
            // image, placeholder. Each branch has its own key, so switching between them replaces
            // the subtree.
            return fun(): Any? {
                val _component_ysd_sprite = resolveEasyComponent("ysd-sprite", GenUniModulesYsdSpriteComponentsYsdSpriteYsdSpriteClass);

                return _cE("view", _uM("class" to "emt-preview-player"), _uA(
                    if (isTrue(nativePlayable.value)) {
                        // Sheet grid, per-frame durations and cell size in physical pixels go to
                        // the sprite component, whose ready and error events drive the native
                        // watchdog.
                        _cE("view", _uM("key" to 0, "class" to "emt-preview-native-clip", "id" to unref(nativeClipId)), _uA(
                            _cV(_component_ysd_sprite, _uM("class" to "emt-preview-native", "sheet" to activeSheetPath.value, "sheet-columns" to activeSheetColumns.value, "sheet-rows" to activeSheetRows.value, "sheet-frame-count" to activeFrameCount.value, "durations" to activeDelays.value, "duration" to 100, "loop" to shouldLoop.value, "autoplay" to true, "paused" to paused.value, "fit" to fitMode.value, "cell-width" to nativeCellWidth.value, "cell-height" to nativeCellHeight.value, "layer-mode" to layerMode.value, "onReady" to onNativeRenderReady, "onError" to onNativeRenderError), null, 8, _uA(
                                "sheet",
                                "sheet-columns",
                                "sheet-rows",
                                "sheet-frame-count",
                                "durations",
                                "loop",
                                "paused",
                                "fit",
                                "cell-width",
                                "cell-height",
                                "layer-mode"
                            ))
                        ), 8, _uA("id"))
                    } else if (isTrue(nativeFramesPlayable.value)) {
                        _cE("view", _uM("key" to 1, "class" to "emt-preview-native-clip", "id" to unref(nativeClipId)), _uA(
                            _cV(_component_ysd_sprite, _uM("class" to "emt-preview-native", "frames" to activeFrames.value, "durations" to activeDelays.value, "duration" to 100, "loop" to shouldLoop.value, "autoplay" to true, "paused" to paused.value, "fit" to fitMode.value, "onReady" to onNativeRenderReady, "onError" to onNativeRenderError), null, 8, _uA(
                                "frames",
                                "durations",
                                "loop",
                                "paused",
                                "fit"
                            ))
                        ), 8, _uA("id"))
                    } else if (isTrue(useSheetLayers.value)) {
                        // Two stacked layers, one per slot; slotStyle hides the standby one, and
                        // each image's load and error events feed the swap logic.
                        _cE("view", _uM("key" to 2, "class" to "emt-sheet-clip", "id" to unref(sheetClipId)), _uA(
                            _cE("view", _uM("class" to "emt-sheet-layer", "style" to _nS(slotStyle0.value)), _uA(
                                _cE("image", _uM("class" to "emt-sheet-image", "src" to sheetSource0.value, "mode" to "scaleToFill", "style" to _nS(imageStyle0.value), "onLoad" to onSheetLoad0, "onError" to onSheetError0), null, 44, _uA("src"))
                            ), 4),
                            _cE("view", _uM("class" to "emt-sheet-layer", "style" to _nS(slotStyle1.value)), _uA(
                                _cE("image", _uM("class" to "emt-sheet-image", "src" to sheetSource1.value, "mode" to "scaleToFill", "style" to _nS(imageStyle1.value), "onLoad" to onSheetLoad1, "onError" to onSheetError1), null, 44, _uA("src"))
                            ), 4)
                        ), 8, _uA("id"))
                    } else if (uvueFrameSrc.value.length > 0) {
                        // Shown with the fit prop as image mode; a load error here only matters
                        // for sources that aren't EMT.
                        _cE("image", _uM("key" to 3, "class" to "emt-preview-image", "src" to uvueFrameSrc.value, "mode" to fitMode.value, "onError" to onImageError), null, 40, _uA("src", "mode"))
                    } else {
                        _cE("view", _uM("key" to 4, "class" to "emt-preview-placeholder"))
                    }
                ));
            }
            ;
        }
        ;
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
                // The clips and layers hide overflow so a sheet shifted by imageStyle shows only
                // one cell; layers and images are absolutely positioned from the clip's top left.
                return _uM("emt-preview-player" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "overflow" to "hidden")), "emt-preview-image" to _pS(_uM("width" to "100%", "height" to "100%")), "emt-preview-native" to _pS(_uM("width" to "100%", "height" to "100%")), "emt-preview-native-clip" to _pS(_uM("width" to "100%", "height" to "100%", "overflow" to "hidden")), "emt-sheet-clip" to _pS(_uM("position" to "relative", "width" to "100%", "height" to "100%", "overflow" to "hidden")), "emt-sheet-layer" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "overflow" to "hidden")), "emt-sheet-image" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0)), "emt-preview-placeholder" to _pS(_uM("width" to "100%", "height" to "100%")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Every prop is optional. mode defaults to auto, fit to aspectFit and nativeMode to true,
         * and the cell pixel sizes default to 0, which means they are derived from the measured
         * clip.
         */
        var props = _nP(_uM(
                "src" to _uM(
                    "type" to "String",
                    "required" to false,
                    "default" to ""
                ),
                "mode" to _uM(
                    "type" to "String",
                    "required" to false,
                    "default" to "auto"
                ),
                "paused" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to false
                ),
                "nativeMode" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to true
                ),
                "emt" to _uM(
                    "type" to "Boolean",
                    "required" to false,
                    "default" to false
                ),
                "fit" to _uM(
                    "type" to "String",
                    "required" to false,
                    "default" to "aspectFit"
                ),
                "cellPixelWidth" to _uM(
                    "type" to "Number",
                    "required" to false,
                    "default" to 0
                ),
                "cellPixelHeight" to _uM(
                    "type" to "Number",
                    "required" to false,
                    "default" to 0
                )
            ))
        var propsNeedCastKeys: UTSArray<String> = _uA<String>(
                "src",
                "mode",
                "paused",
                "nativeMode",
                "emt",
                "fit",
                "cellPixelWidth",
                "cellPixelHeight"
            )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
