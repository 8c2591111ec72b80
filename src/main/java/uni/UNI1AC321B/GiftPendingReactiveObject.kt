/*
 * Wraps a GiftPending so that each of its eleven properties is read and written through the
 * uni-app reactivity hooks rather than through the wrapper's own fields. Every getter hands the
 * value to _tRG, together with the wrapped raw object, the key and the readonly and shallow flags.
 * Every setter first asks __v_canSet, then writes the raw object and reports the old and new value
 * to _tRS. __v_clone yields more views of the same raw object that carry different flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass is built from a snapshot of the raw object's current values, but every overridden
 * property below reads and writes __v_raw instead. The raw instance is therefore what these
 * accessors see and change, and the superclass copies are never consulted by them.
 */
class GiftPendingReactiveObject(__v_raw: uni.UNI1AC321B.GiftPending, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : GiftPending(__v_raw.hasGift, __v_raw.id, __v_raw.mac, __v_raw.ver, __v_raw.title, __v_raw.note, __v_raw.totalBytes, __v_raw.fileCount, __v_raw.groupCount, __v_raw.categoryText, __v_raw.createdAt), IUTSReactive<GiftPending> {
    override var __v_raw: GiftPending
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * __v_raw and the flags are assigned only here, after the GiftPending superclass constructor
     * has finished.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper around the same raw object with the given flags. Both wrappers share
     * __v_raw, so a write through either one changes the same GiftPending.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftPendingReactiveObject {
        return GiftPendingReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The getter passes _tRG the raw object, the key, the current raw value and both flags, and
     * callers see whatever _tRG returns.
     */
    override var hasGift: Boolean
        get() = _tRG(__v_raw, "hasGift", __v_raw.hasGift, __v_isReadonly, __v_isShallow)
        set(value) {
            // If __v_canSet rejects the key, the assignment is dropped silently: the raw field
            // keeps its value and _tRS is not called.
            if (__v_canSet("hasGift")) {
                // The old value has to be captured before the write, since _tRS receives both
                // values. For example, setting hasGift from false to true calls _tRS(raw,
                // "hasGift", false, true).
                val rawValue = __v_raw.hasGift
                __v_raw.hasGift = value
                _tRS(__v_raw, "hasGift", rawValue, value)
            }
        }
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("id")) {
                val rawValue = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", rawValue, value)
            }
        }
    override var mac: String
        get() = _tRG(__v_raw, "mac", __v_raw.mac, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("mac")) {
                val rawValue = __v_raw.mac
                __v_raw.mac = value
                _tRS(__v_raw, "mac", rawValue, value)
            }
        }
    override var ver: Number
        get() = _tRG(__v_raw, "ver", __v_raw.ver, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("ver")) {
                val rawValue = __v_raw.ver
                __v_raw.ver = value
                _tRS(__v_raw, "ver", rawValue, value)
            }
        }
    override var title: String
        get() = _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("title")) {
                val rawValue = __v_raw.title
                __v_raw.title = value
                _tRS(__v_raw, "title", rawValue, value)
            }
        }
    override var note: String
        get() = _tRG(__v_raw, "note", __v_raw.note, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("note")) {
                val rawValue = __v_raw.note
                __v_raw.note = value
                _tRS(__v_raw, "note", rawValue, value)
            }
        }
    override var totalBytes: Number
        get() = _tRG(__v_raw, "totalBytes", __v_raw.totalBytes, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("totalBytes")) {
                // Numeric fields follow the same pattern: changing totalBytes from 1024 to 2048
                // passes 1024 to _tRS as the old value and 2048 as the new one.
                val rawValue = __v_raw.totalBytes
                __v_raw.totalBytes = value
                _tRS(__v_raw, "totalBytes", rawValue, value)
            }
        }
    override var fileCount: Number
        get() = _tRG(__v_raw, "fileCount", __v_raw.fileCount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("fileCount")) {
                val rawValue = __v_raw.fileCount
                __v_raw.fileCount = value
                _tRS(__v_raw, "fileCount", rawValue, value)
            }
        }
    override var groupCount: Number
        get() = _tRG(__v_raw, "groupCount", __v_raw.groupCount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("groupCount")) {
                val rawValue = __v_raw.groupCount
                __v_raw.groupCount = value
                _tRS(__v_raw, "groupCount", rawValue, value)
            }
        }
    override var categoryText: String
        get() = _tRG(__v_raw, "categoryText", __v_raw.categoryText, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("categoryText")) {
                val rawValue = __v_raw.categoryText
                __v_raw.categoryText = value
                _tRS(__v_raw, "categoryText", rawValue, value)
            }
        }
    override var createdAt: Number
        get() = _tRG(__v_raw, "createdAt", __v_raw.createdAt, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("createdAt")) {
                val rawValue = __v_raw.createdAt
                // The write comes before _tRS, so when _tRS runs the raw createdAt already holds
                // the new value.
                __v_raw.createdAt = value
                _tRS(__v_raw, "createdAt", rawValue, value)
            }
        }
}
