/*
 * Holds ten required numeric start values and an isPinching flag that defaults to false. As a
 * UTSReactiveObject it supplies its reactive wrapper through __v_create, which wraps this very
 * instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME")
public open class MediaTouchState__1 (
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
    open var startWidth: Number,
    @JsonNotNull
    open var startHeight: Number,
    @JsonNotNull
    open var isPinching: Boolean = false
) : UTSReactiveObject() {
    /**
     * The wrapper keeps a reference to this instance, so writes made through it change these
     * fields directly.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MediaTouchState__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
