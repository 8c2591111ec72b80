/*
 * Stores the numbers recorded when a touch on an image begins: a pointer position, left and top
 * offsets, a midpoint, a distance, a zoom value, a shell width and height, plus an isPinching
 * flag. Nothing here computes them. __v_create hands the reactivity system an
 * ImageTouchStateReactiveObject that wraps this instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ImageTouchState: UTSReactiveObject {
    @JsonNotNull
    open var startX: Number
    @JsonNotNull
    open var startY: Number
    @JsonNotNull
    open var startLeft: Number
    @JsonNotNull
    open var startTop: Number
    @JsonNotNull
    open var startMidX: Number
    @JsonNotNull
    open var startMidY: Number
    @JsonNotNull
    open var startDistance: Number
    @JsonNotNull
    open var startZoom: Number
    @JsonNotNull
    open var startShellWidth: Number
    @JsonNotNull
    open var startShellHeight: Number
    @JsonNotNull
    open var isPinching: Boolean
    /**
     * isPinching is the only parameter with a default, false, so callers may leave it out.
     */
    constructor(startX: Number, startY: Number, startLeft: Number, startTop: Number, startMidX: Number, startMidY: Number, startDistance: Number, startZoom: Number, startShellWidth: Number, startShellHeight: Number, isPinching: Boolean = false) {
        this.startX = startX
        this.startY = startY
        this.startLeft = startLeft
        this.startTop = startTop
        this.startMidX = startMidX
        this.startMidY = startMidY
        this.startDistance = startDistance
        this.startZoom = startZoom
        this.startShellWidth = startShellWidth
        this.startShellHeight = startShellHeight
        this.isPinching = isPinching
    }
    /**
     * The wrapper keeps a reference to this very object, so writes made through the wrapper change
     * this instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ImageTouchStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
