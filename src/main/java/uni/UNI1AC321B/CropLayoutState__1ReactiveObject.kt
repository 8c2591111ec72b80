/*
 * Gives CropLayoutState__1 the same proxying as the four-field state. Reads of baseWidth and
 * baseHeight go through _tRG with the wrapper's readonly and shallow flags. Writes are gated by
 * __v_canSet, applied to __v_raw and then reported to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The constructor arguments only seed inherited fields; the overridden properties always use
 * __v_raw.
 */
class CropLayoutState__1ReactiveObject(__v_raw: CropLayoutState__1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : CropLayoutState__1(__v_raw.baseWidth, __v_raw.baseHeight), IUTSReactive<CropLayoutState__1> {
    override var __v_raw: CropLayoutState__1
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init{
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone wraps the same raw object, so both wrappers see each other's writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CropLayoutState__1ReactiveObject {
        return CropLayoutState__1ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var baseWidth: Number
        get() {
            return _tRG(this.__v_raw, "baseWidth", this.__v_raw.baseWidth, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("baseWidth")) {
                return
            }
            val rawKey = this.__v_raw.baseWidth
            this.__v_raw.baseWidth = value
            _tRS(this.__v_raw, "baseWidth", rawKey, value)
        }
    override var baseHeight: Number
        get() {
            return _tRG(this.__v_raw, "baseHeight", this.__v_raw.baseHeight, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("baseHeight")) {
                return
            }
            // Saving the old height before the write is what lets _tRS receive both values; a set
            // rejected by __v_canSet returns early and changes nothing.
            val rawKey = this.__v_raw.baseHeight
            this.__v_raw.baseHeight = value
            _tRS(this.__v_raw, "baseHeight", rawKey, value)
        }
}
