/*
 * Reactive proxy over a FeedbackAttachment. It keeps the raw object and the readonly, shallow and
 * skip flags from construction. Reads of id, path, type and size go through _tRG with those flags.
 * Writes are checked by __v_canSet, stored on the raw object, then reported with the previous and
 * new value via _tRS. Several proxies with different flags can share one raw object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The raw values passed to the superclass constructor are not used afterwards; all four properties
 * are overridden to go through __v_raw.
 */
class FeedbackAttachmentReactiveObject(__v_raw: FeedbackAttachment, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedbackAttachment(__v_raw.id, __v_raw.path, __v_raw.type, __v_raw.size), IUTSReactive<FeedbackAttachment> {
    override var __v_raw: FeedbackAttachment;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    init {
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * The flags change but the raw object does not, so the clone and the original see each other's
     * writes.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedbackAttachmentReactiveObject {
        return FeedbackAttachmentReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var id: Number
        get() {
            // Reads from the raw object, not from the superclass copy made at construction.
            return _tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            // When __v_canSet refuses "id", the assignment is ignored without error and nothing is
            // reported.
            if (!this.__v_canSet("id")) {
                return;
            }
            // The old value is captured before the write so that _tRS receives both the before and
            // after values.
            val oldValue = this.__v_raw.id;
            this.__v_raw.id = value;
            _tRS(this.__v_raw, "id", oldValue, value);
        }
    override var path: String
        get() {
            return _tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("path")) {
                return;
            }
            val oldValue = this.__v_raw.path;
            this.__v_raw.path = value;
            _tRS(this.__v_raw, "path", oldValue, value);
        }
    override var type: String
        get() {
            return _tRG(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("type")) {
                return;
            }
            val oldValue = this.__v_raw.type;
            this.__v_raw.type = value;
            _tRS(this.__v_raw, "type", oldValue, value);
        }
    override var size: Number
        get() {
            // The same read path as id, path and type, with the key "size".
            return _tRG(this.__v_raw, "size", this.__v_raw.size, this.__v_isReadonly, this.__v_isShallow);
        }
        set(value) {
            if (!this.__v_canSet("size")) {
                return;
            }
            val oldValue = this.__v_raw.size;
            this.__v_raw.size = value;
            _tRS(this.__v_raw, "size", oldValue, value);
        }
}
