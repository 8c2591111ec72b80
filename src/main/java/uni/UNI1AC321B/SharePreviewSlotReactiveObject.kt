/*
 * Presents a SharePreviewSlot through a wrapper that forwards every field read and write to the
 * raw instance in __v_raw. Reads go through _tRG with the wrapper's readonly and shallow flags.
 * Writes first ask __v_canSet, then change the raw field and report the old and new value to _tRS.
 * __v_clone gives another wrapper over the same raw object with different flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass gets the raw field values only once, at construction; the accessors below read
 * and write __v_raw instead.
 */
class SharePreviewSlotReactiveObject(override var __v_raw: SharePreviewSlot, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : SharePreviewSlot(__v_raw.key, __v_raw.label, __v_raw.path, __v_raw.isEmt), IUTSReactive<SharePreviewSlot> {
    override var __v_isReadonly: Boolean = false
    override var __v_isShallow: Boolean = false
    override var __v_skip: Boolean = false
    /**
     * The constructor parameters shadow the overridden flags, so they are copied here; without
     * this step every wrapper would keep the false defaults.
     */
    init{
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SharePreviewSlotReactiveObject {
        return SharePreviewSlotReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var key: String
        get() = _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        set(value) {
            // A refused write returns silently: the raw key stays unchanged and _tRS is not
            // called.
            if (!__v_canSet("key")) {
                return
            }
            // The old value is captured before the assignment so that _tRS receives both the
            // previous and the new key.
            val oldValue = __v_raw.key
            __v_raw.key = value
            _tRS(__v_raw, "key", oldValue, value)
        }
    override var label: String
        get() = _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            val oldValue = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", oldValue, value)
        }
    override var path: String
        get() = _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("path")) {
                return
            }
            val oldValue = __v_raw.path
            __v_raw.path = value
            _tRS(__v_raw, "path", oldValue, value)
        }
    override var isEmt: Boolean
        get() = _tRG(__v_raw, "isEmt", __v_raw.isEmt, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("isEmt")) {
                return
            }
            val oldValue = __v_raw.isEmt
            __v_raw.isEmt = value
            _tRS(__v_raw, "isEmt", oldValue, value)
        }
}
