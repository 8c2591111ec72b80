/*
 * Lets the user pan, pinch-zoom and rotate a chosen image behind a fixed 135:240 crop frame, then
 * exports the framed part as an image and returns it. onLoad reads digitId, digitLabel, imagePath
 * and returnTo from the page options. onReady measures the stage and then either loads the given
 * image or opens the album picker. Touch and rotate handlers change zoom, rotateDeg, imageLeft and
 * imageTop through clamping helpers that compare the rotated bounding box ("shell") against the
 * crop rectangle, so the stage size and crop layout must be set before the image is reset.
 * Computed styles copy the same state into an off-screen 135x240 export view, which confirmCrop
 * snapshots, emits and saves before navigating back.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.createSelectorQuery as uni_createSelectorQuery
import io.dcloud.uniapp.extapi.getElementById as uni_getElementById
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NodeInfo
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager
import uts.sdk.modules.DCloudUniGetSystemInfo.GetWindowInfoResult
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The constructor only forwards to Page. All state and handlers are locals of the setup closure in
 * the companion, so they exist per instance and are reached only through the closures passed to
 * the render tree.
 */
open class GenSubpagesSkillDigitCropper : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesSkillDigitCropper) -> Any? = fun(__props): Any? {
            // setup builds every ref, computed value and handler, registers the lifecycle hooks,
            // and returns the render function at the end.
            val __instance = getCurrentInstance()!!
            val _ctx = __instance.proxy as GenSubpagesSkillDigitCropper
            val _cache = __instance.renderCache
            // Looks up a localized string by key through the ux locale, with no interpolation
            // arguments.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null)
            }
            // Crop frame aspect, also used as the minimum crop size and the export size
            val MIN_CROP_WIDTH: Number = 135
            // Together with the width this gives the fixed ratio 135/240 = 0.5625 used for
            // cropRatio, the frame layout and the export size.
            val MIN_CROP_HEIGHT: Number = 240
            val systemInfo: GetWindowInfoResult = uni_getWindowInfo()
            // A non-positive pixelRatio falls back to 1, so exportPixelScale below never divides
            // by zero; with a ratio of 3, exportPixelScale is 1/3.
            val safePixelRatio: Number = if (systemInfo.pixelRatio > 0) {
                systemInfo.pixelRatio
            } else {
                1
            }
            val exportPixelScale = 1 / safePixelRatio
            val toolbarHeight: Number = 72
            // The bottom padding clears the safe-area inset plus 16 px; for example, an inset of
            // 34 gives 50, and the panel height becomes 72 + 50 = 122.
            val controlPanelPaddingBottom = systemInfo.safeAreaInsets.bottom + 16
            val controlPanelHeight = toolbarHeight + controlPanelPaddingBottom
            val stageHorizontalPadding: Number = 12
            val stageTopMargin: Number = 12
            // The stage width is computed once from the window and never re-measured, unlike
            // stageHeight; for example, a 390-wide window gives 390 - 24 = 366. It is never
            // smaller than the 135 minimum.
            val stageWidth = Math.max(systemInfo.windowWidth - stageHorizontalPadding * 2, MIN_CROP_WIDTH)
            // stageHeight is a ref because measureStage replaces this estimate with the rendered
            // height; for example, 844 - 122 - 12 = 710.
            val stageHeight = ref<Number>(Math.max(systemInfo.windowHeight - controlPanelHeight - stageTopMargin, MIN_CROP_HEIGHT))
            val cropPaddingX: Number = 24
            val cropPaddingY: Number = 24
            // 135 / 240 = 0.5625, the width-to-height ratio the frame keeps.
            val cropRatio = MIN_CROP_WIDTH / MIN_CROP_HEIGHT
            val cropWidth = ref<Number>(0)
            val cropHeight = ref<Number>(0)
            val cropLeft = ref<Number>(0)
            val cropTop = ref<Number>(0)
            // Fits the largest crop frame with the fixed aspect into the stage and centers it
            val updateCropLayout = fun() {
                // Worked example with stage 366x710: width 366 - 48 = 318 and height 710 - 48 =
                // 662. 318 / 0.5625 = 565.33, which fits under 662, so height becomes 565.33.
                // After flooring this gives 318x565, left (366 - 318) / 2 = 24, and top floor((710
                // - 565) / 2) = 72.
                var width = Math.max(stageWidth - cropPaddingX * 2, MIN_CROP_WIDTH)
                var height = Math.max(stageHeight.value - cropPaddingY * 2, MIN_CROP_HEIGHT)
                val heightFromWidth = width / cropRatio
                // When the width-based height would overflow the available height, the height wins
                // and the width is derived from it instead, so the frame always keeps the 0.5625
                // ratio.
                if (heightFromWidth > height) {
                    width = height * cropRatio
                } else {
                    height = heightFromWidth
                }
                // The floored values keep the frame, the masks and the clamp bounds on whole
                // pixels.
                cropWidth.value = Math.floor(width)
                cropHeight.value = Math.floor(height)
                cropLeft.value = Math.floor((stageWidth - cropWidth.value) / 2)
                cropTop.value = Math.floor((stageHeight.value - cropHeight.value) / 2)
            }
            // Runs once during setup so the frame has a size on first render; measureStage runs it
            // again whenever the measured height differs.
            updateCropLayout()
            // Captured for measureStage, which scopes its selector query to this page's proxy.
            val instance = getCurrentInstance()
            onShow(fun() {
                // The title is set on every show, not only on load, so it is reapplied when the
                // page returns to the foreground.
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.digitCropper")))
            })
            val fileManager: FileSystemManager = uni_getFileSystemManager()
            val MAX_ZOOM: Number = 3
            val MIN_ZOOM: Number = 1
            val ROTATE_STEP_DEG: Number = 1
            val ROTATE_TAP_DEG: Number = 90
            // After a 280 ms hold, the rotate button turns 1 degree every 16 ms, about 62 degrees
            // per second; a short tap turns 90 degrees instead.
            val LONG_PRESS_DELAY_MS: Number = 280
            val ROTATE_REPEAT_MS: Number = 16
            // digitId, digitLabelText, imagePath and returnTo come from onLoad options; imagePath
            // can also be set by pickImage.
            val digitId = ref("")
            val digitLabelText = ref("")
            val imagePath = ref("")
            val returnTo = ref("")
            // Source pixel dimensions from getImageInfo, returned to the caller in the
            // digitCropperResult payload.
            val imageWidth = ref<Number>(0)
            val imageHeight = ref<Number>(0)
            // imageReady gates every gesture and rotation and decides whether measureStage resets
            // the image. It is false until getImageInfo succeeds.
            val imageReady = ref(false)
            // Zoom is a multiplier on the base size and is kept in [1, 3] by the pinch handler.
            val zoom = ref<Number>(1)
            // imageLeft and imageTop locate the shell's top-left corner in stage coordinates, not
            // the unrotated image's corner.
            val imageLeft = ref<Number>(0)
            val imageTop = ref<Number>(0)
            val rotateDeg = ref<Number>(0)
            // Holds the image size at zoom 1. It starts as the frame size and is replaced in
            // loadImageInfo once the real aspect is known.
            val cropLayoutState = ref(DigitCropLayoutState(cropWidth.value, cropHeight.value))
            val loading = ref(false)
            // Gesture baseline recorded at touch start and changed in place by the touch handlers;
            // moves are measured relative to it.
            val imageTouchState = ref(ImageTouchState(0, 0, 0, 0, 0, 0, 0, 1, 0, 0, false))
            // Tracks the hold timeout id, the repeat interval id and whether a long press fired;
            // both timer ids start null.
            val rotatePressState = ref(RotatePressState(null, null, false))
            instance?.proxy
            val cropWrapperStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                // The stage background follows the ux dark-mode flag and is re-evaluated when that
                // reactive value changes.
                style.set("background-color", if (`$ux`.conf.darkMode.value as Boolean) "#070b10" else "#0f1720")
                style.set("width", stageWidth.toString(10) + "px")
                style.set("margin-top", stageTopMargin.toString(10) + "px")
                return style
            })
            val confirmButtonLabel = computed(fun(): String {
                return if (loading.value) {
                    t("digitCropper.confirmProcessing")
                } else {
                    t("digitCropper.confirmButton")
                }
            })
            val controlPanelStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("height", controlPanelHeight.toString(10) + "px")
                style.set("padding-bottom", controlPanelPaddingBottom.toString(10) + "px")
                return style
            })
            // The displayed, unrotated image size, for example 318 x 1.5 = 477 px wide at zoom
            // 1.5.
            val imageBaseWidth = computed(fun(): Number {
                return cropLayoutState.value.baseWidth * zoom.value
            })
            val imageBaseHeight = computed(fun(): Number {
                return cropLayoutState.value.baseHeight * zoom.value
            })
            val displayRotateDeg = computed(fun(): Number {
                return rotateDeg.value
            })
            // Degrees to radians for the trigonometry in the shell size.
            val rotateRad = computed(fun(): Number {
                return (displayRotateDeg.value * Math.PI) / 180
            })
            // Bounding box of the rotated image
            val shellWidth = computed(fun(): Number {
                // Absolute cos and sin give the axis-aligned box for any quadrant. For a
                // 318x565.33 image at 90 degrees the shell is 565.33x318; at 45 degrees both sides
                // are (318 + 565.33) x 0.7071 ≈ 624.6.
                val cosValue = Math.abs(Math.cos(rotateRad.value))
                val sinValue = Math.abs(Math.sin(rotateRad.value))
                return imageBaseWidth.value * cosValue + imageBaseHeight.value * sinValue
            })
            val shellHeight = computed(fun(): Number {
                val cosValue = Math.abs(Math.cos(rotateRad.value))
                val sinValue = Math.abs(Math.sin(rotateRad.value))
                return imageBaseWidth.value * sinValue + imageBaseHeight.value * cosValue
            })
            // Centers the unrotated image inside the shell, so rotating it about its own center
            // fills the shell exactly. At 90 degrees, X is (565.33 - 318) / 2 = 123.67 and Y is
            // -123.67.
            val imageOffsetX = computed(fun(): Number {
                return (shellWidth.value - imageBaseWidth.value) / 2
            })
            val imageOffsetY = computed(fun(): Number {
                return (shellHeight.value - imageBaseHeight.value) / 2
            })
            // Positions the unrotated image inside the shell and rotates it with a CSS transform;
            // the editor-image class sets transform-origin to the center, which matches the
            // offsets above.
            val buildImageStyle = fun(left: Number, top: Number): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("width", imageBaseWidth.value.toString(10) + "px")
                style.set("height", imageBaseHeight.value.toString(10) + "px")
                style.set("left", left.toString(10) + "px")
                style.set("top", top.toString(10) + "px")
                style.set("transform", "rotate(" + displayRotateDeg.value.toString(10) + "deg)")
                return style
            }
            // The shell is only a positioned box sized to the rotated bounds; the image inside it
            // carries the rotation.
            val buildShellStyle = fun(left: Number, top: Number): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("width", shellWidth.value.toString(10) + "px")
                style.set("height", shellHeight.value.toString(10) + "px")
                style.set("left", left.toString(10) + "px")
                style.set("top", top.toString(10) + "px")
                return style
            }
            // Same formula as shellWidth and shellHeight, but for a proposed zoom and angle, so
            // callers can position the shell before the refs change.
            val computeShellSize = fun(nextZoom: Number, nextDeg: Number): ShellSize {
                val width = cropLayoutState.value.baseWidth * nextZoom
                val height = cropLayoutState.value.baseHeight * nextZoom
                val rad = (nextDeg * Math.PI) / 180
                val cosValue = Math.abs(Math.cos(rad))
                val sinValue = Math.abs(Math.sin(rad))
                return ShellSize(width * cosValue + height * sinValue, width * sinValue + height * cosValue)
            }
            val imageStyle = computed(fun(): Map<String, Any> {
                return buildImageStyle(imageOffsetX.value, imageOffsetY.value)
            })
            val shellStyle = computed(fun(): Map<String, Any> {
                return buildShellStyle(imageLeft.value, imageTop.value)
            })
            // The frame's rectangle comes only from updateCropLayout; image state never moves it.
            val cropFrameStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("left", cropLeft.value.toString(10) + "px")
                style.set("top", cropTop.value.toString(10) + "px")
                style.set("width", cropWidth.value.toString(10) + "px")
                style.set("height", cropHeight.value.toString(10) + "px")
                return style
            })
            // The four masks tile the stage around the frame. The top and bottom strips span the
            // full width, and the left and right strips fill the sides at frame height, so only
            // the frame stays undimmed.
            val maskTopStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("left", "0px")
                style.set("top", "0px")
                style.set("width", stageWidth.toString(10) + "px")
                style.set("height", cropTop.value.toString(10) + "px")
                return style
            })
            val maskBottomStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("left", "0px")
                style.set("top", (cropTop.value + cropHeight.value).toString(10) + "px")
                style.set("width", stageWidth.toString(10) + "px")
                style.set("bottom", "0px")
                return style
            })
            val maskLeftStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("left", "0px")
                style.set("top", cropTop.value.toString(10) + "px")
                style.set("width", cropLeft.value.toString(10) + "px")
                style.set("height", cropHeight.value.toString(10) + "px")
                return style
            })
            val maskRightStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("left", (cropLeft.value + cropWidth.value).toString(10) + "px")
                style.set("top", cropTop.value.toString(10) + "px")
                // With stage 366, left 24 and width 318, the right strip is 366 - 24 - 318 = 24 px
                // wide.
                style.set("width", (stageWidth - cropLeft.value - cropWidth.value).toString(10) + "px")
                style.set("height", cropHeight.value.toString(10) + "px")
                return style
            })
            // The canvas and host are laid out at the full 135x240 frame size in layout pixels.
            val exportCanvasStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("width", MIN_CROP_WIDTH.toString(10) + "px")
                style.set("height", MIN_CROP_HEIGHT.toString(10) + "px")
                return style
            })
            val exportHostStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("width", MIN_CROP_WIDTH.toString(10) + "px")
                style.set("height", MIN_CROP_HEIGHT.toString(10) + "px")
                return style
            })
            // The target is 135x240 divided by the pixel ratio, for example 45x80 at ratio 3.
            // overflow hidden clips the image to the crop, and the black background shows wherever
            // the image does not cover it.
            val exportTargetStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("width", (MIN_CROP_WIDTH * exportPixelScale).toString(10) + "px")
                style.set("height", (MIN_CROP_HEIGHT * exportPixelScale).toString(10) + "px")
                style.set("position", "relative")
                style.set("overflow", "hidden")
                style.set("background-color", "#000000")
                return style
            })
            // Maps the on-screen crop onto the export target
            val exportImageStyle = computed(fun(): Map<String, Any> {
                // The scale converts on-screen frame pixels to target pixels. For example, (135 /
                // 318) x (1/3) ≈ 0.1415. Left is the image's corner relative to the frame corner,
                // shell offset included, times that scale. When the image corner sits on the frame
                // corner at 0 degrees, left is 0.
                val exportScale = (MIN_CROP_WIDTH / cropWidth.value) * exportPixelScale
                val style = Map<String, Any>()
                style.set("width", (imageBaseWidth.value * exportScale).toString(10) + "px")
                style.set("height", (imageBaseHeight.value * exportScale).toString(10) + "px")
                style.set("left", ((imageLeft.value - cropLeft.value + imageOffsetX.value) * exportScale).toString(10) + "px")
                style.set("top", ((imageTop.value - cropTop.value + imageOffsetY.value) * exportScale).toString(10) + "px")
                style.set("transform", "rotate(" + displayRotateDeg.value.toString(10) + "deg)")
                style.set("transform-origin", "center center")
                return style
            })
            // Keeps the image shell covering the crop frame horizontally
            val clampImageLeft = fun(currentShellWidth: Number, left: Number): Number {
                // Example with frame left 24, width 318 and shell 400: minLeft = 24 + 318 - 400 =
                // -58 and maxLeft = 24, so a requested -100 becomes -58 and 50 becomes 24. The
                // upper bound is checked last, so it wins when minLeft exceeds maxLeft.
                val minLeft = cropLeft.value + cropWidth.value - currentShellWidth
                val maxLeft = cropLeft.value
                var next = left
                if (next < minLeft) {
                    next = minLeft
                }
                if (next > maxLeft) {
                    return maxLeft
                }
                return next
            }
            // Keeps the image shell covering the crop frame vertically
            val clampImageTop = fun(currentShellHeight: Number, top: Number): Number {
                // Same rule on the vertical axis. The top edge may not pass below the frame's top,
                // and the bottom edge may not rise above the frame's bottom.
                val minTop = cropTop.value + cropHeight.value - currentShellHeight
                val maxTop = cropTop.value
                var next = top
                if (next < minTop) {
                    next = minTop
                }
                if (next > maxTop) {
                    return maxTop
                }
                return next
            }
            // Commits the zoom and angle, then clamps the requested corner against the shell size
            // for those new values, taken from computeShellSize rather than the computed refs.
            val applyImageTransform = fun(nextZoom: Number, nextDeg: Number, nextLeft: Number, nextTop: Number) {
                val size = computeShellSize(nextZoom, nextDeg)
                zoom.value = nextZoom
                rotateDeg.value = nextDeg
                imageLeft.value = clampImageLeft(size.width, nextLeft)
                imageTop.value = clampImageTop(size.height, nextTop)
            }
            // Centers the shell in the stage, then clamps it. With shell 318x565.33, stage 366x710
            // and frame top 72/height 565: left (366 - 318) / 2 = 24 and top 72.33, which clamps
            // into [71.67, 72] and stays 72.33.
            val centerImage = fun() {
                val size = computeShellSize(zoom.value, rotateDeg.value)
                imageLeft.value = clampImageLeft(size.width, (stageWidth - size.width) / 2)
                imageTop.value = clampImageTop(size.height, (stageHeight.value - size.height) / 2)
            }
            // Used by the reset button, after image info loads, and after a stage height change.
            // It drops any pan, zoom or rotation.
            val resetImage = fun() {
                zoom.value = 1
                rotateDeg.value = 0
                centerImage()
            }
            // Without a mounted proxy there is nothing to query, so the stage keeps its estimated
            // height.
            val measureStage = fun() {
                if (instance == null || instance.proxy == null) {
                    return
                }
                // Reads the rendered bounding box of the #editor-stage view and uses the first
                // query result as its rectangle.
                uni_createSelectorQuery().`in`(instance.proxy).select("#editor-stage").boundingClientRect().exec { results ->
                    val rect = results[0] as NodeInfo
                    if (rect.height != null && rect.height!! > 0) {
                        // Differences under half a pixel are ignored, so repeated measures do not
                        // relayout or reset the image for rounding noise.
                        if (Math.abs(rect.height!! - stageHeight.value) < 0.5) {
                            return@exec
                        }
                        stageHeight.value = rect.height!!
                        updateCropLayout()
                        // The image is reset only once loaded, because the base size comes from
                        // loadImageInfo.
                        if (imageReady.value) {
                            resetImage()
                        }
                    }
                }
            }
            // Rotates around the current shell center, normalizing the angle to [0, 360)
            val rotateBy = fun(deltaDeg: Number) {
                // Rotation before the image loads is ignored, including repeats from a running
                // interval.
                if (!imageReady.value) {
                    return
                }
                var nextDeg = rotateDeg.value + deltaDeg
                // Keeps the stored angle in [0, 360); for example, 359 + 1 becomes 0 and 270 + 90
                // becomes 0.
                while (nextDeg >= 360) {
                    nextDeg = nextDeg - 360
                }
                while (nextDeg < 0) {
                    nextDeg = nextDeg + 360
                }
                // The current shell center is kept fixed. For example, shell 318x565.33 at (24,
                // 72) has its center at (183, 354.67). After 90 degrees the shell is 565.33x318,
                // so the requested corner is (-99.67, 195.67) before clamping.
                val centerX = imageLeft.value + shellWidth.value / 2
                val centerY = imageTop.value + shellHeight.value / 2
                val size = computeShellSize(zoom.value, nextDeg)
                applyImageTransform(zoom.value, nextDeg, centerX - size.width / 2, centerY - size.height / 2)
            }
            val clearHoldTimer = fun() {
                // Cancels a pending long-press timeout and nulls the id, so a later clear does
                // nothing.
                val holdTimerId = rotatePressState.value.holdTimerId
                if (holdTimerId != null) {
                    clearTimeout(holdTimerId)
                    rotatePressState.value.holdTimerId = null
                }
            }
            val clearRotateInterval = fun() {
                // Stops the repeating rotation started by startContinuousRotate.
                val rotateTimerId = rotatePressState.value.rotateTimerId
                if (rotateTimerId != null) {
                    clearInterval(rotateTimerId)
                    rotatePressState.value.rotateTimerId = null
                }
            }
            val clearRotateTimers = fun() {
                clearHoldTimer()
                clearRotateInterval()
            }
            // Setting the flag makes the click that follows the release a no-op in
            // handleRotateTap. The first 1-degree step is applied at once, then repeats every 16
            // ms until touch end or cancel.
            val startContinuousRotate = fun() {
                rotatePressState.value.longPressTriggered = true
                clearHoldTimer()
                clearRotateInterval()
                rotateBy(ROTATE_STEP_DEG)
                rotatePressState.value.rotateTimerId = setInterval(fun() {
                    rotateBy(ROTATE_STEP_DEG)
                }, ROTATE_REPEAT_MS)
            }
            // Clearing first prevents a second press from stacking another interval. Releasing
            // within 280 ms cancels the timeout, so only the click's 90-degree turn applies.
            val handleRotateTouchStart = fun(event: UniTouchEvent) {
                clearRotateTimers()
                rotatePressState.value.longPressTriggered = false
                rotatePressState.value.holdTimerId = setTimeout(fun() {
                    startContinuousRotate()
                }, LONG_PRESS_DELAY_MS)
            }
            // Releasing stops both the pending hold and the repeat.
            val handleRotateTouchEnd = fun(event: UniTouchEvent) {
                clearRotateTimers()
            }
            // A cancelled touch stops rotation the same way as a release.
            val handleRotateTouchCancel = fun(event: UniTouchEvent) {
                clearRotateTimers()
            }
            // A click right after a long press is swallowed
            val handleRotateTap = fun() {
                if (rotatePressState.value.longPressTriggered) {
                    rotatePressState.value.longPressTriggered = false
                    return
                }
                // A short tap turns 90 degrees about the shell center, for example 0 to 90 or 270
                // to 0.
                rotateBy(ROTATE_TAP_DEG)
            }
            // Only the first two touches count. With fewer than two the result is 0, which the
            // move handler treats as having no pinch baseline.
            val getTouchDistance = fun(event: UniTouchEvent): Number {
                if (event.touches.length < 2) {
                    return 0
                }
                val first = event.touches[0]
                val second = event.touches[1]
                val dx = first.pageX - second.pageX
                val dy = first.pageY - second.pageY
                return Math.sqrt(dx * dx + dy * dy)
            }
            // The pinch midpoint X in page coordinates; the midpoint anchors the zoom so the image
            // stays under the fingers.
            val getTouchMidX = fun(event: UniTouchEvent): Number {
                if (event.touches.length < 2) {
                    return 0
                }
                return (event.touches[0].pageX + event.touches[1].pageX) / 2
            }
            val getTouchMidY = fun(event: UniTouchEvent): Number {
                if (event.touches.length < 2) {
                    return 0
                }
                return (event.touches[0].pageY + event.touches[1].pageY) / 2
            }
            // Two or more fingers record a pinch baseline (distance, midpoint, zoom, position and
            // shell size). One finger records a pan origin. Nothing is recorded before the image
            // loads or when no touches are reported.
            fun gen_handleImageTouchStart_fn(event: UniTouchEvent) {
                if (!imageReady.value || numberEquals(event.touches.length, 0)) {
                    return
                }
                val state = imageTouchState.value
                if (event.touches.length >= 2) {
                    state.startDistance = getTouchDistance(event)
                    state.startMidX = getTouchMidX(event)
                    state.startMidY = getTouchMidY(event)
                    state.startZoom = zoom.value
                    state.startLeft = imageLeft.value
                    state.startTop = imageTop.value
                    state.startShellWidth = shellWidth.value
                    state.startShellHeight = shellHeight.value
                    state.isPinching = true
                    return
                }
                val touch = event.touches[0]
                state.startX = touch.pageX
                state.startY = touch.pageY
                state.startLeft = imageLeft.value
                state.startTop = imageTop.value
                state.isPinching = false
            }
            val handleImageTouchStart = ::gen_handleImageTouchStart_fn
            // Two or more fingers zoom and move around the pinch midpoint; one finger pans from
            // the recorded origin. Both paths go through the clamps.
            fun gen_handleImageTouchMove_fn(event: UniTouchEvent) {
                if (!imageReady.value || numberEquals(event.touches.length, 0)) {
                    return
                }
                val state = imageTouchState.value
                if (event.touches.length >= 2) {
                    val distance = getTouchDistance(event)
                    if (state.startDistance > 0) {
                        // Zoom follows the ratio of finger distances, clamped to [1, 3]. Starting
                        // at zoom 1, spreading from 100 to 150 px gives 1.5, to 400 px gives 3,
                        // and pinching to 50 px gives 1.
                        val rawZoom = state.startZoom * (distance / state.startDistance)
                        val boundedZoom = if (rawZoom >= MIN_ZOOM) rawZoom else MIN_ZOOM
                        val nextZoom = if (boundedZoom <= MAX_ZOOM) boundedZoom else MAX_ZOOM
                        val midX = getTouchMidX(event)
                        val midY = getTouchMidY(event)
                        val ratio = nextZoom / state.startZoom
                        // Scale around the pinch midpoint
                        val startCenterX = state.startLeft + state.startShellWidth / 2
                        val startCenterY = state.startTop + state.startShellHeight / 2
                        // The shell center keeps its offset from the midpoint, scaled by the zoom
                        // ratio, so moving both fingers also pans. For example, center 183, start
                        // midpoint 200, current midpoint 220 and ratio 1.5 give 220 + (183 - 200)
                        // x 1.5 = 194.5.
                        val nextCenterX = midX + (startCenterX - state.startMidX) * ratio
                        val nextCenterY = midY + (startCenterY - state.startMidY) * ratio
                        val size = computeShellSize(nextZoom, rotateDeg.value)
                        applyImageTransform(nextZoom, rotateDeg.value, nextCenterX - size.width / 2, nextCenterY - size.height / 2)
                    }
                    return
                }
                // While the pinch flag is still set, a lone finger does not pan, which avoids a
                // jump from the pinch baseline until touch end re-bases it.
                if (!state.isPinching) {
                    val touch = event.touches[0]
                    // Pan is the finger's displacement from its start, added to the starting
                    // corner and clamped to keep the frame covered.
                    imageLeft.value = clampImageLeft(shellWidth.value, state.startLeft + (touch.pageX - state.startX))
                    imageTop.value = clampImageTop(shellHeight.value, state.startTop + (touch.pageY - state.startY))
                }
            }
            val handleImageTouchMove = ::gen_handleImageTouchMove_fn
            fun gen_handleImageTouchEnd_fn(event: UniTouchEvent) {
                val state = imageTouchState.value
                if (numberEquals(event.touches.length, 1)) {
                    // One finger left after a pinch: continue as a pan from here
                    val touch = event.touches[0]
                    state.startX = touch.pageX
                    state.startY = touch.pageY
                    state.startLeft = imageLeft.value
                    state.startTop = imageTop.value
                    state.startDistance = 0
                    state.isPinching = false
                    return
                }
                // With zero or two or more fingers left, the pinch baseline is cleared; the next
                // start or move records a fresh one.
                state.startDistance = 0
                state.isPinching = false
            }
            val handleImageTouchEnd = ::gen_handleImageTouchEnd_fn
            // Timers are cleared before leaving so no interval keeps rotating an unloaded page.
            val handleClose = fun() {
                clearRotateTimers()
                uni_navigateBack(null)
            }
            // Wraps setTimeout in a promise so confirmCrop can await a delay.
            val wait = fun(ms: Number): UTSPromise<Unit> {
                return UTSPromise<Unit>(fun(resolve, reject) {
                    setTimeout(fun() {
                        resolve(Unit)
                    }, ms)
                })
            }
            val loadImageInfo = fun() {
                // With no path there is nothing to load, and imageReady keeps its current value.
                if (imagePath.value.length == 0) {
                    return
                }
                // Marking not ready first blocks gestures and rotation while getImageInfo is
                // pending.
                imageReady.value = false
                uni_getImageInfo(GetImageInfoOptions(src = imagePath.value, success = fun(res: GetImageInfoSuccess) {
                    // A non-positive reported size falls back to the frame size, which makes the
                    // scale below exactly 1.
                    val width = if (res.width > 0) res.width else cropWidth.value
                    val height = if (res.height > 0) res.height else cropHeight.value
                    imageWidth.value = width
                    imageHeight.value = height
                    // Cover the crop frame at zoom 1
                    val scale = Math.max(cropWidth.value / width, cropHeight.value / height)
                    cropLayoutState.value = DigitCropLayoutState(width * scale, height * scale)
                    imageReady.value = true
                    resetImage()
                }, fail = fun(err: IMediaError) {
                    // On failure the image stays not ready and the user only sees a toast; the
                    // page stays open.
                    uni_showToast(ShowToastOptions(title = t("digitCropper.imageReadFailed"), icon = "none"))
                }))
            }
            // Emits the digitCropperResult event with the ids, output path, source path, source
            // size and returnTo, stores the digit-to-file pairing through saveDialDigitCropResult,
            // then navigates back.
            val handleCropSaveResult = fun(filePath: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val result = _uO("digitId" to digitId.value, "filePath" to filePath, "sourcePath" to imagePath.value, "sourceWidth" to imageWidth.value, "sourceHeight" to imageHeight.value, "returnTo" to returnTo.value)
                    uni__emit("digitCropperResult", result)
                    saveDialDigitCropResult(DialDigitCropResult(digitId.value, filePath))
                    uni_navigateBack(null)
                })
            }
            // Returns its input path unchanged, so the then branch receives the snapshot path as
            // given.
            val convertSnapshotPngToJpg = fun(pngPath: String): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    return@w pngPath
                })
            }
            val finalizeCroppedImage = fun(rawTempFilePath: String) {
                // An empty normalized path ends the save with a failure toast and clears loading
                // so the user can retry.
                val pngPath = normalizeMediaPath(rawTempFilePath)
                console.log("[digit-cropper][debug:finalize] digitId=" + digitId.value + ", rawTempFilePath=" + rawTempFilePath + ", pngPath=" + pngPath)
                if (pngPath.length == 0) {
                    loading.value = false
                    uni_showToast(ShowToastOptions(title = t("digitCropper.saveFailed"), icon = "none"))
                    return
                }
                // The catch path also saves, using the PNG path, so a rejected conversion still
                // returns a result.
                convertSnapshotPngToJpg(pngPath).then(fun(jpgPath: String) {
                    handleCropSaveResult(jpgPath)
                }).`catch`(fun(err: Any?) {
                    console.warn("[digit-cropper][ffmpeg:fallback] use png result, digitId=" + digitId.value + ", png=" + pngPath)
                    handleCropSaveResult(pngPath)
                })
            }
            val confirmCrop = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // loading works as a re-entry guard against double taps and also switches the
                    // button label; with no image there is nothing to export.
                    if (loading.value || imagePath.value.length == 0) {
                        return@w
                    }
                    loading.value = true
                    // Stopping rotation fixes the angle the export style uses before the snapshot.
                    clearRotateTimers()
                    // Waits 60 ms before looking up the export target and taking the snapshot.
                    await(wait(60))
                    val target = uni_getElementById("digit-export-target")
                    if (target == null) {
                        loading.value = false
                        uni_showToast(ShowToastOptions(title = t("digitCropper.saveFailed"), icon = "none"))
                        return@w
                    }
                    // Snapshots the off-screen export target, whose clipped, scaled image mirrors
                    // the frame. Success continues in finalizeCroppedImage, and failure clears
                    // loading and shows a toast.
                    target.takeSnapshot(TakeSnapshotOptions(success = fun(res: TakeSnapshotSuccess) {
                        finalizeCroppedImage(res.tempFilePath)
                    }, fail = fun(err: TakeSnapshotFail) {
                        loading.value = false
                        uni_showToast(ShowToastOptions(title = t("digitCropper.saveFailed"), icon = "none"))
                    }))
                })
            }
            val pickImage = fun() {
                // Asks for a single original-size image from the album only. An empty result or a
                // failure leaves the page, since there is nothing to crop.
                uni_chooseImage(ChooseImageOptions(count = 1, sizeType = _uA("original"), sourceType = _uA("album"), success = fun(res: ChooseImageSuccess) {
                    if (numberEquals(res.tempFilePaths.length, 0)) {
                        uni_navigateBack(null)
                        return
                    }
                    // Only the first path is used; loadImageInfo then sizes it and resets it.
                    imagePath.value = res.tempFilePaths[0]
                    loadImageInfo()
                }, fail = fun(err: IMediaError) {
                    uni_navigateBack(null)
                }))
            }
            onLoad(fun(options: UTSJSONObject) {
                // Every option is optional; a missing key leaves the ref's initial value.
                val digitIdParam = options["digitId"]
                val digitLabelParam = options["digitLabel"]
                val imagePathParam = options["imagePath"]
                if (digitIdParam != null) {
                    digitId.value = "" + digitIdParam.toString(10)
                }
                if (digitLabelParam != null) {
                    digitLabelText.value = "" + digitLabelParam.toString(10)
                }
                if (imagePathParam != null) {
                    // The image path is URL-decoded, falling back to the raw string if decoding
                    // returns null.
                    val decoded = decodeURIComponent("" + imagePathParam.toString(10))
                    imagePath.value = if (decoded == null) "" + imagePathParam.toString(10) else decoded
                }
                val returnToParam = options["returnTo"]
                if (returnToParam != null) {
                    returnTo.value = "" + returnToParam.toString(10)
                }
            })
            onReady(fun() {
                // Measures now and again after 120 ms; the second run changes nothing if the
                // height is the same.
                measureStage()
                setTimeout(fun() {
                    measureStage()
                }, 120)
                if (imagePath.value.length == 0) {
                    // Without a path from options, the album picker opens after 350 ms.
                    setTimeout(fun() {
                        pickImage()
                    }, 350)
                    return
                }
                loadImageInfo()
            })
            onUnload(fun() {
                // Clears the hold timeout and rotate interval so neither fires after the page is
                // gone.
                clearRotateTimers()
            })
            return fun(): Any? {
                // Renders the touch stage with image, masks and gridded frame, then the control
                // row (cancel, reset, rotate, confirm), then the off-screen export host. The masks
                // follow the image layer so they paint over it, and touchcancel shares the
                // touch-end handler.
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "crop-page"), _uA(
                            _cE("view", _uM("id" to "editor-stage", "class" to "editor-stage", "style" to _nS(unref(cropWrapperStyle)), "onTouchstart" to handleImageTouchStart, "onTouchmove" to handleImageTouchMove, "onTouchend" to handleImageTouchEnd, "onTouchcancel" to handleImageTouchEnd), _uA(
                                _cE("view", _uM("class" to "editor-image-layer"), _uA(
                                    if (unref(imagePath).length > 0) {
                                        // The shell is rendered only once a path exists; it holds
                                        // the rotated image positioned by imageStyle.
                                        _cE("view", _uM("key" to 0, "class" to "editor-image-shell", "style" to _nS(unref(shellStyle))), _uA(
                                            _cE("image", _uM("class" to "editor-image", "src" to unref(imagePath), "style" to _nS(unref(imageStyle)), "mode" to "aspectFill"), null, 12, _uA("src"))
                                        ), 4)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                )),
                                _cE("view", _uM("class" to "editor-mask editor-mask-top", "style" to _nS(unref(maskTopStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-bottom", "style" to _nS(unref(maskBottomStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-left", "style" to _nS(unref(maskLeftStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-right", "style" to _nS(unref(maskRightStyle))), null, 4),
                                _cE("view", _uM("class" to "crop-frame", "style" to _nS(unref(cropFrameStyle))), _uA(
                                    _cE("view", _uM("class" to "crop-frame-inner"), _uA(
                                        _cE("view", _uM("class" to "crop-grid crop-grid-v-left")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-v-right")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-h-top")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-h-bottom"))
                                    ))
                                ), 4)
                            ), 36),
                            _cE("view", _uM("class" to "control-panel", "style" to _nS(unref(controlPanelStyle))), _uA(
                                _cE("view", _uM("class" to "control-button-row"), _uA(
                                    _cE("view", _uM("class" to "control-button control-button-leading", "onClick" to handleClose), _uA(
                                        _cE("text", _uM("class" to "control-button-text"), _tD(t("digitCropper.cancelButton")), 1)
                                    )),
                                    _cE("view", _uM("class" to "control-button control-button-leading", "onClick" to resetImage), _uA(
                                        _cE("text", _uM("class" to "control-button-text"), _tD(t("digitCropper.resetButton")), 1)
                                    )),
                                    _cE("view", _uM("class" to "control-button control-button-leading", "onClick" to handleRotateTap, "onTouchstart" to handleRotateTouchStart, "onTouchend" to handleRotateTouchEnd, "onTouchcancel" to handleRotateTouchCancel), _uA(
                                        _cE("text", _uM("class" to "control-button-text"), _tD(t("digitCropper.rotateButton")), 1)
                                    ), 32),
                                    _cE("view", _uM("class" to "control-button control-button-confirm", "onClick" to confirmCrop), _uA(
                                        _cE("text", _uM("class" to "control-button-text control-button-text-confirm"), _tD(unref(confirmButtonLabel)), 1)
                                    ))
                                ))
                            ), 4),
                            _cE("view", _uM("class" to "export-host", "style" to _nS(unref(exportHostStyle))), _uA(
                                _cE("canvas", _uM("id" to "digit-export-canvas", "canvas-id" to "digit-export-canvas", "type" to "2d", "class" to "export-canvas", "style" to _nS(unref(exportCanvasStyle))), null, 4),
                                _cE("view", _uM("id" to "digit-export-target", "class" to "export-target", "style" to _nS(unref(exportTargetStyle))), _uA(
                                    if (unref(imagePath).length > 0) {
                                        // The export image uses the same source and rotation as
                                        // the editor image, scaled and offset by exportImageStyle
                                        // relative to the frame.
                                        _cE("image", _uM("key" to 0, "class" to "export-image", "src" to unref(imagePath), "style" to _nS(unref(exportImageStyle)), "mode" to "aspectFill"), null, 12, _uA("src"))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 4)
                            ), 4)
                        ))
                    )
                }), "_" to 1))
            }
        }
        // Normalized once from styles0 on first access.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        // editor-stage margins of 12 match stageHorizontalPadding and stageTopMargin used in the
        // size math. export-host sits at -9999 with pointer events off, so it renders for the
        // snapshot without being seen or touched.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "crop-page" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#0b1117", "display" to "flex", "flexDirection" to "column")),
                    "editor-stage" to _pS(_uM("flexGrow" to 1, "flexShrink" to 0, "flexBasis" to "0%", "position" to "relative", "overflow" to "hidden", "marginTop" to 12, "marginLeft" to 12, "marginRight" to 12, "marginBottom" to 0, "display" to "flex", "flexDirection" to "column")),
                    "control-panel" to _pS(_uM("flexShrink" to 0, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")),
                    "editor-image-layer" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative")),
                    "editor-image-shell" to _pS(_uM("position" to "absolute")),
                    "editor-image" to _pS(_uM("position" to "absolute", "transformOrigin" to "center center")),
                    "editor-mask" to _pS(_uM("position" to "absolute", "backgroundColor" to "rgba(5,8,12,0.62)")),
                    "crop-frame" to _pS(_uM("position" to "absolute", "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.88)", "borderRightColor" to "rgba(255,255,255,0.88)", "borderBottomColor" to "rgba(255,255,255,0.88)", "borderLeftColor" to "rgba(255,255,255,0.88)", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "boxShadow" to "0 0 0 1px rgba(255, 255, 255, 0.22)")),
                    "crop-frame-inner" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative")),
                    "crop-grid" to _pS(_uM("position" to "absolute", "backgroundColor" to "rgba(255,255,255,0.25)")),
                    "crop-grid-v-left" to _pS(_uM("left" to "33.3333%", "top" to 0, "width" to 1, "height" to "100%")),
                    "crop-grid-v-right" to _pS(_uM("left" to "66.6666%", "top" to 0, "width" to 1, "height" to "100%")),
                    "crop-grid-h-top" to _pS(_uM("left" to 0, "top" to "33.3333%", "width" to "100%", "height" to 1)),
                    "crop-grid-h-bottom" to _pS(_uM("left" to 0, "top" to "66.6666%", "width" to "100%", "height" to 1)),
                    "control-button-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")),
                    "control-button" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 16, "paddingRight" to 8, "paddingBottom" to 16, "paddingLeft" to 8, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "backgroundColor" to "rgba(255,255,255,0.06)", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "control-button-leading" to _pS(_uM("marginRight" to 10)),
                    "control-button-confirm" to _pS(_uM("backgroundColor" to "rgba(255,139,43,0.2)", "boxShadow" to "0 0 0 1px rgba(255, 139, 43, 0.5)")),
                    "control-button-text" to _pS(_uM("fontSize" to 16, "lineHeight" to "22px", "color" to "rgba(255,255,255,0.84)")),
                    "control-button-text-confirm" to _pS(_uM("color" to "#ff8b2b")),
                    "export-host" to _pS(_uM("position" to "absolute", "left" to -9999, "top" to -9999, "pointerEvents" to "none")),
                    "export-canvas" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")),
                    "export-target" to _pS(_uM("position" to "relative", "overflow" to "hidden")),
                    "export-image" to _pS(_uM("position" to "absolute", "transformOrigin" to "center center"))
                )
            }
        // Component options: attributes inherit, and no injections, emitted events, props or child
        // components are declared.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
