/*
 * Builds the video dial cropper page as a uni-app Vue page whose companion object holds the layout
 * constants, a set of standalone gesture and playhead handlers, and the setup function. setup
 * creates the reactive state (clip range, playhead, crop layout, zoom and pan) and binds the
 * handlers to it, so every handler reads and writes the same refs passed in as arguments. The
 * chosen video flows through setupMediaLayout into cropState and the clip range. Touch handlers
 * then change mediaLeft, mediaTop and zoomScale, or clipStartMs and clipEndMs, and confirm turns
 * these into a crop rectangle in source pixels. The returned render function rebuilds the view
 * tree from those refs.
 */
package uni.UNI1AC321B

import android.os.SystemClock
import io.dcloud.uniapp.extapi.chooseVideo as uni_chooseVideo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.UniTouch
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
import io.dcloud.uts.UTSObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.reflect.KFunction
import uts.sdk.modules.DCloudUniMedia.ChooseVideoOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** A committed crop of the video dial cropper: the crop in source pixels, how it is anchored, its scale and background. */
open class VideoDialCropPayload(open var cropRect: AnimationDialCropRect, open var anchor: String, open var scale: Number, open var backgroundColor: String) : UTSObject()

/**
 * The video dial cropper (subpages/skill/video-dial-cropper?targetId=&outputFormat=gif|emt&playMode=loop|once&frameRate=):
 * picks a video and shows its first frame, lets the user choose the clip on a timeline (at least
 * [MIN_CLIP_DURATION_MS], at most [MAX_CLIP_DURATION_MS]), preview the clip's time, pan and zoom the crop
 * under a 135:240 frame, then exports it through ffmpeg (a GIF, or for emt a lossless MP4 then the EMT)
 * as the crop result of the animation dial setting page. An empty or too short clip is refused.
 */
open class GenSubpagesSkillVideoDialCropper : Page {
    /**
     * Passes the component instance and renderer straight to Page; all page state lives in the
     * closures that setup builds, not in fields.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    /**
     * Everything here is static: the setup lambda captures these constants and calls these
     * helpers, so a change to a constant affects every open cropper page.
     */
    companion object {
        /**
         * Pixel size of the exported dial image; it is also the source size that cropState holds
         * before a video is loaded.
         */
        val OUTPUT_WIDTH: Number = 135
        val OUTPUT_HEIGHT: Number = 240
        /**
         * On-screen crop frame in layout units, 1.2 times the output in each direction (162/135 =
         * 288/240 = 1.2), so the frame keeps the output's aspect ratio.
         */
        const val FRAME_WIDTH = 162.0
        const val FRAME_HEIGHT = 288.0
        /**
         * Frame offsets on the page: the touch midpoints subtract them to get frame-local
         * coordinates, and the styles use them as the stage margin and the page padding, so both
         * uses must change together.
         */
        const val FRAME_LEFT = 106.0
        const val FRAME_TOP = 24.0
        /**
         * Timeline geometry: handleX maps 0..totalDurationMs onto 0..TRACK_WIDTH, and the gesture
         * starts subtract TRACK_LEFT from pageX to get a track-local x.
         */
        const val TRACK_LEFT = 24.0
        const val TRACK_WIDTH = 300.0
        /**
         * A touch within this many units of a handle's x grabs that handle in
         * pickTimelineHandleByLocalX.
         */
        const val HANDLE_HIT = 20.0
        /**
         * confirm refuses clips shorter than this, and the start/end drags keep at least this gap.
         */
        val MIN_CLIP_DURATION_MS: Number = 500
        /**
         * applyTimelineRange caps the clip length at this value, and setupMediaLayout starts with
         * a clip of min(total, this).
         */
        val MAX_CLIP_DURATION_MS: Number = 10000
        /**
         * Upper bound for pinch zoom; the lower bound comes from minZoomScale.
         */
        val MAX_ZOOM: Number = 4
        /**
         * The frame-rate button steps through this list and wraps around. A rate that is not in
         * the list gives indexOf −1, so the next tap selects index 0, which is 5.
         */
        val FPS_OPTIONS = listOf(5, 8, 10, 12, 15, 20, 25, 30)

        /**
         * Bounds v to [lo, hi] as max(lo, min(v, hi)); when lo exceeds hi the result is lo.
         */
        private fun clamp(v: Double, lo: Double, hi: Double): Double = Math.max(lo, Math.min(v, hi))
        /**
         * Formats milliseconds as seconds with one decimal and a trailing "s". ROOT locale keeps
         * the decimal mark a dot, so 1500 gives "1.5s".
         */
        private fun seconds(ms: Number): String = String.format(java.util.Locale.ROOT, "%.1fs", ms.toDouble() / 1000)

        /** Puts the media back inside its pan bounds ([getClampedLeft]/[getClampedTop] hold the lowest left/top), the pan offsets scaled by [ratio]. */
        @Suppress("UNUSED_PARAMETER")
        fun `$r8$lambda$7SNt0zYHioFfkAkiUll_BrDzHak`(t: (String, String, Number) -> String, mediaLeft: Ref<Number>, mediaTop: Ref<Number>, getClampedLeft: Ref<Number>,
            currentMediaWidth: Ref<Number>, getClampedTop: Ref<Number>, currentMediaHeight: Ref<Number>, panX: Ref<Number>, panY: Ref<Number>, ratio: Number): Any? {
            // The range [getClampedLeft, 0] keeps the media's left edge at or left of the frame's
            // edge: with panX 20 and ratio 2, the raw left of 40 is pulled back to 0.
            mediaLeft.value = clamp(panX.value.toDouble() * ratio.toDouble(), getClampedLeft.value.toDouble(), 0.0)
            mediaTop.value = clamp(panY.value.toDouble() * ratio.toDouble(), getClampedTop.value.toDouble(), 0.0)
            return null
        }

        /** Fits a [width] x [height] source to the output: the cover scale, no pan; then lays the media out again. */
        @Suppress("UNUSED_PARAMETER")
        fun `$r8$lambda$78gNqWDMQKwqZ_ZJRY3AdslwaUc`(panX: Ref<Number>, minZoom: Number, minZoomScale: ComputedRef<Number>, fitScale: ObjectRef<Number>,
            t: (String, String, Number) -> String, outputWidth: Ref<Number>, outputHeight: Ref<Number>, baseMediaWidth: ComputedRef<Number>,
            baseMediaHeight: Ref<Number>, mediaWidth: Ref<Number>, relayout: () -> Unit, width: Number, height: Number): Any? {
            // A zero or negative size would make the ratios meaningless, so the call does nothing
            // in that case.
            if (width.toDouble() <= 0 || height.toDouble() <= 0) return null
            // The larger ratio makes the scaled source fill the output in both directions. A
            // 1920x1080 source with a 135x240 output gives max(0.070, 0.222) = 0.222, so the
            // height fits exactly and the width overflows.
            fitScale.element = Math.max(outputWidth.value.toDouble() / width.toDouble(), outputHeight.value.toDouble() / height.toDouble())
            mediaWidth.value = width
            baseMediaHeight.value = height.toDouble() * fitScale.element.toDouble()
            panX.value = 0
            // The refs are written first so that relayout reads the new sizes.
            relayout()
            return null
        }

        /** Commits the crop held in [destRect], anchored at [anchor] ("top" moves it to the top of the visible area), at [scale]. */
        @Suppress("UNUSED_PARAMETER")
        fun `$r8$lambda$WAR07ipyNvWhgbkaYFLdNCMsfno`(uriHeadCenter: Ref<Array<String>>, uriHeadTop: ObjectRef<Array<String>>, destRect: ObjectRef<AnimationDialCropRect>,
            visibleTopHeight: ObjectRef<Number>, backgroundColor: Ref<String>, safeScale: ObjectRef<Number>, cropperRef: Ref<Any?>,
            onCommit: (payload: VideoDialCropPayload) -> Unit, anchor: String, scale: Number): Any? {
            val rect = destRect.element
            // For a "top" anchor, y drops by visibleTopHeight but never below 0: y 50 with
            // visibleTopHeight 80 gives 0, and y 120 gives 40. Other anchors keep y unchanged.
            val y = if (anchor == "top") Math.max(0.0, rect.y.toDouble() - visibleTopHeight.element.toDouble()) else rect.y
            // A scale of zero or less becomes 1, so the payload never carries a non-positive
            // scale.
            safeScale.element = if (scale.toDouble() > 0) scale else 1
            onCommit(VideoDialCropPayload(AnimationDialCropRect(rect.x, y, rect.width, rect.height), anchor, safeScale.element, backgroundColor.value))
            return null
        }

        /**
         * Snapshots the gesture start: the first finger, the media's left/top, the two-finger
         * midpoint and spread, the zoom and size, and whether two or more fingers are down. The
         * move handler computes everything relative to this snapshot, not from the previous event.
         */
        fun `setup$lambda$121$gen_handleMediaTouchStart_fn`(mediaReady: Ref<Boolean>, readTouchList: (UniTouchEvent) -> UTSArray<UniTouch>, touchState: Ref<MediaTouchState__1>,
            getTouchDistance: (UniTouchEvent) -> Number?, getTouchMidpointX: (UniTouchEvent) -> Number?, getTouchMidpointY: (UniTouchEvent) -> Number?, zoomScale: Ref<Number>,
            mediaLeft: Ref<Number>, mediaTop: Ref<Number>, currentMediaWidth: ComputedRef<Number>, currentMediaHeight: ComputedRef<Number>, touch: UniTouchEvent) {
            val touches = readTouchList(touch)
            // Before a video is loaded, or on an event with no touches, the previous snapshot
            // stays in place.
            if (!mediaReady.value || touches.length.toInt() == 0) return
            touchState.value = MediaTouchState__1(touches[0].pageX, touches[0].pageY, mediaLeft.value, mediaTop.value, getTouchMidpointX(touch) ?: 0, getTouchMidpointY(touch) ?: 0,
                getTouchDistance(touch) ?: 0, zoomScale.value, currentMediaWidth.value, currentMediaHeight.value, touches.length.toInt() >= 2)
        }

        fun `setup$lambda$121$gen_handleMediaTouchMove_fn`(mediaReady: Ref<Boolean>, readTouchList: (UniTouchEvent) -> UTSArray<UniTouch>, getTouchDistance: (UniTouchEvent) -> Number?,
            touchState: Ref<MediaTouchState__1>, minZoomScale: ComputedRef<Number>, maxZoom: Number, getTouchMidpointX: (UniTouchEvent) -> Number?,
            getTouchMidpointY: (UniTouchEvent) -> Number?, zoomScale: Ref<Number>, mediaLeft: Ref<Number>, getClampedLeft: (Number, Number) -> Number,
            currentMediaWidth: ComputedRef<Number>, mediaTop: Ref<Number>, getClampedTop: (Number, Number) -> Number, currentMediaHeight: ComputedRef<Number>, touch: UniTouchEvent) {
            val touches = readTouchList(touch)
            if (!mediaReady.value || touches.length.toInt() == 0) return
            val s = touchState.value
            val distance = getTouchDistance(touch)?.toDouble() ?: 0.0
            // A pinch needs the gesture to have started with two fingers, two fingers still down
            // and both spreads positive, which keeps the zoom ratio finite.
            if (s.isPinching && touches.length.toInt() >= 2 && distance > 0 && s.startDistance.toDouble() > 0) {
                // Zoom follows finger spread: start zoom 1, start distance 100 and current
                // distance 150 give 1.5, clamped to [minZoomScale, maxZoom].
                val zoom = clamp(s.startZoom.toDouble() * distance / s.startDistance.toDouble(), minZoomScale.value.toDouble(), maxZoom.toDouble())
                val ratio = zoom / s.startZoom.toDouble()
                zoomScale.value = zoom
                // Keeps the content under the midpoint fixed: its distance from the media's left
                // edge grows by ratio. With startMidX 80, startLeft 0, ratio 1.5 and the midpoint
                // not moving, left becomes −40. That value is then clamped against startWidth ×
                // 1.5.
                mediaLeft.value = getClampedLeft((getTouchMidpointX(touch) ?: s.startMidX).toDouble() - (s.startMidX.toDouble() - s.startLeft.toDouble()) * ratio, s.startWidth.toDouble() * ratio)
                mediaTop.value = getClampedTop((getTouchMidpointY(touch) ?: s.startMidY).toDouble() - (s.startMidY.toDouble() - s.startTop.toDouble()) * ratio, s.startHeight.toDouble() * ratio)
            } else if (!s.isPinching) {
                // A one-finger pan moves the media by the finger's travel since the snapshot. A
                // pinch that drops to one finger matches neither branch until touchend clears
                // isPinching.
                mediaLeft.value = getClampedLeft(s.startLeft.toDouble() + touches[0].pageX.toDouble() - s.startX.toDouble(), currentMediaWidth.value)
                mediaTop.value = getClampedTop(s.startTop.toDouble() + touches[0].pageY.toDouble() - s.startY.toDouble(), currentMediaHeight.value)
            }
        }

        /**
         * Ends any pinch. If fingers remain, it re-bases the pan snapshot on the first remaining
         * finger and the media's current position, so lifting one finger of a pinch continues as a
         * pan without a jump.
         */
        fun `setup$lambda$121$gen_handleMediaTouchEnd_fn`(readTouchList: (UniTouchEvent) -> UTSArray<UniTouch>, touchState: Ref<MediaTouchState__1>, mediaLeft: Ref<Number>,
            mediaTop: Ref<Number>, touch: UniTouchEvent) {
            val s = touchState.value
            val touches = readTouchList(touch)
            s.isPinching = false
            if (touches.length.toInt() > 0) {
                s.startX = touches[0].pageX; s.startY = touches[0].pageY
                s.startLeft = mediaLeft.value; s.startTop = mediaTop.value
            }
        }

        /**
         * Both handle-specific starts go through startTimelineDrag with a fixed handle name and
         * skip the hit test in pickTimelineHandleByLocalX.
         */
        fun gen_handleStartHandleTouchStart_fn(startTimelineDrag: (String, UniTouchEvent) -> Unit, event: UniTouchEvent) = startTimelineDrag("start", event)

        fun `setup$lambda$121$gen_handleEndHandleTouchStart_fn`(startTimelineDrag: (String, UniTouchEvent) -> Unit, touch: UniTouchEvent) = startTimelineDrag("end", touch)

        /** A touch on the timeline starts dragging the handle (or the whole range) under it; nothing on an empty video. */
        fun gen_handleTimelineGestureStart_fn(timelineDragHandle: ObjectRef<String>, totalDurationMs: Ref<Number>, readTouchX: (UniTouchEvent) -> Number,
            getTimelineTrackLeft: () -> Number, pickTimelineHandleByLocalX: (Number) -> String, beginTimelineDrag: (String, Number) -> Unit, event: UniTouchEvent) {
            // With no duration there is nothing to drag, and handleX would place both handles at
            // 0.
            if (totalDurationMs.value.toDouble() <= 0) return
            val x = readTouchX(event)
            // The hit test works in track-local x, so the track's left offset is removed from the
            // page x first.
            val handle = pickTimelineHandleByLocalX(x.toDouble() - getTimelineTrackLeft().toDouble())
            // An empty name means the touch hit neither a handle nor the range, so no drag starts.
            if (handle.isEmpty()) return
            timelineDragHandle.element = handle
            beginTimelineDrag(handle, x)
        }

        /**
         * Touches on the track use the same logic as the ruler; only the parameter order differs.
         */
        fun gen_handleTrackTouchStart_fn(timelineDragHandle: ObjectRef<String>, totalDurationMs: Ref<Number>, readTouchX: (UniTouchEvent) -> Number,
            pickTimelineHandleByLocalX: (Number) -> String, getTimelineTrackLeft: () -> Number, beginTimelineDrag: (String, Number) -> Unit, event: UniTouchEvent) =
            gen_handleTimelineGestureStart_fn(timelineDragHandle, totalDurationMs, readTouchX, getTimelineTrackLeft, pickTimelineHandleByLocalX, beginTimelineDrag, event)

        /** Moves the dragged handle (or range) by the finger's travel, in the visible window's time; the clip stays at least [minClipDurationMs]. */
        fun gen_handleTimelineHandleTouchMove_fn(timelineDragHandle: ObjectRef<String>, totalDurationMs: Ref<Number>, timelineLastMoveTick: ObjectRef<Number>,
            readTouchX: (UniTouchEvent) -> Number, timelineDragStartX: ObjectRef<Number>, timelineContentWidth: Number, visibleWindowDurationMs: ComputedRef<Number>,
            timelineDragEndMs: ObjectRef<Number>, timelineDragStartMs: ObjectRef<Number>, minClipDurationMs: Number, applyTimelineRange: (Number, Number) -> Unit,
            syncTimelineVisuals: () -> Unit, event: UniTouchEvent) {
            // Moves count only while a drag is active; touchend marks the end by setting the
            // handle to an empty string.
            val handle = timelineDragHandle.element ?: ""
            if (handle.isEmpty()) return
            val now = SystemClock.uptimeMillis()
            // Allows at most one update per 16 ms of uptime. beginTimelineDrag resets the tick to
            // 0, so the first move always passes.
            if (now - timelineLastMoveTick.element.toLong() < 16) return
            timelineLastMoveTick.element = now
            val total = totalDurationMs.value.toDouble()
            // Converts finger travel since the drag began into milliseconds. On a 300-unit track
            // over a 20000 ms window, 30 units of travel give 2000 ms. The delta is applied to the
            // start and end captured at drag start, so throttled events lose no travel.
            val delta = (readTouchX(event).toDouble() - timelineDragStartX.element.toDouble()) / timelineContentWidth.toDouble() * visibleWindowDurationMs.value.toDouble()
            val start = timelineDragStartMs.element.toDouble()
            val end = timelineDragEndMs.element.toDouble()
            val min = minClipDurationMs.toDouble()
            // start stays between 0 and end − min, and end stays between start + min and total.
            // range shifts both by one amount, bounded so neither leaves [0, total], which keeps
            // the clip length the same.
            when (handle) {
                "start" -> applyTimelineRange(clamp(start + delta, 0.0, end - min), end)
                "end" -> applyTimelineRange(start, clamp(end + delta, start + min, total))
                else -> { val shift = clamp(delta, -start, total - end); applyTimelineRange(start + shift, end + shift) }
            }
            // When no preview ticker runs, this keeps the playhead at the clip start.
            syncTimelineVisuals()
        }

        /**
         * Ends a timeline drag. It clears the handle so later moves are ignored, clears the
         * highlighted bar, and rewinds the preview base to the clip start. A touchend without an
         * active drag does none of this.
         */
        fun gen_handleTimelineHandleTouchEnd_fn(timelineDragHandle: ObjectRef<String>, setHandleBarActive: (String) -> Unit, seekVideoToClipStart: () -> Unit, event: UniTouchEvent) {
            if ((timelineDragHandle.element ?: "").isEmpty()) return
            timelineDragHandle.element = ""
            setHandleBarActive("")
            seekVideoToClipStart()
        }

        /**
         * Starts at most one interval, since a nonzero id means one is already running. The id is
         * kept in playheadTickerId, which the stop function and the preview button read.
         */
        fun gen_startPlayheadTicker_fn(playheadTickerId: Ref<Number>, tickPlayhead: KFunction<Unit>) {
            if (playheadTickerId.value.toInt() != 0) return
            // The passed reference must be to a no-argument function; it is cast and called as one
            // every 100 ms.
            @Suppress("UNCHECKED_CAST") val tick = tickPlayhead as () -> Unit
            playheadTickerId.value = setInterval({ tick() }, 100)
        }

        fun gen_stopPlayheadTicker_fn(playheadTickerId: Ref<Number>) {
            // Clears the interval only if one was set, then zeroes the id so a later start is
            // allowed.
            if (playheadTickerId.value.toInt() != 0) clearInterval(playheadTickerId.value)
            playheadTickerId.value = 0
        }

        /** Moves the playhead on by the time passed; at the clip's end it starts over from the clip's start. */
        fun gen_tickPlayhead_fn(playheadBaseAtMs: Ref<Number>, playheadBaseMs: Ref<Number>, clipEndMs: Ref<Number>, seekPreviewTo: (Number) -> Unit,
            clipStartMs: Ref<Number>, smoothPlayheadTo: (Number) -> Unit) {
            // Position is the base time plus the uptime passed since the base was set: a base of
            // 2000 ms set 1500 ms ago gives 3500.
            val now = SystemClock.uptimeMillis()
            val position = playheadBaseMs.value.toDouble() + (now - playheadBaseAtMs.value.toLong())
            // At or past the clip end, both base values move to the clip start, so the preview
            // loops.
            if (position >= clipEndMs.value.toDouble()) {
                playheadBaseAtMs.value = now
                playheadBaseMs.value = clipStartMs.value
                seekPreviewTo(clipStartMs.value)
            } else smoothPlayheadTo(position)
        }

        @Suppress("UNUSED_PARAMETER")
        var setup: (__props: GenSubpagesSkillVideoDialCropper) -> Any? = fun(__props): Any? {
            // Looks up a localized string by key; it is passed on to the pick and export helpers.
            val t = fun(key: String): String = `$ux`.locale.i18n().t(key, null, null) as String
            val targetId = ref("")
            // The format, play mode and frame rate start at their defaults and are replaced from
            // the page options in onLoad.
            val outputFormat = ref(DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT)
            val playMode = ref("loop")
            val gifFps = ref<Number>(DEFAULT_ANIMATION_DIAL_FRAME_RATE)
            val sourcePath = ref("")
            val previewPath = ref("")
            val mediaReady = ref(false)
            val exportingGif = ref(false)
            // All times are milliseconds. The playhead is derived from playheadBaseMs plus the
            // uptime passed since playheadBaseAtMs, and playheadTickerId is 0 while no preview
            // runs.
            val totalDurationMs = ref<Number>(0)
            val clipStartMs = ref<Number>(0)
            val clipEndMs = ref<Number>(0)
            val playheadMs = ref<Number>(0)
            val playheadBaseMs = ref<Number>(0)
            val playheadBaseAtMs = ref<Number>(0)
            val playheadTickerId = ref<Number>(0)
            val activeHandle = ref("")
            // Before a video is loaded, the base size is the frame size and the source size is the
            // output size.
            val cropState = ref(CropLayoutState__2(FRAME_WIDTH, FRAME_HEIGHT, OUTPUT_WIDTH, OUTPUT_HEIGHT))
            val zoomScale = ref<Number>(1)
            val mediaLeft = ref<Number>(0)
            val mediaTop = ref<Number>(0)
            val touchState = ref(MediaTouchState__1(0, 0, 0, 0, 0, 0, 0, 1, 0, 0))
            // Drag bookkeeping uses plain holders rather than refs, so writing them on every move
            // does not re-render. activeHandle is the reactive copy the view uses to highlight a
            // handle.
            val timelineDragHandle = ObjectRef<String>().apply { element = "" }
            val timelineLastMoveTick = ObjectRef<Number>().apply { element = 0 }
            val timelineDragStartX = ObjectRef<Number>().apply { element = 0 }
            val timelineDragStartMs = ObjectRef<Number>().apply { element = 0 }
            val timelineDragEndMs = ObjectRef<Number>().apply { element = 0 }
            // The zoom floor is 1, the size at which setupMediaLayout's cover scale fills the
            // frame, so pinching out never shows empty frame.
            val minZoomScale = computed(fun(): Number = 1)
            // The timeline always spans the whole video, so the visible window equals the total
            // duration.
            val visibleWindowDurationMs = computed(fun(): Number = totalDurationMs.value)
            // Displayed media size is the cover-scaled base size times the current zoom.
            val currentMediaWidth = computed(fun(): Number = cropState.value.baseWidth.toDouble() * zoomScale.value.toDouble())
            val currentMediaHeight = computed(fun(): Number = cropState.value.baseHeight.toDouble() * zoomScale.value.toDouble())
            // The allowed left runs from FRAME_WIDTH − width up to 0, so the media covers the
            // frame horizontally: a 243-wide media gives [−81, 0]. A media narrower than the frame
            // is pinned at 0.
            val getClampedLeft = fun(left: Number, width: Number): Number = clamp(left.toDouble(), Math.min(FRAME_WIDTH - width.toDouble(), 0.0), 0.0)
            val getClampedTop = fun(top: Number, height: Number): Number = clamp(top.toDouble(), Math.min(FRAME_HEIGHT - height.toDouble(), 0.0), 0.0)
            val readTouchList = fun(ev: UniTouchEvent): UTSArray<UniTouch> = ev.touches
            // Distance between the first two touches; it is null with fewer than two, and the
            // handlers then treat it as 0.
            val getTouchDistance = fun(ev: UniTouchEvent): Number? {
                val p = ev.touches
                return if (p.length.toInt() < 2) null else Math.hypot(p[0].pageX.toDouble() - p[1].pageX.toDouble(), p[0].pageY.toDouble() - p[1].pageY.toDouble())
            }
            // Averages up to the first two touches and subtracts the frame's page offset. With one
            // finger this is that finger's position; with none it is null.
            val getTouchMidpointX = fun(ev: UniTouchEvent): Number? = if (ev.touches.length.toInt() == 0) null else ev.touches.take(2).map { it.pageX.toDouble() }.average() - FRAME_LEFT
            val getTouchMidpointY = fun(ev: UniTouchEvent): Number? = if (ev.touches.length.toInt() == 0) null else ev.touches.take(2).map { it.pageY.toDouble() }.average() - FRAME_TOP
            // Falls back to changedTouches because a touchend has no remaining touches, and to 0
            // if both are empty.
            val readTouchX = fun(ev: UniTouchEvent): Number = (ev.touches.firstOrNull() ?: ev.changedTouches.firstOrNull())?.pageX ?: 0

            // Resets the zoom to 1 and centers the base-size media in the frame. This serves both
            // the first layout and the reset button.
            val centerMedia = fun() {
                zoomScale.value = 1
                mediaLeft.value = (FRAME_WIDTH - cropState.value.baseWidth.toDouble()) / 2
                mediaTop.value = (FRAME_HEIGHT - cropState.value.baseHeight.toDouble()) / 2
            }
            val stopPlayhead = StopPlayheadTicker(playheadTickerId)
            // Seeking the preview only sets playheadMs, which positions and labels the playhead on
            // the ruler.
            val seekPreviewTo = fun(ms: Number) { playheadMs.value = ms }
            val tickPlayhead = TickPlayhead(playheadBaseAtMs, playheadBaseMs, clipEndMs, seekPreviewTo, clipStartMs, seekPreviewTo)
            // A named local function, so that its reference can be handed to StartPlayheadTicker.
            fun tickPlayheadNow() = tickPlayhead()
            val startPlayhead = StartPlayheadTicker(playheadTickerId, ::tickPlayheadNow)
            // Re-bases the playhead at the clip start as of now, so the next tick measures elapsed
            // time from this moment.
            val seekVideoToClipStart = fun() {
                playheadBaseMs.value = clipStartMs.value
                playheadBaseAtMs.value = SystemClock.uptimeMillis()
                seekPreviewTo(clipStartMs.value)
            }
            // While a ticker runs, the button stops it; otherwise the preview restarts from the
            // clip start.
            val togglePreview = fun() {
                if (playheadTickerId.value.toInt() != 0) return stopPlayhead()
                seekVideoToClipStart()
                startPlayhead()
            }
            val setupMediaLayout = fun(mediaUri: String, previewUri: String, width: Number, height: Number, durationMs: Number, _cropRect: AnimationDialCropRect?) {
                // Cover scale for the frame. A 1920x1080 source gives max(0.084, 0.267) = 0.267, a
                // base size of 512x288, and after centering a left of (162 − 512)/2 = −175.
                val scale = Math.max(FRAME_WIDTH / width.toDouble(), FRAME_HEIGHT / height.toDouble())
                cropState.value = CropLayoutState__2(width.toDouble() * scale, height.toDouble() * scale, width, height)
                sourcePath.value = mediaUri
                previewPath.value = previewUri
                // A negative duration is stored as 0, which keeps the timeline and drags inert.
                totalDurationMs.value = Math.max(durationMs.toDouble(), 0.0)
                clipStartMs.value = 0
                // The initial clip is the first MAX_CLIP_DURATION_MS or less: a 4000 ms video
                // gives 0..4000 and a 30000 ms video gives 0..10000.
                clipEndMs.value = Math.min(totalDurationMs.value.toDouble(), MAX_CLIP_DURATION_MS.toDouble())
                seekVideoToClipStart()
                centerMedia()
                // Set last, so the render shows the image and timeline only after the sizes, paths
                // and clip are in place.
                mediaReady.value = true
            }
            // A clip is at most MAX_CLIP_DURATION_MS: dragging one end past it pulls the other along.
            val applyTimelineRange = fun(start: Number, end: Number) {
                val total = totalDurationMs.value.toDouble()
                var s = clamp(start.toDouble(), 0.0, total)
                // The end is bounded below by the clamped start, so the range never inverts.
                var e = clamp(end.toDouble(), s, total)
                if (e - s > MAX_CLIP_DURATION_MS.toDouble()) {
                    // When the range is too long, the end being dragged decides which end yields.
                    // A start drag pushes end to start + 10000; an end or range drag pulls start
                    // to end − 10000. For example, 0..12000 from an end drag becomes 2000..12000.
                    if (timelineDragHandle.element == "start") e = s + MAX_CLIP_DURATION_MS.toDouble() else s = e - MAX_CLIP_DURATION_MS.toDouble()
                }
                // Clip bounds are stored as whole milliseconds.
                clipStartMs.value = Math.round(s)
                clipEndMs.value = Math.round(e)
            }
            val syncTimelineVisuals = fun() { if (playheadTickerId.value.toInt() == 0) seekPreviewTo(clipStartMs.value) }
            // Maps milliseconds to track x: 5000 ms in a 20000 ms video sits at 75. With no
            // duration, everything maps to 0.
            val handleX = fun(ms: Number): Double = if (totalDurationMs.value.toDouble() <= 0) 0.0 else ms.toDouble() / totalDurationMs.value.toDouble() * TRACK_WIDTH
            // Start wins when it is in reach and at least as close as end, so overlapping handles
            // on a tiny clip grab start. A touch strictly between the handles drags the whole
            // range, and anything else grabs nothing.
            val pickTimelineHandleByLocalX = fun(localX: Number): String {
                val x = localX.toDouble()
                val toStart = Math.abs(x - handleX(clipStartMs.value))
                val toEnd = Math.abs(x - handleX(clipEndMs.value))
                return when {
                    toStart <= HANDLE_HIT && toStart <= toEnd -> "start"
                    toEnd <= HANDLE_HIT -> "end"
                    x > handleX(clipStartMs.value) && x < handleX(clipEndMs.value) -> "range"
                    else -> ""
                }
            }
            // Stops the preview, then records the origin x and the clip as it is now; every later
            // move is computed from these values.
            val beginTimelineDrag = fun(handle: String, x: Number) {
                stopPlayhead()
                timelineDragHandle.element = handle
                timelineDragStartX.element = x
                timelineDragStartMs.element = clipStartMs.value
                timelineDragEndMs.element = clipEndMs.value
                timelineLastMoveTick.element = 0
                activeHandle.value = handle
            }
            // Stops propagation so the track's own touchstart does not also run the hit test for
            // this touch.
            val startTimelineDrag = fun(handle: String, ev: UniTouchEvent) {
                ev.stopPropagation()
                if (totalDurationMs.value.toDouble() > 0) beginTimelineDrag(handle, readTouchX(ev))
            }
            // Maps the frame back to source pixels. scale is displayed size per source pixel, the
            // frame size divided by scale is capped at the source size, and x/y come from the
            // negative offsets and stay inside the source. At zoom 1 a 1920x1080 source (scale
            // 0.267) gives 608x1080, and left −175 gives x 656.
            val buildCropRect = fun(): AnimationDialCropRect {
                val state = cropState.value
                val scale = currentMediaWidth.value.toDouble() / state.sourceWidth.toDouble()
                val width = Math.min(Math.round(FRAME_WIDTH / scale), state.sourceWidth.toLong())
                val height = Math.min(Math.round(FRAME_HEIGHT / scale), state.sourceHeight.toLong())
                val x = Math.round(-mediaLeft.value.toDouble() / scale).coerceIn(0, state.sourceWidth.toLong() - width)
                val y = Math.round(-mediaTop.value.toDouble() / scale).coerceIn(0, state.sourceHeight.toLong() - height)
                return AnimationDialCropRect(x, y, width, height)
            }
            val confirm = fun() {
                // Taps before a video is ready, or while exportingGif is set, do nothing.
                if (!mediaReady.value || exportingGif.value) return
                if (clipEndMs.value.toDouble() - clipStartMs.value.toDouble() < MIN_CLIP_DURATION_MS.toDouble()) {
                    uni_showToast(ShowToastOptions(title = "片段为空或太短，无法导出", icon = "none"))
                    return
                }
                // The export runs in a coroutine. confirmVideoDialCrop receives the refs
                // themselves, and buildCropRect as a function, rather than their current values.
                wrapUTSPromise(suspend {
                    confirmVideoDialCrop(targetId, exportingGif, stopPlayhead, outputFormat, playMode, gifFps, sourcePath, clipStartMs, clipEndMs, buildCropRect,
                        OUTPUT_WIDTH, OUTPUT_HEIGHT, previewPath, cropState, totalDurationMs, t)
                })
            }
            val pickVideo = fun() {
                // Offers only album videos and asks for them uncompressed; on failure the page
                // navigates back.
                uni_chooseVideo(ChooseVideoOptions(sourceType = _uA("album"), compressed = false, success = fun(res) {
                    wrapUTSPromise(suspend { handlePickVideoSuccess(res, OUTPUT_WIDTH, OUTPUT_HEIGHT, setupMediaLayout, t) })
                }, fail = { _ -> uni_navigateBack(null) }))
            }
            // An unknown outputFormat falls back to the default and an unknown playMode to "loop".
            // frameRate is kept only as a positive integer, so "12" sets 12 while "0" or "abc"
            // keep the default. The picker opens right after.
            onLoad(fun(options: OnLoadOptions) {
                targetId.value = (options["targetId"] as? String) ?: ""
                outputFormat.value = if (options["outputFormat"] == "emt") "emt" else DEFAULT_ANIMATION_DIAL_OUTPUT_FORMAT
                playMode.value = if (options["playMode"] == "once") "once" else "loop"
                (options["frameRate"] as? String)?.toIntOrNull()?.let { if (it > 0) gifFps.value = it }
                pickVideo()
            })
            // Stops the preview interval so it does not keep ticking after the page is gone.
            onUnload(fun() { stopPlayhead() })

            // The media handlers are bound once here to the same refs the render reads, so the pan
            // and zoom they write show up on the next render.
            val onMediaTouchStart = HandleMediaTouchStartRef(mediaReady, readTouchList, touchState, getTouchDistance, getTouchMidpointX, getTouchMidpointY, zoomScale,
                mediaLeft, mediaTop, currentMediaWidth, currentMediaHeight)
            val onMediaTouchMove = HandleMediaTouchMoveRef(mediaReady, readTouchList, getTouchDistance, touchState, minZoomScale, MAX_ZOOM, getTouchMidpointX,
                getTouchMidpointY, zoomScale, mediaLeft, getClampedLeft, currentMediaWidth, mediaTop, getClampedTop, currentMediaHeight)
            val onMediaTouchEnd = HandleMediaTouchEndRef(readTouchList, touchState, mediaLeft, mediaTop)
            val getTrackLeft = fun(): Number = TRACK_LEFT
            val onRulerTouchStart = HandleTimelineGestureStart(timelineDragHandle, totalDurationMs, readTouchX, getTrackLeft, pickTimelineHandleByLocalX, beginTimelineDrag)
            val onTrackTouchStart = HandleTrackTouchStart(timelineDragHandle, totalDurationMs, readTouchX, pickTimelineHandleByLocalX, getTrackLeft, beginTimelineDrag)
            val onStartHandleTouchStart = HandleStartTouchStart(startTimelineDrag)
            val onEndHandleTouchStart = HandleEndHandleTouchStartRef(startTimelineDrag)
            // Finger travel is measured against TRACK_WIDTH, the same width handleX uses, so the
            // handles move with the finger.
            val onTimelineTouchMove = HandleTimelineHandleTouchMove(timelineDragHandle, totalDurationMs, timelineLastMoveTick, readTouchX, timelineDragStartX, TRACK_WIDTH,
                visibleWindowDurationMs, timelineDragEndMs, timelineDragStartMs, MIN_CLIP_DURATION_MS, applyTimelineRange, syncTimelineVisuals)
            // The end handler's setHandleBarActive writes activeHandle, so clearing it removes the
            // highlight.
            val onTimelineTouchEnd = HandleTimelineHandleTouchEnd(timelineDragHandle, { h: String -> activeHandle.value = h }, seekVideoToClipStart)
            // Builds a tappable text label with the shared crop-action style.
            val button = fun(label: String, onClick: () -> Unit): Any = _cE("text", _uM("class" to "crop-action", "onClick" to onClick), label)
            return fun(): Any? {
                val body = UTSArray<Any?>()
                body.push(_cE("view", _uM("class" to "crop-stage", "onTouchstart" to onMediaTouchStart, "onTouchmove" to onMediaTouchMove, "onTouchend" to onMediaTouchEnd), _uA(
                    if (!mediaReady.value) _cE("text", _uM("class" to "crop-hint"), "请选择视频")
                    else _cE("image", _uM("class" to "crop-media", "src" to previewPath.value, "mode" to "scaleToFill", "style" to _nS(_uM("left" to mediaLeft.value,
                        "top" to mediaTop.value, "width" to currentMediaWidth.value, "height" to currentMediaHeight.value)))),
                    _cE("view", _uM("class" to "crop-frame"))
                )))
                // The clip info, timeline and tools appear only once a video is loaded; the cancel
                // and confirm row always renders.
                if (mediaReady.value) {
                    // The handle views are offset by 6, half their 12-unit width, so each is
                    // centered on its handleX.
                    val startX = handleX(clipStartMs.value)
                    val endX = handleX(clipEndMs.value)
                    // Shows the clip's start, end, length and the total duration, all via
                    // seconds().
                    body.push(_cE("text", _uM("class" to "clip-info"), "片段 " + seconds(clipStartMs.value) + " - " + seconds(clipEndMs.value) +
                        "（" + seconds(clipEndMs.value.toDouble() - clipStartMs.value.toDouble()) + "）/ 总时长 " + seconds(totalDurationMs.value)))
                    // touchmove and touchend are on the timeline container, so they fire for drags
                    // started on the ruler, the track or either handle.
                    body.push(_cE("view", _uM("class" to "timeline", "onTouchmove" to onTimelineTouchMove, "onTouchend" to onTimelineTouchEnd), _uA(
                        _cE("view", _uM("class" to "timeline-ruler", "onTouchstart" to onRulerTouchStart), _uA(
                            _cE("text", _uM("class" to "timeline-playhead", "style" to _nS(_uM("left" to handleX(playheadMs.value)))), "预览 " + seconds(playheadMs.value))
                        )),
                        _cE("view", _uM("class" to "timeline-track", "onTouchstart" to onTrackTouchStart), _uA(
                            _cE("view", _uM("class" to "timeline-range", "style" to _nS(_uM("left" to startX, "width" to endX - startX)))),
                            _cE("view", _uM("class" to if (activeHandle.value == "start") "timeline-handle-start timeline-handle-active" else "timeline-handle-start",
                                "style" to _nS(_uM("left" to startX - 6)), "onTouchstart" to onStartHandleTouchStart)),
                            _cE("view", _uM("class" to if (activeHandle.value == "end") "timeline-handle-end timeline-handle-active" else "timeline-handle-end",
                                "style" to _nS(_uM("left" to endX - 6)), "onTouchstart" to onEndHandleTouchStart))
                        ))
                    )))
                    // The format button toggles between gif and emt, and the frame-rate button
                    // steps through FPS_OPTIONS.
                    body.push(_cE("view", _uM("class" to "crop-actions"), _uA(
                        button(if (playheadTickerId.value.toInt() != 0) "停止预览" else "预览片段", togglePreview),
                        button("格式：" + outputFormat.value.uppercase(), fun() { outputFormat.value = if (outputFormat.value == "emt") "gif" else "emt" }),
                        button("帧率：" + gifFps.value.toInt(), fun() { gifFps.value = FPS_OPTIONS[(FPS_OPTIONS.indexOf(gifFps.value.toInt()) + 1) % FPS_OPTIONS.size] }),
                        button("重置", centerMedia)
                    )))
                }
                // Cancel stops the preview ticker before navigating back.
                body.push(_cE("view", _uM("class" to "crop-actions"), _uA(
                    button("取消", fun() { stopPlayhead(); uni_navigateBack(null) }),
                    button(if (exportingGif.value) "导出中…" else "完成", confirm)
                )))
                return _cE("view", _uM("class" to "crop-page"), body)
            }
        }
        /**
         * Built lazily on first use. The stage margin, size and page padding use the same
         * constants as the touch math, so the layout and the gesture coordinates stay aligned.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(_uM("crop-page" to _pS(_uM("paddingTop" to FRAME_TOP, "backgroundColor" to "#0b1117")),
                "crop-stage" to _pS(_uM("position" to "relative", "marginLeft" to FRAME_LEFT, "width" to FRAME_WIDTH, "height" to FRAME_HEIGHT, "overflow" to "hidden")),
                "crop-media" to _pS(_uM("position" to "absolute")),
                "crop-frame" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "borderWidth" to 2, "borderStyle" to "solid", "borderColor" to "#ffffff")),
                "crop-hint" to _pS(_uM("color" to "#ffffff")), "clip-info" to _pS(_uM("color" to "#ffffff", "marginTop" to 8, "marginLeft" to TRACK_LEFT)),
                "timeline" to _pS(_uM("marginTop" to 8, "marginLeft" to TRACK_LEFT, "width" to TRACK_WIDTH)),
                "timeline-ruler" to _pS(_uM("position" to "relative", "height" to 20)), "timeline-playhead" to _pS(_uM("position" to "absolute", "color" to "#ffffff", "fontSize" to 12)),
                "timeline-track" to _pS(_uM("position" to "relative", "height" to 40, "backgroundColor" to "#333333")),
                "timeline-range" to _pS(_uM("position" to "absolute", "top" to 0, "height" to 40, "backgroundColor" to "rgba(61,167,255,0.4)")),
                "timeline-handle-start" to _pS(_uM("position" to "absolute", "top" to 0, "width" to 12, "height" to 40, "backgroundColor" to "#ffffff")),
                "timeline-handle-end" to _pS(_uM("position" to "absolute", "top" to 0, "width" to 12, "height" to 40, "backgroundColor" to "#ffffff")),
                "timeline-handle-active" to _pS(_uM("backgroundColor" to "#3DA7FF")),
                "crop-actions" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "marginTop" to 12, "paddingLeft" to 12)),
                "crop-action" to _pS(_uM("marginRight" to 16, "marginBottom" to 8, "color" to "#3DA7FF")))))
        }
        /**
         * Standard component options: the page declares no props, emits, injections or child
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
