/*
 * Stores ten numeric start values and an isPinching flag as a reactive object. __v_create hands
 * this instance to MediaTouchStateReactiveObject together with the readonly, shallow and skip
 * flags it is given, so the reactive wrapper is built over this state object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MediaTouchState : UTSReactiveObject {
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
    open var startWidth: Number
    @JsonNotNull
    open var startHeight: Number
    @JsonNotNull
    open var isPinching: Boolean
    constructor(startX: Number, startY: Number, startLeft: Number, startTop: Number, startMidX: Number, startMidY: Number, startDistance: Number, startZoom: Number, startWidth: Number, startHeight: Number, isPinching: Boolean = false) : super() {
        this.startX = startX
        this.startY = startY
        this.startLeft = startLeft
        this.startTop = startTop
        this.startMidX = startMidX
        this.startMidY = startMidY
        this.startDistance = startDistance
        this.startZoom = startZoom
        this.startWidth = startWidth
        this.startHeight = startHeight
        this.isPinching = isPinching
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MediaTouchStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
