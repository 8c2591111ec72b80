/*
 * Reactive view of a ManagerPreviewSlot that routes each read of key, label, path and isEmt
 * through _tRG. Each write first asks __v_canSet, then stores the value on the wrapped slot and
 * calls _tRS with the old and new value. All state lives in __v_raw, so clones made by __v_clone
 * read and write the same slot.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values handed to the superclass constructor are copies taken at creation, while the
 * accessors below always use __v_raw.
 */
internal class ManagerPreviewSlotReactiveObject(
    __v_raw: ManagerPreviewSlot,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : ManagerPreviewSlot(
    __v_raw.key,
    __v_raw.label,
    __v_raw.path,
    __v_raw.isEmt
), IUTSReactive<ManagerPreviewSlot> {
    /**
     * Swapping the raw slot redirects later access, and this setter calls no _tRS when it does.
     */
    override var __v_raw: ManagerPreviewSlot = __v_raw
        get() = field
        set(value) {
            field = value
        }
    override var __v_isReadonly: Boolean = __v_isReadonly
        get() = field
        set(value) {
            field = value
        }
    override var __v_isShallow: Boolean = __v_isShallow
        get() = field
        set(value) {
            field = value
        }
    override var __v_skip: Boolean = __v_skip
        get() = field
        set(value) {
            field = value
        }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ManagerPreviewSlotReactiveObject {
        // The new wrapper shares this wrapper's raw slot and takes only the three flags from the
        // caller.
        return ManagerPreviewSlotReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var key: String
        get() = _tRG(__v_raw, "key", __v_raw.key, __v_isReadonly, __v_isShallow)
        set(value) {
            // A refused write returns early, so the slot keeps its value and no _tRS call happens;
            // the other setters behave the same way.
            if (!__v_canSet("key")) {
                return
            }
            // The old value is captured before overwriting so _tRS can be given both values, e.g.
            // a path change from "x" to "y" passes "x" and "y".
            val _oldValue = __v_raw.key
            __v_raw.key = value
            _tRS(__v_raw, "key", _oldValue, value)
        }
    override var label: String
        get() = _tRG(__v_raw, "label", __v_raw.label, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            val _oldValue = __v_raw.label
            __v_raw.label = value
            _tRS(__v_raw, "label", _oldValue, value)
        }
    override var path: String
        get() = _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("path")) {
                return
            }
            val _oldValue = __v_raw.path
            __v_raw.path = value
            _tRS(__v_raw, "path", _oldValue, value)
        }
    override var isEmt: Boolean
        get() = _tRG(__v_raw, "isEmt", __v_raw.isEmt, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("isEmt")) {
                return
            }
            val _oldValue = __v_raw.isEmt
            __v_raw.isEmt = value
            _tRS(__v_raw, "isEmt", _oldValue, value)
        }
}
