/*
 * The digit cropper's touch start and move as functions of their inputs, for the page's two
 * handler wrappers: one finger pans (clamped so the frame stays covered), two fingers zoom around
 * their midpoint between the zoom limits.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref

/**
 * Records the gesture's baseline, which the move handler measures everything against, so this has
 * to run before any move of the same gesture.
 */
internal fun GenSubpagesSkillDigitCropper.Companion.`setup$lambda$72$gen_handleImageTouchStart_fn`(imageReady: Ref<Boolean>, imageTouchState: Ref<ImageTouchState>, getTouchDistance: (UniTouchEvent) -> Number, getTouchMidpointX: (UniTouchEvent) -> Number, getTouchMidpointY: (UniTouchEvent) -> Number, zoomScale: Ref<Number>, imageLeft: Ref<Number>, imageTop: Ref<Number>, currentShellWidth: ComputedRef<Number>, currentShellHeight: ComputedRef<Number>, event: UniTouchEvent) {
    if (!imageReady.value || event.touches.isEmpty()) return
    val state = imageTouchState.value
    state.startLeft = imageLeft.value
    state.startTop = imageTop.value
    // Two or more fingers start a pinch, keeping the finger distance and midpoint, the zoom and
    // the shell size at this moment.
    if (event.touches.size >= 2) {
        state.startDistance = getTouchDistance(event)
        state.startMidX = getTouchMidpointX(event)
        state.startMidY = getTouchMidpointY(event)
        state.startZoom = zoomScale.value
        state.startShellWidth = currentShellWidth.value
        state.startShellHeight = currentShellHeight.value
        state.isPinching = true
        return
    }
    // One finger starts a pan from its page position and the image's current left and top.
    state.startX = event.touches[0].pageX
    state.startY = event.touches[0].pageY
    state.isPinching = false
}

internal fun GenSubpagesSkillDigitCropper.Companion.`setup$lambda$72$gen_handleImageTouchMove_fn`(imageReady: Ref<Boolean>, getTouchDistance: (UniTouchEvent) -> Number, imageTouchState: Ref<ImageTouchState>, minZoom: Number, maxZoom: Number, getTouchMidpointX: (UniTouchEvent) -> Number, getTouchMidpointY: (UniTouchEvent) -> Number, getShellSize: (Number, Number) -> ShellSize, rotationDeg: Ref<Number>, applyTransform: (Number, Number, Number, Number) -> Unit, imageLeft: Ref<Number>, getClampedLeft: (Number, Number) -> Number, currentShellWidth: ComputedRef<Number>, imageTop: Ref<Number>, getClampedTop: (Number, Number) -> Number, currentShellHeight: ComputedRef<Number>, event: UniTouchEvent) {
    if (!imageReady.value || event.touches.isEmpty()) return
    val state = imageTouchState.value
    if (event.touches.size >= 2) {
        // With no baseline distance (touch end resets it to 0) there is no pinch to scale, and
        // this also avoids dividing by 0.
        if (state.startDistance.toDouble() <= 0) return
        // Zoom grows with the finger spread: from zoom 1 at distance 100, a spread to 200 asks for
        // 2, which is then clamped to the limits.
        val zoom = (state.startZoom.toDouble() * getTouchDistance(event).toDouble() / state.startDistance.toDouble())
            .coerceIn(minZoom.toDouble(), maxZoom.toDouble())
        val ratio = zoom / state.startZoom.toDouble()
        // Keeps the image point under the fingers fixed by scaling the start offset from midpoint
        // to image center by the zoom ratio; with start left 0, shell width 300 (center 150),
        // start midpoint 100 and ratio 2, the center lands at the current midpoint plus 100.
        val centerX = getTouchMidpointX(event).toDouble() + (state.startLeft.toDouble() + state.startShellWidth.toDouble() / 2 - state.startMidX.toDouble()) * ratio
        val centerY = getTouchMidpointY(event).toDouble() + (state.startTop.toDouble() + state.startShellHeight.toDouble() / 2 - state.startMidY.toDouble()) * ratio
        // The shell size at the new zoom and rotation turns the center back into the left and top
        // passed to applyTransform.
        val size = getShellSize(zoom, rotationDeg.value)
        applyTransform(zoom, rotationDeg.value, centerX - size.width.toDouble() / 2, centerY - size.height.toDouble() / 2)
        return
    }
    // A single finger left over from a pinch does not pan until touch end rebases the pan start.
    if (state.isPinching) return
    val touch = event.touches[0]
    // The pan offset is the finger's movement since the start, clamped against the current shell
    // size.
    imageLeft.value = getClampedLeft(currentShellWidth.value, state.startLeft.toDouble() + (touch.pageX.toDouble() - state.startX.toDouble()))
    imageTop.value = getClampedTop(currentShellHeight.value, state.startTop.toDouble() + (touch.pageY.toDouble() - state.startY.toDouble()))
}

/** Touch end: one finger left after a pinch continues as a pan from where it is; otherwise the gesture ends. */
fun gen_handleImageTouchEnd_fn(imageTouchState: Ref<ImageTouchState>, imageLeft: Ref<Number>, imageTop: Ref<Number>, e: UniTouchEvent) {
    val state = imageTouchState.value
    state.startDistance = 0
    state.isPinching = false
    if (e.touches.length.toInt() != 1) return
    state.startX = e.touches[0].pageX
    state.startY = e.touches[0].pageY
    state.startLeft = imageLeft.value
    state.startTop = imageTop.value
}

internal fun GenSubpagesSkillDigitCropper.Companion.gen_handleImageTouchEnd_fn(imageTouchState: Ref<ImageTouchState>, imageLeft: Ref<Number>, imageTop: Ref<Number>, e: UniTouchEvent) =
    uni.UNI1AC321B.gen_handleImageTouchEnd_fn(imageTouchState, imageLeft, imageTop, e)
