/*
 * Wraps a ReceivedGiftItem as a reactive view. Each of the twelve properties it overrides is
 * routed to the wrapped raw item. Reads go through _tRG with the readonly and shallow flags.
 * Writes go through __v_canSet, then the raw field, then _tRS. A wrapper and its clones share one
 * raw item, so a write through any of them shows in all.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass constructor receives a copy of the raw item's values, but the accessors below
 * never use those inherited copies; they always go to __v_raw.
 */
class ReceivedGiftItemReactiveObject(__v_raw: ReceivedGiftItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReceivedGiftItem(__v_raw.id, __v_raw.mac, __v_raw.title, __v_raw.note, __v_raw.ver, __v_raw.fileCount, __v_raw.totalBytes, __v_raw.state, __v_raw.groupCount, __v_raw.categoryText, __v_raw.createdAt, __v_raw.deliveredAt), IUTSReactive<ReceivedGiftItem> {
    /**
     * __v_raw is mutable, so reassigning it points every accessor of this wrapper at another item,
     * while clones made earlier keep the old one.
     */
    override var __v_raw: ReceivedGiftItem = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The clone wraps this.__v_raw rather than this wrapper, so wrappers never stack: a readonly
     * clone of a writable wrapper points straight at the same underlying item.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReceivedGiftItemReactiveObject {
        return ReceivedGiftItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Every property reads the same way: the raw field's current value and its key go to _tRG with
     * both flags, and callers see whatever _tRG returns.
     */
    override var id: String
        get() = _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped without error: the raw item
            // keeps its value and _tRS is not called.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write; otherwise _tRS would receive the new
            // value twice.
            val oldValue = __v_raw.id
            __v_raw.id = value
            // _tRS runs after the raw field is updated, so a read through any wrapper of this item
            // at that point already returns the new value.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var mac: String
        get() = _tRG(__v_raw, "mac", __v_raw.mac, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("mac")) {
                return
            }
            val oldValue = __v_raw.mac
            __v_raw.mac = value
            _tRS(__v_raw, "mac", oldValue, value)
        }
    override var title: String
        get() = _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
    override var note: String
        get() = _tRG(__v_raw, "note", __v_raw.note, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("note")) {
                return
            }
            val oldValue = __v_raw.note
            __v_raw.note = value
            _tRS(__v_raw, "note", oldValue, value)
        }
    override var ver: Number
        get() = _tRG(__v_raw, "ver", __v_raw.ver, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("ver")) {
                return
            }
            val oldValue = __v_raw.ver
            __v_raw.ver = value
            _tRS(__v_raw, "ver", oldValue, value)
        }
    override var fileCount: Number
        get() = _tRG(__v_raw, "fileCount", __v_raw.fileCount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("fileCount")) {
                return
            }
            val oldValue = __v_raw.fileCount
            __v_raw.fileCount = value
            _tRS(__v_raw, "fileCount", oldValue, value)
        }
    override var totalBytes: Number
        get() = _tRG(__v_raw, "totalBytes", __v_raw.totalBytes, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("totalBytes")) {
                return
            }
            val oldValue = __v_raw.totalBytes
            __v_raw.totalBytes = value
            _tRS(__v_raw, "totalBytes", oldValue, value)
        }
    override var state: Number
        get() = _tRG(__v_raw, "state", __v_raw.state, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("state")) {
                return
            }
            val oldValue = __v_raw.state
            __v_raw.state = value
            _tRS(__v_raw, "state", oldValue, value)
        }
    override var groupCount: Number
        get() = _tRG(__v_raw, "groupCount", __v_raw.groupCount, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("groupCount")) {
                return
            }
            val oldValue = __v_raw.groupCount
            __v_raw.groupCount = value
            _tRS(__v_raw, "groupCount", oldValue, value)
        }
    override var categoryText: String
        get() = _tRG(__v_raw, "categoryText", __v_raw.categoryText, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("categoryText")) {
                return
            }
            val oldValue = __v_raw.categoryText
            __v_raw.categoryText = value
            _tRS(__v_raw, "categoryText", oldValue, value)
        }
    override var createdAt: Number
        get() = _tRG(__v_raw, "createdAt", __v_raw.createdAt, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("createdAt")) {
                return
            }
            val oldValue = __v_raw.createdAt
            __v_raw.createdAt = value
            _tRS(__v_raw, "createdAt", oldValue, value)
        }
    /**
     * A property not overridden here would be read from the copy taken at construction instead of
     * from __v_raw, so each new field needs an override in this same pattern.
     */
    override var deliveredAt: Number
        get() = _tRG(__v_raw, "deliveredAt", __v_raw.deliveredAt, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("deliveredAt")) {
                return
            }
            val oldValue = __v_raw.deliveredAt
            __v_raw.deliveredAt = value
            _tRS(__v_raw, "deliveredAt", oldValue, value)
        }
}
