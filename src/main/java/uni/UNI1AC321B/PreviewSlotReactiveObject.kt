/*
 * Reactive wrapper for PreviewSlot. It reads its four properties from the wrapped raw slot through
 * _tRG. On writes, __v_canSet is checked, the raw slot is changed, and _tRS is told the old and
 * new values. The readonly, shallow and skip flags live on the wrapper, not on the slot.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The constructor values passed up are copies used only to build the superclass. The overridden
 * accessors always go back to __v_raw.
 */
internal class PreviewSlotReactiveObject(__v_raw: PreviewSlot, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : PreviewSlot(__v_raw.key, __v_raw.label, __v_raw.path, __v_raw.isEmt), IUTSReactive<PreviewSlot> {
    override var __v_raw: PreviewSlot
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    /**
     * Makes another wrapper over the same raw slot with new flags, so both views share one set of
     * field values.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PreviewSlotReactiveObject {
        return PreviewSlotReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var key: String
        get() {
            return _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A write that __v_canSet rejects returns at once, leaving the raw key unchanged and
            // sending no notification.
            if (!__v_canSet("key")) return
            // Captured before the raw field changes so that _tRS receives the previous key.
            var oldValue = __v_raw.key
            __v_raw.key = value
            _tRS(__v_raw, "key", oldValue, value)
        }
    override var label: String
        get() {
            return _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("label")) return
            var oldValue = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", oldValue, value)
        }
    override var path: String
        get() {
            return _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("path")) return
            var oldValue = __v_raw.path
            __v_raw.path = value
            _tRS(__v_raw, "path", oldValue, value)
        }
    override var isEmt: Boolean
        get() {
            // isEmt goes through _tRG like the string fields, so a readonly or shallow wrapper
            // treats it the same way.
            return _tRG(__v_raw, "isEmt", __v_raw.isEmt, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isEmt")) return
            var oldValue = __v_raw.isEmt
            __v_raw.isEmt = value
            _tRS(__v_raw, "isEmt", oldValue, value)
        }
    /**
     * Assigns the wrapper's flag and raw properties, which are declared above without initial
     * values.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
