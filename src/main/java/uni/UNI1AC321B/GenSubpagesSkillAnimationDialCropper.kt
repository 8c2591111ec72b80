/*
 * Runs a page that loads a picked GIF or image as a list of frame files, positions it under a
 * fixed crop frame, lets the user edit the frame list, and exports the edited frames. setup keeps
 * all state in refs shared by closures. Touch handlers snapshot the gesture at start and rewrite
 * zoomScale, mediaLeft and mediaTop, always clamped so the media covers the frame; buildCropRect
 * turns that screen layout into a rectangle in source pixels. Frame edits rebuild gifFrames with
 * renumbered entries, and stopGifPlay runs before most edits so the play timer never moves the
 * selection mid-edit. onLoad reads the query and then opens the picker.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** Touch start on the cropped media: one finger starts a pan, two a pinch (positions relative to the crop frame). */
internal fun gen_handleMediaTouchStart_fn(mediaReady: Ref<Boolean>, touchState: Ref<MediaTouchState>, getTouchDistance: (ev: UniTouchEvent) -> Number,
    getTouchMidpointX: (ev: UniTouchEvent) -> Number, getTouchMidpointY: (ev: UniTouchEvent) -> Number, zoomScale: Ref<Number>, mediaLeft: Ref<Number>,
    mediaTop: Ref<Number>, currentMediaWidth: ComputedRef<Number>, currentMediaHeight: ComputedRef<Number>, event: UniTouchEvent) {
    // Before the media is ready, or with no touches, the stored snapshot is left as it was.
    if (!mediaReady.value || event.touches.length.toInt() == 0) return
    val first = event.touches[0]
    // Move handling works from this snapshot rather than from step-by-step deltas, so rounding and
    // clamping do not build up over a gesture; two or more fingers mark it as a pinch.
    touchState.value = MediaTouchState(first.pageX, first.pageY, mediaLeft.value, mediaTop.value, getTouchMidpointX(event), getTouchMidpointY(event),
        getTouchDistance(event), zoomScale.value, currentMediaWidth.value, currentMediaHeight.value, event.touches.length.toInt() >= 2)
}

/**
 * The animation dial cropper (subpages/skill/animation-dial-cropper?targetId=&outputFormat=gif|emt&playMode=loop|once&frameRate=):
 * picks a GIF or image, splits it into frames, lets the user pan and zoom the crop under a 135:240 frame, select,
 * duplicate, insert (from an image) and delete frames, set the frame rate, play them, then exports the edited GIF
 * (and its EMT when the format is emt) as the crop result of the animation dial setting page.
 */
open class GenSubpagesSkillAnimationDialCropper : Page {
    /**
     * Only hands the component instance and renderer to Page.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        val OUTPUT_WIDTH: Number = 135
        val OUTPUT_HEIGHT: Number = 240
        // The crop frame on screen (the output size at 1.2x) and where it sits on the page.
        const val FRAME_WIDTH = 162.0
        const val FRAME_HEIGHT = 288.0
        const val FRAME_LEFT = 106.0
        const val FRAME_TOP = 24.0
        /**
         * Upper bound for pinch zoom; the lower bound is minZoomScale, fixed at 1, which is the
         * cover size.
         */
        val MAX_ZOOM: Number = 4
        /**
         * nextFps cycles through this list, and nearestFpsOption snaps a value to it.
         */
        val FPS_OPTIONS = listOf(5, 8, 10, 12, 15, 20, 25, 30)

        /** Starts playing the frames (after stopping any play) at the frame rate kept within [minFps, maxFps]; returns the timer id (0: nothing to play). */
        @Suppress("UNCHECKED_CAST")
        fun lambda13Body(isGifPlaying: Ref<*>, stopGifPlay: Function0<*>, gifFrames: Ref<*>, selectedFrameIndex: Ref<*>, minFps: Number, maxFps: Number, gifFps: Ref<*>): Any? {
            // Stopping first keeps a single interval alive, which is what lets nextFps restart
            // playback at a new rate.
            stopGifPlay.invoke()
            val frames = gifFrames as Ref<UTSArray<GifFrameInfo>>
            // With fewer than two frames, no timer is set and the 0 returned is stored as "no
            // timer"; isGifPlaying stays false because stopGifPlay set it so.
            if (frames.value.length.toInt() < 2) return 0
            val index = selectedFrameIndex as Ref<Number>
            (isGifPlaying as Ref<Boolean>).value = true
            // Example: gifFps 12 gives round(1000 / 12) = 83 ms per tick; setup passes 1 and 30 as
            // bounds, so 60 would be cut to 30, giving 33 ms.
            val fps = (gifFps.value as Number).toDouble().coerceIn(minFps.toDouble(), maxFps.toDouble())
            // The frame count is read on every tick, so edits made while playing are respected;
            // the max with 1 keeps the modulo off zero.
            return setInterval({ index.value = (index.value.toInt() + 1) % Math.max(frames.value.length.toInt(), 1) }, Math.round(1000 / fps))
        }

        /** Duplicates the selected frame right after it; a failed copy shows the add-frame toast. */
        @Suppress("UNCHECKED_CAST")
        fun lambda32Body(gifFrames: Ref<*>, selectedFrameIndex: Ref<*>, addingFrame: Ref<*>, insertFrameAt: Function2<*, *, *>, t: Function1<*, *>): Any? {
            val frames = gifFrames.value as UTSArray<GifFrameInfo>
            val index = (selectedFrameIndex.value as Number).toInt()
            val adding = addingFrame as Ref<Boolean>
            // Does nothing while another add is running or when the selection is out of range.
            if (adding.value || index < 0 || index >= frames.length.toInt()) return null
            // This flag is cleared by insertFrameAt on success or by the catch below on failure,
            // so the add button unlocks either way.
            adding.value = true
            return wrapUTSPromise(suspend {
                try {
                    (insertFrameAt as (Number, String) -> Unit)(index + 1, duplicateGifFrame(frames[index].path))
                } catch (e: Throwable) {
                    adding.value = false
                    uni_showToast(ShowToastOptions(title = (t as (String) -> String)("animationDialSetting.cropPanelFrameAddFailed"), icon = "none"))
                }
            })
        }

        /**
         * Handles finger movement. With two fingers it pinches: zoom = startZoom × current
         * distance / start distance, kept within [1, 4]. Example: startZoom 1 and a distance going
         * from 100 to 150 gives zoom 1.5. The left edge then becomes midX − (startMidX −
         * startLeft) × 1.5; with both midpoints at 81 and startLeft −10, that is 81 − 91 × 1.5 =
         * −55.5 before clamping. With one finger it pans by the finger's offset from where it
         * started.
         */
        fun `setup$lambda$103$gen_handleMediaTouchMove_fn`(mediaReady: Ref<Boolean>, getTouchDistance: (UniTouchEvent) -> Number, touchState: Ref<MediaTouchState>,
            minZoomScale: ComputedRef<Number>, maxZoom: Number, getTouchMidpointX: (UniTouchEvent) -> Number, getTouchMidpointY: (UniTouchEvent) -> Number,
            zoomScale: Ref<Number>, mediaLeft: Ref<Number>, getClampedLeft: (Number, Number) -> Number, currentMediaWidth: ComputedRef<Number>,
            mediaTop: Ref<Number>, getClampedTop: (Number, Number) -> Number, currentMediaHeight: ComputedRef<Number>, event: UniTouchEvent) {
            if (!mediaReady.value || event.touches.length.toInt() == 0) return
            val s = touchState.value
            // The startDistance guard avoids dividing by zero; a pinch that has dropped to one
            // finger before touchend matches neither branch and leaves the media still.
            if (s.isPinching && event.touches.length.toInt() >= 2 && s.startDistance.toDouble() > 0) {
                val zoom = (s.startZoom.toDouble() * getTouchDistance(event).toDouble() / s.startDistance.toDouble()).coerceIn(minZoomScale.value.toDouble(), maxZoom.toDouble())
                val ratio = zoom / s.startZoom.toDouble()
                zoomScale.value = zoom
                // The point under the fingers' midpoint stays under it.
                mediaLeft.value = getClampedLeft(getTouchMidpointX(event).toDouble() - (s.startMidX.toDouble() - s.startLeft.toDouble()) * ratio, s.startWidth.toDouble() * ratio)
                mediaTop.value = getClampedTop(getTouchMidpointY(event).toDouble() - (s.startMidY.toDouble() - s.startTop.toDouble()) * ratio, s.startHeight.toDouble() * ratio)
            } else if (!s.isPinching) {
                val touch = event.touches[0]
                // Clamping uses the current size, since a pan does not change the zoom.
                mediaLeft.value = getClampedLeft(s.startLeft.toDouble() + touch.pageX.toDouble() - s.startX.toDouble(), currentMediaWidth.value)
                mediaTop.value = getClampedTop(s.startTop.toDouble() + touch.pageY.toDouble() - s.startY.toDouble(), currentMediaHeight.value)
            }
        }

        /** A finger lifted: the pinch ends; a finger still down carries on panning from where the media is. */
        fun `setup$lambda$103$gen_handleMediaTouchEnd_fn`(touchState: Ref<MediaTouchState>, mediaLeft: Ref<Number>, mediaTop: Ref<Number>, event: UniTouchEvent) {
            // Changes the stored object in place; the ref value itself is not replaced.
            val s = touchState.value
            s.isPinching = false
            // Re-basing the snapshot on the media's current position stops the remaining finger
            // from making the media jump back to the pre-pinch offset.
            if (event.touches.length.toInt() > 0) {
                s.startX = event.touches[0].pageX; s.startY = event.touches[0].pageY
                s.startLeft = mediaLeft.value; s.startTop = mediaTop.value
            }
        }

        /**
         * Returns the option with the smallest absolute gap, and on a tie the first one, the lower
         * rate: 9 is 1 away from both 8 and 10, so it gives 8.
         */
        fun nearestFpsOption(value: Number): Number = FPS_OPTIONS.minByOrNull { Math.abs(it - value.toDouble()) } ?: 10

        @Suppress("UNUSED_PARAMETER")
        var setup: (__props: GenSubpagesSkillAnimationDialCropper) -> Any? = fun(__props): Any? {
            // Looks up an i18n key with no arguments.
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            val targetId = ref("")
            val outputFormat = ref(DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT)
            val playMode = ref("loop")
            // Frame rate from the query, 0 when missing or not a number.
            val draftFrameRate = ref<Number>(0)
            val gifFps = ref<Number>(DEFAULT_ANIMATION_DIAL_FRAME_RATE)
            val sourcePath = ref("")
            val previewPath = ref("")
            val mediaReady = ref(false)
            val gifFrames = ref(UTSArray<GifFrameInfo>())
            val gifFramesDir = ref("")
            val selectedFrameIndex = ref<Number>(0)
            val isGifPlaying = ref(false)
            val gifRotation = ref<Number>(0)
            val cropEnabled = ref(true)
            val addingFrame = ref(false)
            val exportingGif = ref(false)
            // As setupMediaLayout builds it, the first pair is the displayed size at zoom 1 and
            // the second is the source size; until a file loads, it is the frame size and the
            // output size.
            val cropState = ref(CropLayoutState(FRAME_WIDTH, FRAME_HEIGHT, OUTPUT_WIDTH, OUTPUT_HEIGHT))
            val zoomScale = ref<Number>(1)
            val mediaLeft = ref<Number>(0)
            val mediaTop = ref<Number>(0)
            // startZoom is 1, so a move before any real touch start would not divide by zero.
            val touchState = ref(MediaTouchState(0, 0, 0, 0, 0, 0, 0, 1, 0, 0))
            // Zoom 1 is the cover scale, so the media can never shrink below the frame.
            val minZoomScale = computed(fun(): Number = 1)
            val currentMediaWidth = computed(fun(): Number = cropState.value.baseWidth.toDouble() * zoomScale.value.toDouble())
            val currentMediaHeight = computed(fun(): Number = cropState.value.baseHeight.toDouble() * zoomScale.value.toDouble())
            // The media always covers the crop frame.
            val getClampedLeft = fun(left: Number, width: Number): Number = left.toDouble().coerceIn(Math.min(FRAME_WIDTH - width.toDouble(), 0.0), 0.0)
            // Example: height 400 allows tops from 288 − 400 = −112 up to 0; a height below 288
            // pins the top at 0.
            val getClampedTop = fun(top: Number, height: Number): Number = top.toDouble().coerceIn(Math.min(FRAME_HEIGHT - height.toDouble(), 0.0), 0.0)
            // Only the first two touches count; with one touch, the midpoint is that touch.
            val touchPoints = fun(ev: UniTouchEvent) = ev.touches.toList().take(2)
            val getTouchDistance = fun(ev: UniTouchEvent): Number {
                val p = touchPoints(ev)
                // With fewer than two touches this returns 0, which the startDistance > 0 check in
                // the move handler treats as "no pinch".
                return if (p.size < 2) 0 else Math.hypot(p[0].pageX.toDouble() - p[1].pageX.toDouble(), p[0].pageY.toDouble() - p[1].pageY.toDouble())
            }
            // Subtracting the frame's page offset puts the midpoint in the same stage coordinates
            // as mediaLeft and mediaTop; the stage is placed at these offsets in styles.
            val getTouchMidpointX = fun(ev: UniTouchEvent): Number = touchPoints(ev).map { it.pageX.toDouble() }.average() - FRAME_LEFT
            val getTouchMidpointY = fun(ev: UniTouchEvent): Number = touchPoints(ev).map { it.pageY.toDouble() }.average() - FRAME_TOP

            // Closure-held interval id shared by start, stop and nextFps; 0 means no timer.
            var playTimer: Number = 0
            val stopGifPlay = fun() {
                if (playTimer.toInt() != 0) clearInterval(playTimer)
                playTimer = 0
                isGifPlaying.value = false
            }
            val startGifPlay = GenSubpagesSkillAnimationDialCropperExternalSyntheticLambda13(isGifPlaying, stopGifPlay, gifFrames, selectedFrameIndex, 1, 30, gifFps)
            // The id returned by start is kept so that stopGifPlay can clear it.
            val togglePlay = fun() { if (isGifPlaying.value) stopGifPlay() else playTimer = startGifPlay.invoke() as Number }

            val centerMedia = fun() {
                zoomScale.value = 1
                // Example: a base width of 200 gives left (162 − 200) / 2 = −19, centring the
                // overflow.
                mediaLeft.value = (FRAME_WIDTH - cropState.value.baseWidth.toDouble()) / 2
                mediaTop.value = (FRAME_HEIGHT - cropState.value.baseHeight.toDouble()) / 2
            }
            val setupMediaLayout = fun(nextPreviewPath: String, nextSourcePath: String, nextSourceWidth: Number, nextSourceHeight: Number, _durationMs: Number, _cropRect: AnimationDialCropRect?) {
                // The larger ratio makes both sides at least the frame size. Example: a 480×480
                // source gives max(0.3375, 0.6) = 0.6, so the base is 288×288, then left −63 and
                // top 0 after centring.
                val scale = Math.max(FRAME_WIDTH / nextSourceWidth.toDouble(), FRAME_HEIGHT / nextSourceHeight.toDouble())
                // The duration and crop-rect arguments are not used here.
                cropState.value = CropLayoutState(nextSourceWidth.toDouble() * scale, nextSourceHeight.toDouble() * scale, nextSourceWidth, nextSourceHeight)
                previewPath.value = nextPreviewPath
                sourcePath.value = nextSourcePath
                centerMedia()
                // Set last, so touch handling and rendering only start once the layout is
                // complete.
                mediaReady.value = true
            }
            // The crop frame in the (split) frames' pixels.
            val buildCropRect = fun(): AnimationDialCropRect {
                val state = cropState.value
                // Displayed pixels per source pixel. Example: for 480×480 at zoom 1 this is 0.6,
                // so width = round(162 / 0.6) = 270, height = min(480, 480) = 480, and left −63
                // gives x = round(105) = 105, within [0, 210].
                val scale = currentMediaWidth.value.toDouble() / state.sourceWidth.toDouble()
                val width = Math.min(Math.round(FRAME_WIDTH / scale), state.sourceWidth.toLong())
                val height = Math.min(Math.round(FRAME_HEIGHT / scale), state.sourceHeight.toLong())
                // The clamps keep the rectangle inside the source even after rounding.
                val x = Math.round(-mediaLeft.value.toDouble() / scale).coerceIn(0, state.sourceWidth.toLong() - width)
                val y = Math.round(-mediaTop.value.toDouble() / scale).coerceIn(0, state.sourceHeight.toLong() - height)
                return AnimationDialCropRect(x, y, width, height)
            }
            val insertFrameAt = fun(insertIndex: Number, framePath: String) {
                // Rebuilds the list from paths, so every frame is renumbered and gets the same
                // delay from the current fps (83 ms at 12 fps), which replaces any earlier
                // per-frame delays.
                val paths = gifFrames.value.map { f: GifFrameInfo -> f.path }.toMutableList()
                // Out-of-range positions are clamped, so a position past the end appends.
                val at = insertIndex.toInt().coerceIn(0, paths.size)
                paths.add(at, framePath)
                val delay = Math.round(1000 / gifFps.value.toDouble())
                gifFrames.value = UTSArray(paths.mapIndexed { i, p -> GifFrameInfo(i, p, delay) })
                selectedFrameIndex.value = at
                // Clears the flag that the duplicate and import callers set.
                addingFrame.value = false
            }
            val duplicateFrame = GenSubpagesSkillAnimationDialCropperExternalSyntheticLambda32(gifFrames, selectedFrameIndex, addingFrame, insertFrameAt, t)
            val insertImageFrame = fun() {
                // Ignored while an add is running or before media is loaded.
                if (addingFrame.value || !mediaReady.value) return
                stopGifPlay()
                uni_chooseImage(ChooseImageOptions(count = 1, sourceType = _uA("album"), success = fun(res) {
                    // An empty pick changes nothing.
                    if (res.tempFilePaths.length.toInt() == 0) return
                    wrapUTSPromise(suspend {
                        // The directory is passed as a lambda, so the callback reads its value at
                        // call time.
                        InsertImportedFrameCallback(selectedFrameIndex, cropState, addingFrame, t, normalizeMediaPath(res.tempFilePaths[0]), { gifFramesDir.value }, insertFrameAt).invoke()
                    })
                }))
            }
            val deleteFrame = fun() {
                val frames = gifFrames.value
                // The last remaining frame cannot be deleted; a toast is shown instead.
                if (frames.length.toInt() <= 1) {
                    uni_showToast(ShowToastOptions(title = "至少保留一帧", icon = "none"))
                    return
                }
                stopGifPlay()
                val at = selectedFrameIndex.value.toInt()
                // Drops the selected frame and renumbers the rest, but unlike insertFrameAt it
                // keeps each frame's own delay.
                gifFrames.value = UTSArray(frames.filterIndexed { i, _ -> i != at }.mapIndexed { i, f -> GifFrameInfo(i, f.path, f.delayMs) })
                // Example: deleting index 2 of 3 leaves 2 frames and moves the selection to min(2,
                // 1) = 1.
                selectedFrameIndex.value = Math.min(at, gifFrames.value.length.toInt() - 1)
            }
            val nextFps = fun() {
                // A rate not in the list (such as 7 from a snap or a default) gives index −1, so
                // the next rate is the first option; 30 wraps around to 5.
                val i = FPS_OPTIONS.indexOf(gifFps.value.toInt())
                gifFps.value = FPS_OPTIONS[(i + 1) % FPS_OPTIONS.size]
                // startGifPlay clears the old interval before setting one at the new rate.
                if (isGifPlaying.value) playTimer = startGifPlay.invoke() as Number
            }
            // Frames are exported in their current order; the crop rectangle is passed only while
            // cropping is enabled.
            val exportGifEdited = fun(): UTSPromise<String> = wrapUTSPromise(suspend {
                runEditedGifExport(EditGifExportOptions(UTSArray(gifFrames.value.map { f: GifFrameInfo -> f.path }), gifFps.value, gifRotation.value,
                    if (cropEnabled.value) buildCropRect() else null, OUTPUT_WIDTH, OUTPUT_HEIGHT))
            })
            val confirmCrop = ConfirmCropAction(targetId, exportingGif, stopGifPlay, outputFormat, playMode, gifFps, exportGifEdited, sourcePath, previewPath,
                cropState, buildCropRect, OUTPUT_WIDTH, OUTPUT_HEIGHT, t)
            // Ignored until media is loaded and there is at least one frame.
            val confirm = fun() { if (mediaReady.value && gifFrames.value.length.toInt() > 0) wrapUTSPromise(suspend { confirmCrop() }) }
            val pickGif = fun() {
                // If the picker fails, for example when the user cancels it, the page closes.
                uni_chooseImage(ChooseImageOptions(count = 1, sourceType = _uA("album"), success = fun(res) {
                    wrapUTSPromise(suspend {
                        HandlePickGifSuccessCallback(res, t, OUTPUT_WIDTH, OUTPUT_HEIGHT, setupMediaLayout, gifFrames, gifFramesDir, gifFps, ::nearestFpsOption,
                            draftFrameRate, selectedFrameIndex, isGifPlaying, gifRotation, cropEnabled, sourcePath, previewPath, mediaReady, stopGifPlay).invoke()
                    })
                }, fail = { _ -> uni_navigateBack(null) }))
            }
            onLoad(fun(options: OnLoadOptions) {
                // A missing or non-string id becomes an empty string.
                targetId.value = (options["targetId"] as? String) ?: ""
                // Any value other than "emt" falls back to the default format; playMode is handled
                // the same way with "loop".
                outputFormat.value = if (options["outputFormat"] == "emt") "emt" else DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT
                playMode.value = if (options["playMode"] == "once") "once" else "loop"
                draftFrameRate.value = (options["frameRate"] as? String)?.toIntOrNull() ?: 0
                // The picker opens straight away, since the page has nothing to show without a
                // file.
                pickGif()
            })
            // Clears the interval so it does not keep ticking after the page is gone.
            onUnload(fun() { stopGifPlay() })

            // The handlers are built once and reused by every render.
            val onTouchStart = MediaTouchStartHandler(mediaReady, touchState, getTouchDistance, getTouchMidpointX, getTouchMidpointY, zoomScale, mediaLeft, mediaTop, currentMediaWidth, currentMediaHeight)
            val onTouchMove = HandleMediaTouchMoveAction(mediaReady, getTouchDistance, touchState, minZoomScale, MAX_ZOOM, getTouchMidpointX, getTouchMidpointY,
                zoomScale, mediaLeft, getClampedLeft, currentMediaWidth, mediaTop, getClampedTop, currentMediaHeight)
            val onTouchEnd = HandleMediaTouchEndAction(touchState, mediaLeft, mediaTop)
            val button = fun(label: String, onClick: () -> Unit): Any = _cE("text", _uM("class" to "crop-action", "onClick" to onClick), label)
            // Re-runs whenever a ref it reads changes, and rebuilds the whole tree.
            return fun(): Any? {
                val frames = gifFrames.value
                val selected = selectedFrameIndex.value.toInt()
                // Falls back to the preview path when no frame is selected, for example before the
                // frames are split.
                val shown = if (selected in 0 until frames.length.toInt()) frames[selected].path else previewPath.value
                val body = UTSArray<Any?>()
                // The image sits at mediaLeft and mediaTop inside the stage, which clips it, and
                // the crop-frame border is drawn over it.
                body.push(_cE("view", _uM("class" to "crop-stage", "onTouchstart" to onTouchStart, "onTouchmove" to onTouchMove, "onTouchend" to onTouchEnd), _uA(
                    if (!mediaReady.value) _cE("text", _uM("class" to "crop-hint"), "请选择 GIF 或图片")
                    else _cE("image", _uM("class" to "crop-media", "src" to shown, "mode" to "scaleToFill", "style" to _nS(_uM("left" to mediaLeft.value,
                        "top" to mediaTop.value, "width" to currentMediaWidth.value, "height" to currentMediaHeight.value)))),
                    _cE("view", _uM("class" to "crop-frame"))
                )))
                // Frame controls appear only after media is ready.
                if (mediaReady.value) {
                    // The position is shown 1-based.
                    body.push(_cE("text", _uM("class" to "crop-info"), "当前帧 " + (selected + 1) + " / " + frames.length.toInt()))
                    body.push(_cE("scroll-view", _uM("class" to "frame-strip", "scroll-x" to true), UTSArray<Any?>().also { items ->
                        frames.forEachIndexed { i, f ->
                            items.push(_cE("view", _uM("key" to f.path, "class" to if (i == selected) "frame-item frame-item-active" else "frame-item",
                                "onClick" to fun() { stopGifPlay(); selectedFrameIndex.value = i }), _uA(
                                _cE("image", _uM("class" to "frame-thumb", "src" to f.path, "mode" to "aspectFit")),
                                _cE("text", _uM("class" to "frame-index"), "帧 " + (i + 1))
                            )))
                        }
                    }))
                    body.push(_cE("view", _uM("class" to "crop-actions"), _uA(
                        button(if (isGifPlaying.value) "暂停" else "播放", togglePlay),
                        button("复制帧", fun() { stopGifPlay(); duplicateFrame.invoke() }),
                        button(if (addingFrame.value) "添加中…" else "插入图片", insertImageFrame),
                        button("删除帧", deleteFrame),
                        button("帧率：" + gifFps.value.toInt(), nextFps),
                        button("重置", centerMedia)
                    )))
                }
                // Cancel and done are always shown; cancel stops playback before leaving the page.
                body.push(_cE("view", _uM("class" to "crop-actions"), _uA(
                    button("取消", fun() { stopGifPlay(); uni_navigateBack(null) }),
                    button(if (exportingGif.value) "导出中…" else "完成", confirm)
                )))
                return _cE("view", _uM("class" to "crop-page"), body)
            }
        }
        /**
         * Built lazily once; the stage's margin and the page's top padding use FRAME_LEFT and
         * FRAME_TOP, the same offsets that the touch midpoints subtract.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(_uM("crop-page" to _pS(_uM("paddingTop" to FRAME_TOP, "backgroundColor" to "#0b1117")),
                "crop-stage" to _pS(_uM("position" to "relative", "marginLeft" to FRAME_LEFT, "width" to FRAME_WIDTH, "height" to FRAME_HEIGHT, "overflow" to "hidden")),
                "crop-media" to _pS(_uM("position" to "absolute")),
                "crop-frame" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "borderWidth" to 2, "borderStyle" to "solid", "borderColor" to "#ffffff")),
                "crop-hint" to _pS(_uM("color" to "#ffffff")), "crop-info" to _pS(_uM("color" to "#ffffff", "marginTop" to 8, "marginLeft" to 12)),
                "frame-strip" to _pS(_uM("flexDirection" to "row", "marginTop" to 8)), "frame-item" to _pS(_uM("marginLeft" to 6, "alignItems" to "center")),
                "frame-item-active" to _pS(_uM("borderWidth" to 2, "borderStyle" to "solid", "borderColor" to "#3DA7FF")),
                "frame-thumb" to _pS(_uM("width" to 45, "height" to 80)), "frame-index" to _pS(_uM("color" to "#ffffff", "fontSize" to 12)),
                "crop-actions" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 12, "paddingLeft" to 12)),
                "crop-action" to _pS(_uM("marginRight" to 16, "marginBottom" to 8, "color" to "#3DA7FF")))))
        }
        /**
         * The remaining options declare no props, emits, injections or child components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
