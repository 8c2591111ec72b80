/*
 * Wraps a GiftGroupEntry so that every read and write of category, slot and files goes through the
 * reactive helpers. Each getter passes the raw field value, its key and the readonly and shallow
 * flags to _tRG. Each setter checks __v_canSet, stores the value on the wrapped object, then
 * passes the old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The raw object's current values go to the superclass constructor, but the accessors below read
 * and write __v_raw instead, so those copies are not what callers see.
 */
class GiftGroupEntryReactiveObject(__v_raw: GiftGroupEntry, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftGroupEntry(__v_raw.category, __v_raw.slot, __v_raw.files), IUTSReactive<GiftGroupEntry> {
    override var __v_raw: GiftGroupEntry
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    open override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftGroupEntryReactiveObject {
        return GiftGroupEntryReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    open override var category: String
        get() {
            return _tRG(__v_raw, "category", __v_raw.category, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently and _tRS is
            // never called.
            if (this.__v_canSet("category")) {
                // The old value is read before the write so that _tRS receives both the previous
                // and the new value.
                val oldValue = __v_raw.category
                __v_raw.category = value
                _tRS(__v_raw, "category", oldValue, value)
            }
            return
        }
    open override var slot: Number
        get() {
            return _tRG(__v_raw, "slot", __v_raw.slot, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("slot")) {
                val oldValue = __v_raw.slot
                __v_raw.slot = value
                _tRS(__v_raw, "slot", oldValue, value)
            }
            return
        }
    open override var files: UTSArray<GiftFileEntry>
        get() {
            return _tRG(__v_raw, "files", __v_raw.files, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (this.__v_canSet("files")) {
                val oldValue = __v_raw.files
                __v_raw.files = value
                _tRS(__v_raw, "files", oldValue, value)
            }
            return
        }
}
