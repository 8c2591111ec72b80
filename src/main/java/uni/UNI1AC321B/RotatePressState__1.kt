package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/** The avatar cropper's rotate button press: its hold and repeat timers, and whether a long press ran. */
open class RotatePressState__1(
    open var holdTimerId: Number? = null,
    open var rotateTimerId: Number? = null,
    @JsonNotNull
    open var longPressTriggered: Boolean = false
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject =
        RotatePressState__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
}
