/*
 * Holds red, green, blue and alpha Number components in a class that the reactive system can wrap
 * through __v_create.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

internal open class RGBA (
    @JsonNotNull
    open var r: Number,
    @JsonNotNull
    open var g: Number,
    @JsonNotNull
    open var b: Number,
    @JsonNotNull
    open var a: Number,
): UTSReactiveObject() {
    /**
     * Passes this same instance as the raw target, with the three flags unchanged, to
     * RGBAReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RGBAReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
