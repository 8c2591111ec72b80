/*
 * Wraps an AnimationDialCropRect so that reads and writes of x, y, width and height go to the raw
 * object kept in __v_raw. The superclass constructor receives copies of the raw values, but the
 * overridden accessors never read those copies, only __v_raw. A getter returns its value through
 * _tRG together with the readonly and shallow flags. A setter first asks __v_canSet, then writes
 * the raw field and passes the old and new value to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class AnimationDialCropRectReactiveObject (
    override var __v_raw: AnimationDialCropRect,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : AnimationDialCropRect(__v_raw.x, __v_raw.y, __v_raw.width, __v_raw.height), IUTSReactive<AnimationDialCropRect> {
    /**
     * The clone shares the same __v_raw, so a write through either wrapper changes one rectangle.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AnimationDialCropRectReactiveObject {
        return AnimationDialCropRectReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var x: Number
        get() {
            return _tRG(__v_raw, "x", __v_raw.x, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the write is dropped and the raw x keeps its value.
            if (!__v_canSet("x")) {
                return
            }
            // The old value is read before the assignment so _tRS can get both values; for
            // example, x going from 10 to 25 passes 10 and 25.
            val __v_oldValue = __v_raw.x
            __v_raw.x = value
            _tRS(__v_raw, "x", __v_oldValue, value)
        }
    override var y: Number
        get() {
            return _tRG(__v_raw, "y", __v_raw.y, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("y")) {
                return
            }
            val __v_oldValue = __v_raw.y
            __v_raw.y = value
            _tRS(__v_raw, "y", __v_oldValue, value)
        }
    override var width: Number
        get() {
            return _tRG(__v_raw, "width", __v_raw.width, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("width")) {
                return
            }
            val __v_oldValue = __v_raw.width
            __v_raw.width = value
            _tRS(__v_raw, "width", __v_oldValue, value)
        }
    override var height: Number
        get() {
            return _tRG(__v_raw, "height", __v_raw.height, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("height")) {
                return
            }
            val __v_oldValue = __v_raw.height
            __v_raw.height = value
            _tRS(__v_raw, "height", __v_oldValue, value)
        }
}
