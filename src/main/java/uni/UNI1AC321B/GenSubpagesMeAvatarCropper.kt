/*
 * Runs an avatar crop page: the image path arrives as a page option, its size is read with
 * getImageInfo, and the image is scaled so its shorter side covers a square crop frame centered in
 * a stage sized from the window and later from a measured height. Touch handlers on the stage drag
 * and pinch-zoom the image, and a rotate button turns it 90 degrees per tap or 1 degree every 16
 * ms while held. Every change goes through updateTransform or the clamp helpers so the frame stays
 * covered. Reactive refs hold zoom, rotation and position, and computed style maps derive the
 * on-screen image, its rotated bounding shell, the masks and an off-screen export copy from them.
 * On confirm, an animated GIF yields an avatarCropped event with the source path and a pixel crop
 * rectangle. Any other image is snapshotted from the off-screen export view at the base size and
 * that file path is emitted, and both paths then navigate back.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.base64ToArrayBuffer as uni_base64ToArrayBuffer
import io.dcloud.uniapp.extapi.createSelectorQuery as uni_createSelectorQuery
import io.dcloud.uniapp.extapi.getElementById as uni_getElementById
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setNavigationBarTitle as uni_setNavigationBarTitle
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NodeInfo
import io.dcloud.uniapp.framework.extapi.SetNavigationBarTitleOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onReady
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.runtime.TakeSnapshotFail
import io.dcloud.uniapp.runtime.TakeSnapshotOptions
import io.dcloud.uniapp.runtime.TakeSnapshotSuccess
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page class whose behaviour lives in the companion setup function; the constructor only forwards
 * the instance and renderer to Page.
 */
open class GenSubpagesMeAvatarCropper : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenSubpagesMeAvatarCropper) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenSubpagesMeAvatarCropper
            val _cache = __ins.renderCache
            // Translation helper used for the title, the toasts and all button labels; it passes
            // no parameters or locale to t and casts the result to String.
            val t = fun(key: String): String {
                return `$ux`.locale.i18n().t(key, null, null) as String
            }
            // Sets the navigation title on every show, not only on load, so it is applied again
            // whenever the page becomes visible.
            onShow(fun() {
                uni_setNavigationBarTitle(SetNavigationBarTitleOptions(title = t("pageTitles.avatarCropper")))
            })
            // smallest stage / crop size, also the exported avatar size
            val baseSize: Number = 240
            val windowInfo = uni_getWindowInfo()
            val safeBottom = windowInfo.safeAreaInsets.bottom
            val panelBaseHeight: Number = 72
            // Panel height is the fixed 72 plus a bottom padding of the safe-area inset plus 16;
            // an inset of 34 gives padding 50 and height 122.
            val panelBottomPadding = safeBottom + 16
            val panelHeight = panelBaseHeight + panelBottomPadding
            val stagePaddingX: Number = 12
            val stageMarginTop: Number = 12
            // Stage width is the window width minus 12 on each side, never below baseSize; a
            // 390-wide window gives 366.
            val stageWidth = Math.max(windowInfo.windowWidth - stagePaddingX * 2, baseSize)
            // Initial stage height is an estimate from the window: window height minus panel
            // height and top margin, at least baseSize. Height 844 with panel 122 gives 710, and
            // measureStage later replaces it with the rendered height.
            val stageHeight = ref<Number>(Math.max(windowInfo.windowHeight - panelHeight - stageMarginTop, baseSize))
            val frameInsetX: Number = 24
            val frameInsetY: Number = 24
            val frameWidth = ref<Number>(0)
            val frameHeight = ref<Number>(0)
            val frameLeft = ref<Number>(0)
            val frameTop = ref<Number>(0)
            // square crop frame centered in the stage
            val updateFrameLayout = fun() {
                // The frame side is the smaller of stage width and stage height, each less 24 per
                // side and each first raised to at least baseSize. A 366 by 710 stage gives
                // min(318, 662) = 318, frameLeft = floor(48 / 2) = 24 and frameTop = floor(392 /
                // 2) = 196.
                val size = Math.min(Math.max(stageWidth - frameInsetX * 2, baseSize), Math.max(stageHeight.value - frameInsetY * 2, baseSize))
                frameWidth.value = Math.floor(size)
                frameHeight.value = Math.floor(size)
                frameLeft.value = Math.floor((stageWidth - frameWidth.value) / 2)
                frameTop.value = Math.floor((stageHeight.value - frameHeight.value) / 2)
            }
            // Runs once at setup so the frame refs are non-zero before cropLayout below copies
            // them.
            updateFrameLayout()
            val instance = getCurrentInstance()
            val fileSystemManager = uni_getFileSystemManager()
            // Pinch zoom is clamped between 1 and 3.2 times the cover size; holdDelay and
            // holdRotateInterval are milliseconds for setTimeout and setInterval, and the rotate
            // steps are degrees.
            val maxZoom: Number = 3.2
            val minZoom: Number = 1
            val holdRotateStep: Number = 1
            val tapRotateStep: Number = 90
            val holdDelay: Number = 280
            val holdRotateInterval: Number = 16
            val imageFilePath = ref<String>("")
            val imageReady = ref<Boolean>(false)
            val uploadBusy = ref<Boolean>(false)
            val zoom = ref<Number>(1)
            val imageLeft = ref<Number>(0)
            val imageTop = ref<Number>(0)
            val rotationAngle = ref<Number>(0)
            // Until image info arrives, all four layout sizes start at the frame side, so the
            // displayed size equals the frame.
            val cropLayout = ref(CropLayoutState__3(frameWidth.value, frameHeight.value, frameWidth.value, frameHeight.value))
            val isAnimatedGif = ref<Boolean>(false)
            val gifDetecting = ref<Boolean>(false)
            // Gesture snapshot written on touch start and read on each move; its values only
            // matter between a start and the following end.
            val imageTouchState = ref(ImageTouchState__1(0, 0, 0, 0, 0, 0, 0, 1, 0, 0, false))
            // Holds the hold-delay timeout id, the repeat interval id and whether the current
            // press became a long press; the ids are reset to null when their timers are cleared.
            val rotatePressState = ref(RotatePressState__1(null, null, false))
            instance?.proxy
            // Stage background follows the dark-mode flag. Only the width and top margin are set
            // here; the height comes from the flex layout in styles0 and is read back by
            // measureStage.
            val stageStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("background-color", if (`$ux`.conf.darkMode.value) {
                    "#070b10"
                } else {
                    "#0f1720"
                })
                style.set("width", stageWidth.toString(10) + "px")
                style.set("margin-top", stageMarginTop.toString(10) + "px")
                return style
            })
            // Label switches to the processing text while confirmCrop holds uploadBusy.
            val confirmButtonText = computed(fun(): String {
                return if (uploadBusy.value) {
                    t("avatarCropper.confirmProcessing")
                } else {
                    t("avatarCropper.confirmButton")
                }
            })
            val panelStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("height", panelHeight.toString(10) + "px")
                style.set("padding-bottom", panelBottomPadding.toString(10) + "px")
                return style
            })
            // On-screen image size is the cover size times zoom; a base of 636 by 318 at zoom 1.5
            // shows 954 by 477.
            val displayWidth = computed(fun(): Number {
                return cropLayout.value.baseWidth * zoom.value
            })
            val displayHeight = computed(fun(): Number {
                return cropLayout.value.baseHeight * zoom.value
            })
            val rotationDegrees = computed(fun(): Number {
                return rotationAngle.value
            })
            val rotationRadians = computed(fun(): Number {
                return rotationDegrees.value * Math.PI / 180
            })
            // axis-aligned box around the rotated image
            val shellWidth = computed(fun(): Number {
                val cos = Math.abs(Math.cos(rotationRadians.value))
                val sin = Math.abs(Math.sin(rotationRadians.value))
                // For 636 by 318 at 90 degrees the shell is 318 by 636. At 45 degrees both sides
                // are about 0.7071 times 954, roughly 674.6.
                return displayWidth.value * cos + displayHeight.value * sin
            })
            val shellHeight = computed(fun(): Number {
                val cos = Math.abs(Math.cos(rotationRadians.value))
                val sin = Math.abs(Math.sin(rotationRadians.value))
                return displayWidth.value * sin + displayHeight.value * cos
            })
            // Offsets that center the unrotated image box inside its shell, since the image
            // rotates about its own center. They are zero at 0 and 180 degrees and can be
            // negative, for example (318 - 636) / 2 = -159 at 90 degrees.
            val imageInsetX = computed(fun(): Number {
                return (shellWidth.value - displayWidth.value) / 2
            })
            val imageInsetY = computed(fun(): Number {
                return (shellHeight.value - displayHeight.value) / 2
            })
            // Style for the image element inside the shell: explicit size, the given offset and a
            // CSS rotation, so shell position plus these insets place the rotated image.
            val buildImageStyle = fun(left: Number, top: Number): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", displayWidth.value.toString(10) + "px")
                style.set("height", displayHeight.value.toString(10) + "px")
                style.set("left", left.toString(10) + "px")
                style.set("top", top.toString(10) + "px")
                style.set("transform", "rotate(" + rotationDegrees.value.toString(10) + "deg)")
                return style
            }
            // Shell style uses the rotated bounding size, so clamping the shell against the frame
            // keeps that box over the frame.
            val buildShellStyle = fun(left: Number, top: Number): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", shellWidth.value.toString(10) + "px")
                style.set("height", shellHeight.value.toString(10) + "px")
                style.set("left", left.toString(10) + "px")
                style.set("top", top.toString(10) + "px")
                return style
            }
            // Same bounding formula as shellWidth and shellHeight, but for a proposed scale and
            // angle, so callers can clamp a new position before the zoom and rotation refs change.
            val getRotatedBoundSize = fun(scale: Number, angle: Number): ShellSize__1 {
                val scaledWidth = cropLayout.value.baseWidth * scale
                val scaledHeight = cropLayout.value.baseHeight * scale
                val radians = angle * Math.PI / 180
                val cos = Math.abs(Math.cos(radians))
                val sin = Math.abs(Math.sin(radians))
                return ShellSize__1(scaledWidth * cos + scaledHeight * sin, scaledWidth * sin + scaledHeight * cos)
            }
            // The inner image sits at the insets within the shell, while the shell carries
            // imageLeft and imageTop; all drag and zoom math works on the shell.
            val imageTransform = computed(fun(): Map<String, Any?> {
                return buildImageStyle(imageInsetX.value, imageInsetY.value)
            })
            val shellStyle = computed(fun(): Map<String, Any?> {
                return buildShellStyle(imageLeft.value, imageTop.value)
            })
            val frameStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("left", frameLeft.value.toString(10) + "px")
                style.set("top", frameTop.value.toString(10) + "px")
                style.set("width", frameWidth.value.toString(10) + "px")
                style.set("height", frameHeight.value.toString(10) + "px")
                return style
            })
            // The four masks tile the stage around the frame. Top and bottom span the full width,
            // and left and right fill the band beside the frame at its height.
            val maskTopStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("left", "0px")
                style.set("top", "0px")
                style.set("width", stageWidth.toString(10) + "px")
                style.set("height", frameTop.value.toString(10) + "px")
                return style
            })
            val maskBottomStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("left", "0px")
                style.set("top", (frameTop.value + frameHeight.value).toString(10) + "px")
                style.set("width", stageWidth.toString(10) + "px")
                style.set("bottom", "0px")
                return style
            })
            val maskLeftStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("left", "0px")
                style.set("top", frameTop.value.toString(10) + "px")
                style.set("width", frameLeft.value.toString(10) + "px")
                style.set("height", frameHeight.value.toString(10) + "px")
                return style
            })
            val maskRightStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("left", (frameLeft.value + frameWidth.value).toString(10) + "px")
                style.set("top", frameTop.value.toString(10) + "px")
                // Right mask width is what remains of the stage; stage 366, frameLeft 24 and frame
                // 318 leave 24.
                style.set("width", (stageWidth - frameLeft.value - frameWidth.value).toString(10) + "px")
                style.set("height", frameHeight.value.toString(10) + "px")
                return style
            })
            // The three export styles fix the off-screen canvas, host and target at baseSize
            // square; the target clips its content to a circle on black.
            val exportCanvasStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", baseSize.toString(10) + "px")
                style.set("height", baseSize.toString(10) + "px")
                return style
            })
            val exportHostStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", baseSize.toString(10) + "px")
                style.set("height", baseSize.toString(10) + "px")
                return style
            })
            val exportTargetStyle = computed(fun(): Map<String, Any?> {
                val style = Map<String, Any?>()
                style.set("width", baseSize.toString(10) + "px")
                style.set("height", baseSize.toString(10) + "px")
                style.set("position", "relative")
                style.set("overflow", "hidden")
                style.set("background-color", "#000000")
                style.set("border-radius", "50%")
                return style
            })
            // the editor image mapped from frame coordinates onto the export size
            val exportImageStyle = computed(fun(): Map<String, Any?> {
                // scale maps frame pixels to export pixels. baseSize 240 over a 318 frame is about
                // 0.7547, so an image 954 wide is drawn about 720 wide, and a frame-relative left
                // of -224 with no inset lands near -169.
                val scale = baseSize / frameWidth.value
                val style = Map<String, Any?>()
                style.set("width", (displayWidth.value * scale).toString(10) + "px")
                style.set("height", (displayHeight.value * scale).toString(10) + "px")
                style.set("left", ((imageLeft.value - frameLeft.value + imageInsetX.value) * scale).toString(10) + "px")
                style.set("top", ((imageTop.value - frameTop.value + imageInsetY.value) * scale).toString(10) + "px")
                style.set("transform", "rotate(" + rotationDegrees.value.toString(10) + "deg)")
                style.set("transform-origin", "center center")
                return style
            })
            // keeps the crop frame covered horizontally
            val clampImageLeft = fun(boundWidth: Number, left: Number): Number {
                // Left may range from the frame's right edge minus the bound width up to
                // frameLeft. A frame from 24 to 342 with bound 636 allows -294 to 24, so no gap
                // opens inside the frame. If the bound is narrower than the frame, minLeft exceeds
                // maxLeft and the second check returns maxLeft.
                val minLeft = frameLeft.value + frameWidth.value - boundWidth
                val maxLeft = frameLeft.value
                var nextLeft = left
                if (nextLeft < minLeft) {
                    nextLeft = minLeft
                }
                if (nextLeft > maxLeft) {
                    return maxLeft
                }
                return nextLeft
            }
            // Vertical counterpart of clampImageLeft, with the same rule and the same tie-break to
            // maxTop when the bound is shorter than the frame.
            val clampImageTop = fun(boundHeight: Number, top: Number): Number {
                val minTop = frameTop.value + frameHeight.value - boundHeight
                val maxTop = frameTop.value
                var nextTop = top
                if (nextTop < minTop) {
                    nextTop = minTop
                }
                if (nextTop > maxTop) {
                    return maxTop
                }
                return nextTop
            }
            // Single entry point for zoom and rotation changes. It sizes the new bound first, then
            // stores zoom and angle and clamps the requested shell position against that bound, so
            // the stored position matches the new shell size.
            val updateTransform = fun(nextZoom: Number, nextRotation: Number, left: Number, top: Number) {
                val size = getRotatedBoundSize(nextZoom, nextRotation)
                zoom.value = nextZoom
                rotationAngle.value = nextRotation
                imageLeft.value = clampImageLeft(size.width, left)
                imageTop.value = clampImageTop(size.height, top)
            }
            // Centers the shell in the stage, then clamps in case the centered box leaves part of
            // the frame uncovered.
            val centerImage = fun() {
                val size = getRotatedBoundSize(zoom.value, rotationAngle.value)
                imageLeft.value = clampImageLeft(size.width, (stageWidth - size.width) / 2)
                imageTop.value = clampImageTop(size.height, (stageHeight.value - size.height) / 2)
            }
            // Called by the reset button, after image info arrives and after each positive stage
            // measurement with an image loaded. It sets zoom to 1 and rotation to 0 and leaves
            // cropLayout unchanged.
            val resetTransform = fun() {
                zoom.value = 1
                rotationAngle.value = 0
                centerImage()
            }
            // Returns early without an instance proxy, and otherwise queries the rendered stage.
            // Only the height is updated, since stageWidth is a plain value fixed at setup.
            val measureStage = fun() {
                if (instance == null || instance.proxy == null) {
                    return
                }
                // A positive height recomputes the frame and, once an image is loaded, resets
                // zoom, rotation and position. A measurement arriving after the user has started
                // editing therefore discards those edits.
                uni_createSelectorQuery().`in`(instance.proxy).select("#editor-stage").boundingClientRect().exec(fun(results: UTSArray<Any?>) {
                    val info = results[0] as NodeInfo
                    if (info.height != null && info.height!! > 0) {
                        stageHeight.value = info.height!!
                        updateFrameLayout()
                        if (imageReady.value) {
                            resetTransform()
                        }
                    }
                })
            }
            // rotates around the current image center
            val rotateBy = fun(delta: Number) {
                if (!imageReady.value) {
                    return
                }
                // The angle is normalized into [0, 360): 350 plus 90 gives 80, and a negative sum
                // is raised by 360.
                var nextRotation = rotationAngle.value + delta
                while (nextRotation >= 360) {
                    nextRotation = nextRotation - 360
                }
                while (nextRotation < 0) {
                    nextRotation = nextRotation + 360
                }
                // The center comes from the current shell before the angle changes, and the new
                // bound is placed around that same center. The image turns in place unless
                // clamping then moves it.
                val centerX = imageLeft.value + shellWidth.value / 2
                val centerY = imageTop.value + shellHeight.value / 2
                val size = getRotatedBoundSize(zoom.value, nextRotation)
                updateTransform(zoom.value, nextRotation, centerX - size.width / 2, centerY - size.height / 2)
            }
            // Cancels the pending hold-delay timeout and nulls the id, so a second call does
            // nothing.
            val clearHoldTimer = fun() {
                val holdTimerId = rotatePressState.value.holdTimerId
                if (holdTimerId != null) {
                    clearTimeout(holdTimerId)
                    rotatePressState.value.holdTimerId = null
                }
            }
            val clearRotateTimer = fun() {
                val rotateTimerId = rotatePressState.value.rotateTimerId
                if (rotateTimerId != null) {
                    clearInterval(rotateTimerId)
                    rotatePressState.value.rotateTimerId = null
                }
            }
            val clearPress = fun() {
                clearHoldTimer()
                clearRotateTimer()
            }
            // Runs when the hold delay expires. It marks the press as long so the following tap is
            // ignored, rotates one step at once, then repeats the step every holdRotateInterval ms
            // until clearPress stops it.
            val startHoldRotate = fun() {
                rotatePressState.value.longPressTriggered = true
                clearHoldTimer()
                clearRotateTimer()
                rotateBy(holdRotateStep)
                rotatePressState.value.rotateTimerId = setInterval(fun() {
                    rotateBy(holdRotateStep)
                }, holdRotateInterval)
            }
            // Each touch start first cancels leftover timers, then arms the hold timeout.
            // Releasing before 280 ms leaves longPressTriggered false, so the click rotates by 90.
            val onRotateTouchStart = fun(_event: UniTouchEvent) {
                clearPress()
                rotatePressState.value.longPressTriggered = false
                rotatePressState.value.holdTimerId = setTimeout(fun() {
                    startHoldRotate()
                }, holdDelay)
            }
            // End and cancel only stop timers; they leave longPressTriggered set so
            // handleRotateTap can read it.
            val onRotateTouchEnd = fun(_event: UniTouchEvent) {
                clearPress()
            }
            val onRotateTouchCancel = fun(_event: UniTouchEvent) {
                clearPress()
            }
            // a tap after a long press only ends the long press
            val handleRotateTap = fun() {
                // The flag is consumed here, so only the first click after a long press is
                // swallowed.
                if (rotatePressState.value.longPressTriggered) {
                    rotatePressState.value.longPressTriggered = false
                    return
                }
                rotateBy(tapRotateStep)
            }
            // Distance and midpoint helpers use the first two touches in page coordinates and
            // return 0 with fewer than two touches.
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
            // Records the gesture origin. Two or more touches start a pinch and store the
            // distance, midpoint, zoom, shell position and shell size at that moment. One touch
            // stores its page point and the shell position for dragging.
            fun handleImageTouchStart(event: UniTouchEvent) {
                if (!imageReady.value || numberEquals(event.touches.length, 0)) {
                    return
                }
                if (event.touches.length >= 2) {
                    imageTouchState.value.startDistance = getTouchDistance(event)
                    imageTouchState.value.startMidX = getTouchMidX(event)
                    imageTouchState.value.startMidY = getTouchMidY(event)
                    imageTouchState.value.startZoom = zoom.value
                    imageTouchState.value.startLeft = imageLeft.value
                    imageTouchState.value.startTop = imageTop.value
                    imageTouchState.value.startShellWidth = shellWidth.value
                    imageTouchState.value.startShellHeight = shellHeight.value
                    imageTouchState.value.isPinching = true
                    return
                }
                val touch = event.touches[0]
                imageTouchState.value.startX = touch.pageX
                imageTouchState.value.startY = touch.pageY
                imageTouchState.value.startLeft = imageLeft.value
                imageTouchState.value.startTop = imageTop.value
                imageTouchState.value.isPinching = false
            }
            // Does nothing before the image is ready or without touches. Two or more touches drive
            // pinch zoom, and a single touch drags only when no pinch is under way.
            fun handleImageTouchMove(event: UniTouchEvent) {
                if (!imageReady.value || numberEquals(event.touches.length, 0)) {
                    return
                }
                if (event.touches.length >= 2) {
                    val distance = getTouchDistance(event)
                    // A zero start distance skips zooming for this move and avoids dividing by it;
                    // touch end sets this value, and coincident start points produce it.
                    if (imageTouchState.value.startDistance > 0) {
                        // Zoom scales with the finger spread from the start. With start zoom 1, a
                        // distance growing from 100 to 180 gives 1.8, and 400 would give 4, which
                        // is clamped to 3.2.
                        var nextZoom = imageTouchState.value.startZoom * (distance / imageTouchState.value.startDistance)
                        if (nextZoom < minZoom) {
                            nextZoom = minZoom
                        }
                        if (nextZoom > maxZoom) {
                            nextZoom = maxZoom
                        }
                        val midX = getTouchMidX(event)
                        val midY = getTouchMidY(event)
                        // ratio compares the clamped zoom with the start zoom. Once the clamp is
                        // hit the image stops growing, while the midpoint still moves it.
                        val ratio = nextZoom / imageTouchState.value.startZoom
                        // keep the point under the fingers in place while zooming
                        val centerX = imageTouchState.value.startLeft + imageTouchState.value.startShellWidth / 2
                        val centerY = imageTouchState.value.startTop + imageTouchState.value.startShellHeight / 2
                        // The shell center keeps its offset from the finger midpoint, scaled by
                        // ratio. A center 50 px right of the start midpoint sits 90 px right of
                        // the current midpoint at ratio 1.8, and the shell is then placed around
                        // it and clamped.
                        val nextCenterX = midX + (centerX - imageTouchState.value.startMidX) * ratio
                        val nextCenterY = midY + (centerY - imageTouchState.value.startMidY) * ratio
                        val size = getRotatedBoundSize(nextZoom, rotationAngle.value)
                        updateTransform(nextZoom, rotationAngle.value, nextCenterX - size.width / 2, nextCenterY - size.height / 2)
                    }
                    return
                }
                // A pinch that drops to one touch in a move event does not drag until touch end
                // rebases the start point.
                if (imageTouchState.value.isPinching) {
                    return
                }
                val touch = event.touches[0]
                // A drag adds the finger offset since touch start to the stored shell position and
                // clamps it with the current shell size. Start left -100 moved 30 px right gives
                // -70 when that is within range.
                imageLeft.value = clampImageLeft(shellWidth.value, imageTouchState.value.startLeft + (touch.pageX - imageTouchState.value.startX))
                imageTop.value = clampImageTop(shellHeight.value, imageTouchState.value.startTop + (touch.pageY - imageTouchState.value.startY))
            }
            // When exactly one finger remains, the drag origin is rebased to that finger and to
            // the current position, so the image does not jump back toward where the pinch began.
            fun handleImageTouchEnd(event: UniTouchEvent) {
                if (numberEquals(event.touches.length, 1)) {
                    // continue dragging with the remaining finger
                    val touch = event.touches[0]
                    imageTouchState.value.startX = touch.pageX
                    imageTouchState.value.startY = touch.pageY
                    imageTouchState.value.startLeft = imageLeft.value
                    imageTouchState.value.startTop = imageTop.value
                    imageTouchState.value.startDistance = 0
                    imageTouchState.value.isPinching = false
                    return
                }
                // With zero touches, or two or more, left, only the pinch state is cleared. A
                // following two-finger move then skips zooming until a new touch start records a
                // distance.
                imageTouchState.value.startDistance = 0
                imageTouchState.value.isPinching = false
            }
            // Function references let the render function bind these local named functions as
            // stage touch handlers; touchcancel reuses the end handler.
            val imageTouchStartHandler = ::handleImageTouchStart
            val imageTouchMoveHandler = ::handleImageTouchMove
            val imageTouchEndHandler = ::handleImageTouchEnd
            // Stops rotate timers before leaving so no interval keeps firing.
            val handleCancel = fun() {
                clearPress()
                uni_navigateBack(null)
            }
            // Promise that resolves after the given milliseconds; it has no reject path.
            val wait = fun(ms: Number): UTSPromise<Unit> {
                return UTSPromise<Unit>(fun(resolve, reject) {
                    setTimeout(fun() {
                        resolve(Unit)
                    }, ms)
                })
            }
            // walks the GIF blocks and reports more than one image descriptor
            val isAnimatedGifFile = fun(path: String): Boolean {
                try {
                    // A seven-character file URL prefix is removed so the file system manager
                    // receives a plain path.
                    val filePath = if (path.startsWith("file://")) {
                        path.substring(7)
                    } else {
                        path
                    }
                    // The whole file is read as base64 and turned into bytes. Any read or decode
                    // failure lands in the catch below, and the file then counts as not animated.
                    val base64 = uni_getFileSystemManager().readFileSync(filePath, "base64") as String
                    val buffer = uni_base64ToArrayBuffer(base64)
                    val bytes = Uint8Array(buffer)
                    val length = bytes.length
                    // Files shorter than the 13-byte header read below are treated as not
                    // animated.
                    if (length < 13) {
                        return false
                    }
                    // Only files whose first six bytes match this signature are walked; anything
                    // else falls through to return false.
                    if (numberEquals(bytes[0], 71) && numberEquals(bytes[1], 73) && numberEquals(bytes[2], 70) && numberEquals(bytes[3], 56) && (numberEquals(bytes[4], 55) || numberEquals(bytes[4], 57)) && numberEquals(bytes[5], 97)) {
                        var offset: Number = 13
                        val packed = bytes[10]
                        // When the high bit of byte 10 is set, a table of 3-byte entries follows
                        // the header, with 2 shl the low three bits entries. Low bits 7 give 256
                        // entries, so the walk starts 768 bytes later, at offset 781.
                        if (!numberEquals(packed and 128, 0)) {
                            val tableSize = (2 as Number) shl (packed and 7)
                            offset = offset + 3 * tableSize
                        }
                        var frameCount: Number = 0
                        // Each pass reads one marker byte: 59 ends the walk, 33 starts a block
                        // skipped through its sub-blocks, 44 is counted, and any other value stops
                        // the walk.
                        while (offset < length) {
                            val marker = bytes[offset]
                            if (numberEquals(marker, 59)) {
                                break
                            }
                            if (numberEquals(marker, 33)) {
                                // Skips the marker and the byte after it, then a chain of
                                // sub-blocks, each a length byte plus that many bytes, ending at a
                                // length of 0. Lengths 4 then 0 advance the offset by 5 and then
                                // by 1.
                                offset = offset + 2
                                while (offset < length) {
                                    val blockSize = bytes[offset]
                                    offset = offset + 1
                                    if (numberEquals(blockSize, 0)) {
                                        break
                                    }
                                    offset = offset + blockSize
                                }
                                continue
                            }
                            if (!numberEquals(marker, 44)) {
                                break
                            }
                            // The walk returns true at the second descriptor without reading the
                            // rest of the file.
                            frameCount = frameCount + 1
                            if (frameCount > 1) {
                                return true
                            }
                            // image descriptor: marker plus nine bytes, the last one packed
                            offset = offset + 10
                            if (offset > length) {
                                break
                            }
                            // The last descriptor byte carries the same flag and size bits as
                            // header byte 10, so a local table is skipped the same way.
                            val imagePacked = bytes[offset - 1]
                            if (!numberEquals(imagePacked and 128, 0)) {
                                val tableSize = (2 as Number) shl (imagePacked and 7)
                                offset = offset + 3 * tableSize
                            }
                            // One byte is skipped, then the frame's data sub-blocks are skipped
                            // with the same length-prefixed loop as for 33 blocks.
                            if (offset < length) {
                                offset = offset + 1
                                while (offset < length) {
                                    val blockSize = bytes[offset]
                                    offset = offset + 1
                                    if (numberEquals(blockSize, 0)) {
                                        break
                                    }
                                    offset = offset + blockSize
                                }
                            }
                        }
                        // Reached when the walk stops at a marker or at the end of the buffer; a
                        // single frame gives false.
                        return frameCount > 1
                    }
                }
                catch (e: Throwable) {}
                // Reached for a non-matching signature or an exception.
                return false
            }
            val isGifPath = fun(path: String): Boolean {
                // Query and fragment are cut off before the case-insensitive extension check, so
                // a/B.GIF?x=1 counts as a GIF path and x.gif.png does not.
                val cleanPath = path.split("?")[0].split("#")[0]
                return cleanPath.toLowerCase().endsWith(".gif")
            }
            // Clears the flag before checking, so an earlier result cannot carry over, and reads
            // from disk only for .gif paths. gifDetecting stays true until the check finishes, and
            // confirmCrop returns early while it is set.
            val detectGifAnimation = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val path = imageFilePath.value
                    gifDetecting.value = true
                    isAnimatedGif.value = false
                    if (isGifPath(path)) {
                        isAnimatedGif.value = isAnimatedGifFile(path)
                    }
                    // Animated GIFs are reset to angle 0, and the render function hides the rotate
                    // button for them, so their crop rectangle is computed unrotated.
                    if (isAnimatedGif.value) {
                        rotationAngle.value = 0
                    }
                    gifDetecting.value = false
                })
            }
            val applyCropImageInfo = fun(info: GetImageInfoSuccess): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val sourceWidth = info.width
                    val sourceHeight = info.height
                    // base size covers the crop frame
                    val coverScale = Math.max(frameWidth.value / sourceWidth, frameHeight.value / sourceHeight)
                    // A 318 frame and a 1000 by 500 source give scale max(0.318, 0.636) = 0.636
                    // and a base of 636 by 318, so the shorter side exactly fills the frame at
                    // zoom 1.
                    cropLayout.value = CropLayoutState__3(sourceWidth = sourceWidth, sourceHeight = sourceHeight, baseWidth = sourceWidth * coverScale, baseHeight = sourceHeight * coverScale)
                    // imageReady is set before resetTransform and before GIF detection, so
                    // gestures and rotation work from this point.
                    imageReady.value = true
                    resetTransform()
                    await(detectGifAnimation())
                })
            }
            // Skips an empty path, which onReady already handles by leaving the page. A failure
            // only shows a toast and leaves imageReady false, so gestures stay disabled.
            val loadImageInfo = fun() {
                if (imageFilePath.value.length == 0) {
                    return
                }
                uni_getImageInfo(GetImageInfoOptions(src = imageFilePath.value, success = fun(res: GetImageInfoSuccess) {
                    applyCropImageInfo(res)
                }, fail = fun(err: IMediaError) {
                    uni_showToast(ShowToastOptions(title = t("avatarCropper.imageReadFailed"), icon = "none"))
                }))
            }
            // crop rectangle in source image pixels
            val getCropRect = fun(): AnimationDialCropRect {
                val sourceWidth = cropLayout.value.sourceWidth
                val sourceHeight = cropLayout.value.sourceHeight
                // On-screen pixels per source pixel; the fallback of 1 applies only when the
                // display width is not positive.
                val scale: Number = if (displayWidth.value > 0) {
                    displayWidth.value / sourceWidth
                } else {
                    1
                }
                // The frame's offset inside the shell divided by scale gives source pixels. Frame
                // left 24, shell left -200 and scale 0.954 give x = round(224 / 0.954) = 235 and
                // width = round(318 / 0.954) = 333.
                var x = Math.round((frameLeft.value - imageLeft.value) / scale)
                var y = Math.round((frameTop.value - imageTop.value) / scale)
                var width = Math.round(frameWidth.value / scale)
                var height = Math.round(frameHeight.value / scale)
                // Negative offsets are raised to 0, and a non-positive size falls back to the
                // frame size in screen pixels.
                if (x < 0) {
                    x = 0
                }
                if (y < 0) {
                    y = 0
                }
                if (width <= 0) {
                    width = frameWidth.value
                }
                if (height <= 0) {
                    height = frameHeight.value
                }
                // Width and height are trimmed so the rectangle ends at the source edge; x 800
                // with width 333 on a 1000-wide source gives 200.
                val cropWidth = if (x + width > sourceWidth) {
                    sourceWidth - x
                } else {
                    width
                }
                val cropHeight = if (y + height > sourceHeight) {
                    sourceHeight - y
                } else {
                    height
                }
                return AnimationDialCropRect(x, y, cropWidth, cropHeight)
            }
            // Animated GIFs are not snapshotted. The listener receives the original path, the
            // source-pixel rectangle and the target size, and the page then closes.
            val cropAnimatedGifAndSave = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val rect = getCropRect()
                    uni__emit("avatarCropped", _uO("path" to imageFilePath.value, "rect" to rect, "size" to baseSize))
                    uni_navigateBack(null)
                })
            }
            // Returns at once while another confirm is running, while GIF detection is pending or
            // when no path is set. Otherwise it stops rotate timers and holds uploadBusy until the
            // finally block.
            val confirmCrop = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (uploadBusy.value || gifDetecting.value || imageFilePath.value.length == 0) {
                        return@w
                    }
                    clearPress()
                    uploadBusy.value = true
                    try {
                        if (isAnimatedGif.value) {
                            await(cropAnimatedGifAndSave())
                        } else {
                            // let the export view render the current transform
                            await(wait(50))
                            // The target is the off-screen circular view styled by
                            // exportImageStyle. If it is not found a toast is shown, and the
                            // finally block still runs after the early return.
                            val target = uni_getElementById("avatar-export-target")
                            if (target == null) {
                                uni_showToast(ShowToastOptions(title = t("avatarCropper.imageReadFailed"), icon = "none"))
                                return@w
                            }
                            // Wraps the callback snapshot API in a promise: success resolves with
                            // the temporary file path, and failure rejects into the catch below.
                            val snapshotPath = await(UTSPromise<String>(fun(resolve, reject) {
                                target.takeSnapshot(TakeSnapshotOptions(success = fun(res: TakeSnapshotSuccess) {
                                    resolve(res.tempFilePath)
                                }, fail = fun(err: TakeSnapshotFail) {
                                    reject(err)
                                }))
                            }))
                            // Only the snapshot path and size are sent here, with no rect, because
                            // the snapshot is already the cropped image.
                            uni__emit("avatarCropped", _uO("path" to snapshotPath, "size" to baseSize))
                            uni_navigateBack(null)
                        }
                    }
                    catch (e: Throwable) {
                        // Any failure in either branch, including a rejected snapshot, only shows
                        // a toast and keeps the page open.
                        uni_showToast(ShowToastOptions(title = t("avatarCropper.imageReadFailed"), icon = "none"))
                    }
                    finally {
                        // Cleared on every exit, including the early return for a missing target.
                        uploadBusy.value = false
                    }
                })
            }
            // The imagePath option is URI-decoded, and the raw text is used when decoding yields
            // null. A missing option leaves the path empty, which onReady reports.
            onLoad(fun(options: UTSJSONObject) {
                val rawPath = options["imagePath"]
                if (rawPath != null) {
                    val decoded = decodeURIComponent("" + rawPath.toString_number_nullable(10))
                    imageFilePath.value = if (decoded == null) {
                        "" + rawPath.toString_number_nullable(10)
                    } else {
                        decoded
                    }
                }
            })
            // Measures the stage now and again 120 ms later, so a rendered height that differs by
            // then is also applied.
            onReady(fun() {
                measureStage()
                setTimeout(fun() {
                    measureStage()
                }, 120)
                // With no path, the page shows a toast and goes back after 250 ms instead of
                // loading image info.
                if (imageFilePath.value.length == 0) {
                    uni_showToast(ShowToastOptions(title = t("avatarCropper.imageReadFailed"), icon = "none"))
                    setTimeout(fun() {
                        uni_navigateBack(null)
                    }, 250)
                    return
                }
                loadImageInfo()
            })
            // Timers are cleared on unload so a held rotate cannot keep running after the page is
            // gone.
            onUnload(fun() {
                clearPress()
            })
            // Render function: a ux-page wrapper holding the header, the editor stage with its
            // image shell, masks and frame, the button panel and the off-screen export host. It
            // reads the computed styles through unref so their changes re-render.
            return fun(): Any? {
                return _cV(resolveEasyComponent("ux-page", GenUniModulesUxFrameComponentsUxPageUxPageClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _cE("view", _uM("class" to "crop-page"), _uA(
                            _cE("view", _uM("class" to "page-header"), _uA(
                                _cE("text", _uM("class" to "page-title"), _tD(t("avatarCropper.title")), 1),
                                _cE("text", _uM("class" to "page-summary"), _tD(t("avatarCropper.summary")), 1)
                            )),
                            _cE("view", _uM("id" to "editor-stage", "class" to "editor-stage", "style" to _nS(unref(stageStyle)), "onTouchstart" to imageTouchStartHandler, "onTouchmove" to imageTouchMoveHandler, "onTouchend" to imageTouchEndHandler, "onTouchcancel" to imageTouchEndHandler), _uA(
                                _cE("view", _uM("class" to "editor-image-layer"), _uA(
                                    if (unref(imageFilePath).length > 0) {
                                        // The shell and the image render only once a path exists;
                                        // the shell carries the position and the image carries the
                                        // rotation.
                                        _cE("view", _uM("key" to 0, "class" to "editor-image-shell", "style" to _nS(unref(shellStyle))), _uA(
                                            if (unref(imageFilePath).length > 0) {
                                                _cE("image", _uM("key" to 0, "class" to "editor-image", "src" to unref(imageFilePath), "style" to _nS(unref(imageTransform)), "mode" to "aspectFill"), null, 12, _uA("src"))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        ), 4)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                )),
                                _cE("view", _uM("class" to "editor-mask editor-mask-top", "style" to _nS(unref(maskTopStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-bottom", "style" to _nS(unref(maskBottomStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-left", "style" to _nS(unref(maskLeftStyle))), null, 4),
                                _cE("view", _uM("class" to "editor-mask editor-mask-right", "style" to _nS(unref(maskRightStyle))), null, 4),
                                _cE("view", _uM("class" to "crop-frame", "style" to _nS(unref(frameStyle))), _uA(
                                    _cE("view", _uM("class" to "crop-frame-inner"), _uA(
                                        _cE("view", _uM("class" to "crop-grid crop-grid-v-left")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-v-right")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-h-top")),
                                        _cE("view", _uM("class" to "crop-grid crop-grid-h-bottom"))
                                    ))
                                ), 4)
                            ), 36),
                            _cE("view", _uM("class" to "control-panel", "style" to _nS(unref(panelStyle))), _uA(
                                _cE("view", _uM("class" to "control-button-row"), _uA(
                                    _cE("view", _uM("class" to "control-button control-button-leading", "onClick" to handleCancel), _uA(
                                        _cE("text", _uM("class" to "control-button-text"), _tD(t("avatarCropper.cancelButton")), 1)
                                    )),
                                    _cE("view", _uM("class" to "control-button control-button-leading", "onClick" to resetTransform), _uA(
                                        _cE("text", _uM("class" to "control-button-text"), _tD(t("avatarCropper.resetButton")), 1)
                                    )),
                                    if (isTrue(!unref(isAnimatedGif))) {
                                        // The rotate button is left out for animated GIFs; it
                                        // takes clicks for 90-degree taps and touch events for the
                                        // hold timers.
                                        _cE("view", _uM("key" to 0, "class" to "control-button control-button-leading", "onClick" to handleRotateTap, "onTouchstart" to onRotateTouchStart, "onTouchend" to onRotateTouchEnd, "onTouchcancel" to onRotateTouchCancel), _uA(
                                            _cE("text", _uM("class" to "control-button-text"), _tD(t("avatarCropper.rotateButton")), 1)
                                        ), 32)
                                    } else {
                                        _cC("v-if", true)
                                    },
                                    _cE("view", _uM("class" to "control-button control-button-confirm", "onClick" to confirmCrop), _uA(
                                        _cE("text", _uM("class" to "control-button-text control-button-text-confirm"), _tD(unref(confirmButtonText)), 1)
                                    ))
                                ))
                            ), 4),
                            _cE("view", _uM("class" to "export-host", "style" to _nS(unref(exportHostStyle))), _uA(
                                _cE("canvas", _uM("id" to "avatar-export-canvas", "canvas-id" to "avatar-export-canvas", "type" to "2d", "class" to "export-canvas", "style" to _nS(unref(exportCanvasStyle))), null, 4),
                                _cE("view", _uM("id" to "avatar-export-target", "class" to "export-target", "style" to _nS(unref(exportTargetStyle))), _uA(
                                    if (unref(imageFilePath).length > 0) {
                                        // The export copy uses the same path with styles scaled to
                                        // baseSize, so the snapshot matches what the frame shows.
                                        _cE("image", _uM("key" to 0, "class" to "export-image", "src" to unref(imageFilePath), "style" to _nS(unref(exportImageStyle)), "mode" to "aspectFill"), null, 12, _uA("src"))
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
        /**
         * Normalized style sheet, built once on first access from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * Raw per-class style maps. The export-host entry places the export copy at -9999 with
         * pointer events off, so it renders off screen and takes no touches.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("crop-page" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "#0b1117", "display" to "flex", "flexDirection" to "column")), "page-header" to _pS(_uM("flexShrink" to 0, "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 4, "paddingLeft" to 16, "display" to "flex", "flexDirection" to "column")), "page-title" to _pS(_uM("fontSize" to 20, "fontWeight" to "bold", "lineHeight" to "28px", "color" to "rgba(255,255,255,0.92)")), "page-summary" to _pS(_uM("marginTop" to 6, "fontSize" to 13, "lineHeight" to "18px", "color" to "rgba(255,255,255,0.52)")), "editor-stage" to _pS(_uM("flexGrow" to 1, "flexShrink" to 0, "flexBasis" to "0%", "position" to "relative", "overflow" to "hidden", "marginTop" to 12, "marginLeft" to 12, "marginRight" to 12, "marginBottom" to 0, "display" to "flex", "flexDirection" to "column")), "control-panel" to _pS(_uM("flexShrink" to 0, "paddingTop" to 0, "paddingRight" to 12, "paddingBottom" to 0, "paddingLeft" to 12, "display" to "flex", "flexDirection" to "column", "justifyContent" to "flex-end")), "editor-image-layer" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative")), "editor-image-shell" to _pS(_uM("position" to "absolute")), "editor-image" to _pS(_uM("position" to "absolute", "transformOrigin" to "center center")), "editor-mask" to _pS(_uM("position" to "absolute", "backgroundColor" to "rgba(5,8,12,0.62)")), "crop-frame" to _pS(_uM("position" to "absolute", "borderTopWidth" to 2, "borderRightWidth" to 2, "borderBottomWidth" to 2, "borderLeftWidth" to 2, "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "rgba(255,255,255,0.88)", "borderRightColor" to "rgba(255,255,255,0.88)", "borderBottomColor" to "rgba(255,255,255,0.88)", "borderLeftColor" to "rgba(255,255,255,0.88)", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%", "boxShadow" to "0 0 0 1px rgba(255, 255, 255, 0.22)")), "crop-frame-inner" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "relative", "overflow" to "hidden", "borderTopLeftRadius" to "50%", "borderTopRightRadius" to "50%", "borderBottomRightRadius" to "50%", "borderBottomLeftRadius" to "50%")), "crop-grid" to _pS(_uM("position" to "absolute", "backgroundColor" to "rgba(255,255,255,0.25)")), "crop-grid-v-left" to _pS(_uM("left" to "33.3333%", "top" to 0, "width" to 1, "height" to "100%")), "crop-grid-v-right" to _pS(_uM("left" to "66.6666%", "top" to 0, "width" to 1, "height" to "100%")), "crop-grid-h-top" to _pS(_uM("left" to 0, "top" to "33.3333%", "width" to "100%", "height" to 1)), "crop-grid-h-bottom" to _pS(_uM("left" to 0, "top" to "66.6666%", "width" to "100%", "height" to 1)), "control-button-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between")), "control-button" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "paddingTop" to 16, "paddingRight" to 8, "paddingBottom" to 16, "paddingLeft" to 8, "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "backgroundColor" to "rgba(255,255,255,0.06)", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "control-button-leading" to _pS(_uM("marginRight" to 10)), "control-button-confirm" to _pS(_uM("backgroundColor" to "rgba(255,139,43,0.2)", "boxShadow" to "0 0 0 1px rgba(255, 139, 43, 0.5)")), "control-button-text" to _pS(_uM("fontSize" to 16, "lineHeight" to "22px", "color" to "rgba(255,255,255,0.84)")), "control-button-text-confirm" to _pS(_uM("color" to "#ff8b2b")), "export-host" to _pS(_uM("position" to "absolute", "left" to -9999, "top" to -9999, "pointerEvents" to "none")), "export-canvas" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0)")), "export-target" to _pS(_uM("position" to "relative", "overflow" to "hidden")), "export-image" to _pS(_uM("position" to "absolute", "transformOrigin" to "center center")))
            }
        /**
         * The remaining component options declare no props, injections, emits or child components
         * for this page.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
