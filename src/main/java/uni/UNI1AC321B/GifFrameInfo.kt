/*
 * Holds one frame's index, path and delay as a reactive object whose three fields are marked
 * @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GifFrameInfo : UTSReactiveObject {
    @JsonNotNull
    open var index: Number;
    @JsonNotNull
    open var path: String;
    @JsonNotNull
    open var delayMs: Number;
    constructor(@JsonNotNull index: Number, @JsonNotNull path: String, @JsonNotNull delayMs: Number) : super() {
        this.index = index
        this.path = path
        this.delayMs = delayMs
    }
    /**
     * Wraps this very instance rather than a copy, so writes through the wrapper change this
     * object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GifFrameInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
