/*
 * Proxies a CropLayoutState so its four numeric fields are tracked. Getters return _tRG's result
 * for the raw value together with the wrapper's readonly and shallow flags. Setters check
 * __v_canSet, update the raw object, then call _tRS with the key, the old value and the new value.
 * The raw CropLayoutState is the single store of values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Values passed to the CropLayoutState constructor only seed the inherited fields; the overrides
 * below bypass them and go to __v_raw.
 */
class CropLayoutStateReactiveObject(__v_raw: CropLayoutState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : CropLayoutState(__v_raw.baseWidth, __v_raw.baseHeight, __v_raw.sourceWidth, __v_raw.sourceHeight), IUTSReactive<CropLayoutState> {
    override var __v_raw: CropLayoutState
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
     * Clones share __v_raw, so changing the flags never copies state.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CropLayoutStateReactiveObject {
        return CropLayoutStateReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var baseWidth: Number
        get() {
            return _tRG(this.__v_raw, "baseWidth", this.__v_raw.baseWidth, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("baseWidth")) {
                return
            }
            // For example, setting baseWidth from 300 to 320 first saves 300, writes 320 to the
            // raw object and then hands 300 and 320 to _tRS; a set refused by __v_canSet leaves
            // 300 untouched.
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
            val rawKey = this.__v_raw.baseHeight
            this.__v_raw.baseHeight = value
            _tRS(this.__v_raw, "baseHeight", rawKey, value)
        }
    override var sourceWidth: Number
        get() {
            return _tRG(this.__v_raw, "sourceWidth", this.__v_raw.sourceWidth, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sourceWidth")) {
                return
            }
            val rawKey = this.__v_raw.sourceWidth
            this.__v_raw.sourceWidth = value
            _tRS(this.__v_raw, "sourceWidth", rawKey, value)
        }
    override var sourceHeight: Number
        get() {
            return _tRG(this.__v_raw, "sourceHeight", this.__v_raw.sourceHeight, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sourceHeight")) {
                return
            }
            val rawKey = this.__v_raw.sourceHeight
            this.__v_raw.sourceHeight = value
            _tRS(this.__v_raw, "sourceHeight", rawKey, value)
        }
}
