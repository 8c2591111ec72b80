/*
 * Wraps an archive record so that every property read and write passes through the reactive
 * runtime, while the data itself stays on the wrapped raw record. Reads call _tRG with the raw
 * object, the property name, its current value and the readonly and shallow flags. Writes first
 * ask __v_canSet, then store the value on the raw record and report to _tRS. Clones and the
 * original wrapper share one raw record, so a change made through any of them is visible to all.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass constructor gets copies of the raw record's current values only to fill its
 * required parameters. Each overridden accessor below ignores those copies and goes to __v_raw
 * instead.
 */
class AnimationDialArchiveRecordReactiveObject(__v_raw: AnimationDialArchiveRecord, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : AnimationDialArchiveRecord(__v_raw.archive_key, __v_raw.created_at, __v_raw.title, __v_raw.description, __v_raw.type, __v_raw.type_text, __v_raw.dial_mode, __v_raw.review_status, __v_raw.review_reason, __v_raw.is_public, __v_raw.is_deleted, __v_raw.author_id, __v_raw.active_style_id, __v_raw.cover_image, __v_raw.count, __v_raw.published, __v_raw.images), IUTSReactive<AnimationDialArchiveRecord> {
    /**
     * This is the single backing object, so assigning another record here redirects all seventeen
     * properties at once.
     */
    override var __v_raw: AnimationDialArchiveRecord = __v_raw;
    /**
     * Returns a new wrapper over the same __v_raw with different flags, for example a readonly
     * view of a record that another wrapper can still change.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): AnimationDialArchiveRecordReactiveObject {
        return AnimationDialArchiveRecordReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var archive_key: String
        get() {
            // Reads the value from the raw record at call time, so an update made directly on the
            // raw object shows up here on the next read.
            return _tRG(__v_raw, "archive_key", __v_raw.archive_key, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            // A refused write returns silently: the raw record keeps its value and _tRS is not
            // called.
            if (!__v_canSet("archive_key")) {
                return;
            }
            // Arguments are evaluated left to right, so the old value is read before also stores
            // the new one. For example, setting archive_key from "a" to "b" gives _tRS "a" as the
            // old value and "b" as the new one, and by then the raw record already holds "b".
            _tRS(__v_raw, "archive_key", __v_raw.archive_key, value.also{ __v_raw.archive_key = it });
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("created_at")) {
                return;
            }
            _tRS(__v_raw, "created_at", __v_raw.created_at, value.also{ __v_raw.created_at = it });
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("title")) {
                return;
            }
            _tRS(__v_raw, "title", __v_raw.title, value.also{ __v_raw.title = it });
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("description")) {
                return;
            }
            _tRS(__v_raw, "description", __v_raw.description, value.also{ __v_raw.description = it });
        }
    override var type: Number
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("type")) {
                return;
            }
            _tRS(__v_raw, "type", __v_raw.type, value.also{ __v_raw.type = it });
        }
    override var type_text: String
        get() {
            return _tRG(__v_raw, "type_text", __v_raw.type_text, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("type_text")) {
                return;
            }
            _tRS(__v_raw, "type_text", __v_raw.type_text, value.also{ __v_raw.type_text = it });
        }
    override var dial_mode: String?
        get() {
            // dial_mode is nullable, so a null stored on the raw record is handed to _tRG
            // unchanged.
            return _tRG(__v_raw, "dial_mode", __v_raw.dial_mode, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("dial_mode")) {
                return;
            }
            // Assigning null here clears dial_mode on the raw record, since this setter accepts
            // the nullable type.
            _tRS(__v_raw, "dial_mode", __v_raw.dial_mode, value.also{ __v_raw.dial_mode = it });
        }
    override var review_status: Number
        get() {
            return _tRG(__v_raw, "review_status", __v_raw.review_status, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("review_status")) {
                return;
            }
            _tRS(__v_raw, "review_status", __v_raw.review_status, value.also{ __v_raw.review_status = it });
        }
    override var review_reason: String
        get() {
            return _tRG(__v_raw, "review_reason", __v_raw.review_reason, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("review_reason")) {
                return;
            }
            _tRS(__v_raw, "review_reason", __v_raw.review_reason, value.also{ __v_raw.review_reason = it });
        }
    /**
     * The base class default of false never applies to a wrapper, because the constructor passes
     * the raw record's value explicitly.
     */
    override var is_public: Boolean
        get() {
            return _tRG(__v_raw, "is_public", __v_raw.is_public, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("is_public")) {
                return;
            }
            _tRS(__v_raw, "is_public", __v_raw.is_public, value.also{ __v_raw.is_public = it });
        }
    override var is_deleted: Boolean
        get() {
            return _tRG(__v_raw, "is_deleted", __v_raw.is_deleted, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("is_deleted")) {
                return;
            }
            _tRS(__v_raw, "is_deleted", __v_raw.is_deleted, value.also{ __v_raw.is_deleted = it });
        }
    override var author_id: String
        get() {
            return _tRG(__v_raw, "author_id", __v_raw.author_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("author_id")) {
                return;
            }
            _tRS(__v_raw, "author_id", __v_raw.author_id, value.also{ __v_raw.author_id = it });
        }
    override var active_style_id: String
        get() {
            return _tRG(__v_raw, "active_style_id", __v_raw.active_style_id, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("active_style_id")) {
                return;
            }
            _tRS(__v_raw, "active_style_id", __v_raw.active_style_id, value.also{ __v_raw.active_style_id = it });
        }
    override var cover_image: String
        get() {
            return _tRG(__v_raw, "cover_image", __v_raw.cover_image, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("cover_image")) {
                return;
            }
            _tRS(__v_raw, "cover_image", __v_raw.cover_image, value.also{ __v_raw.cover_image = it });
        }
    override var count: Number
        get() {
            return _tRG(__v_raw, "count", __v_raw.count, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("count")) {
                return;
            }
            _tRS(__v_raw, "count", __v_raw.count, value.also{ __v_raw.count = it });
        }
    override var published: Boolean?
        get() {
            // Like dial_mode, published may be null, so it carries three states: null, true and
            // false.
            return _tRG(__v_raw, "published", __v_raw.published, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("published")) {
                return;
            }
            _tRS(__v_raw, "published", __v_raw.published, value.also{ __v_raw.published = it });
        }
    override var images: UTSArray<AnimationDialStyleEntry>
        get() {
            return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow);
        }
        set(value) {
            if (!__v_canSet("images")) {
                return;
            }
            // Replacing the whole array goes through the same check-then-store steps. Changes made
            // to entries inside the array do not pass through this setter.
            _tRS(__v_raw, "images", __v_raw.images, value.also{ __v_raw.images = it });
        }
}
