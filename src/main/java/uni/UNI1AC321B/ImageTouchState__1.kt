/*
 * Holds ten required numbers and one boolean, isPinching, which defaults to false. Its only
 * behavior is __v_create, which wraps this same instance in ImageTouchState__1ReactiveObject with
 * the given readonly, shallow and skip flags, so writes made through that wrapper land in these
 * fields.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ImageTouchState__1 (
    @JsonNotNull
    open var startX: Number,
    @JsonNotNull
    open var startY: Number,
    @JsonNotNull
    open var startLeft: Number,
    @JsonNotNull
    open var startTop: Number,
    @JsonNotNull
    open var startMidX: Number,
    @JsonNotNull
    open var startMidY: Number,
    @JsonNotNull
    open var startDistance: Number,
    @JsonNotNull
    open var startZoom: Number,
    @JsonNotNull
    open var startShellWidth: Number,
    @JsonNotNull
    open var startShellHeight: Number,
    @JsonNotNull
    open var isPinching: Boolean = false
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ImageTouchState__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
