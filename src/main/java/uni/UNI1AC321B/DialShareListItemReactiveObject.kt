/*
 * Wraps a DialShareListItem so that every field read and write goes through the uni-app reactive
 * hooks. Each getter takes the current value from __v_raw and passes it to _tRG with the field's
 * key and the readonly and shallow flags, then casts the result back to the field's type. Each
 * setter first asks __v_canSet about that key, then saves the old value, writes the new one onto
 * __v_raw and reports the key, old value and new value to _tRS. __v_raw is the state that matters:
 * the getters never read values stored in the wrapper itself, and __v_clone builds more wrappers
 * over the same raw item.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Being both a DialShareListItem and an IUTSReactive over one, an instance can be passed wherever
 * a plain item is expected while still routing access through __v_raw.
 */
class DialShareListItemReactiveObject : DialShareListItem, IUTSReactive<DialShareListItem> {
    /**
     * The wrapped item that every getter reads from and every setter writes to; wrappers made by
     * __v_clone hold this same reference.
     */
    override var __v_raw: DialShareListItem
    /**
     * Passed to _tRG on every read, so changing it later affects all subsequent reads of every
     * field.
     */
    override var __v_isReadonly: Boolean
    /**
     * Also passed to _tRG on every read, alongside the readonly flag.
     */
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The super call copies every field of __v_raw into the base class, but the overriding getters
     * below read __v_raw directly, so those copied base values are not what callers see.
     */
    constructor(__v_raw: DialShareListItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(_id = __v_raw._id, archive_key = __v_raw.archive_key, title = __v_raw.title, description = __v_raw.description, topics = __v_raw.topics, type = __v_raw.type, type_text = __v_raw.type_text, review_status = __v_raw.review_status, review_reason = __v_raw.review_reason, is_public = __v_raw.is_public, is_deleted = __v_raw.is_deleted, author_id = __v_raw.author_id, author = __v_raw.author, images = __v_raw.images, created_at = __v_raw.created_at, createdAtTs = __v_raw.createdAtTs, update_time = __v_raw.update_time, review_time = __v_raw.review_time, like_count = __v_raw.like_count, favorite_count = __v_raw.favorite_count, download_count = __v_raw.download_count, is_liked = __v_raw.is_liked, is_favorited = __v_raw.is_favorited) {
        // Must be set before any getter or setter runs, because every accessor dereferences
        // __v_raw.
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper with new flags over the same __v_raw, so a write through either wrapper
     * is seen by the other; for example, setting title to "B" on the clone makes the original's
     * title getter also read "B".
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialShareListItemReactiveObject {
        return DialShareListItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var _id: String
        get() {
            // The raw value is handed to _tRG together with the key and flags, and whatever _tRG
            // returns is cast to String, so a result of another type would throw
            // ClassCastException at this cast.
            return _tRG(__v_raw, "_id" as String, __v_raw._id, __v_isReadonly, __v_isShallow) as String
        }
        set(_id) {
             
            // When __v_canSet rejects the key, the setter returns early, leaving __v_raw unchanged
            // and never calling _tRS.
            if (!__v_canSet("_id")) {
                return 
            }
            // The old value is captured before the write so _tRS can receive both values; for
            // example, changing _id from "a1" to "b2" stores "a1" here, writes "b2", then calls
            // _tRS(raw, "_id", "a1", "b2").
            val old__id = __v_raw._id
            __v_raw._id = _id
            // _tRS runs only after __v_raw already holds the new value, so anything it triggers
            // that reads the field sees the updated one.
            _tRS(__v_raw, "_id" as String, old__id, _id)
        }
    override var archive_key: String
        get() {
            return _tRG(__v_raw, "archive_key" as String, __v_raw.archive_key, __v_isReadonly, __v_isShallow) as String
        }
        set(archive_key) {
             
            if (!__v_canSet("archive_key")) {
                return 
            }
            val old_archive_key = __v_raw.archive_key
            __v_raw.archive_key = archive_key
            _tRS(__v_raw, "archive_key" as String, old_archive_key, archive_key)
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title" as String, __v_raw.title, __v_isReadonly, __v_isShallow) as String
        }
        set(title) {
             
            if (!__v_canSet("title")) {
                return 
            }
            val old_title = __v_raw.title
            __v_raw.title = title
            _tRS(__v_raw, "title" as String, old_title, title)
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description" as String, __v_raw.description, __v_isReadonly, __v_isShallow) as String
        }
        set(description) {
             
            if (!__v_canSet("description")) {
                return 
            }
            val old_description = __v_raw.description
            __v_raw.description = description
            _tRS(__v_raw, "description" as String, old_description, description)
        }
    override var topics: UTSArray<String>
        get() {
            // Because of type erasure, this cast checks only that the result is a UTSArray, not
            // that its elements are Strings; a wrong element type would fail later, where an
            // element is used.
            return _tRG(__v_raw, "topics" as String, __v_raw.topics, __v_isReadonly, __v_isShallow) as UTSArray<String>
        }
        set(topics) {
             
            if (!__v_canSet("topics")) {
                return 
            }
            val old_topics = __v_raw.topics
            // The whole array reference is replaced; editing elements of the existing array does
            // not pass through this setter or call _tRS.
            __v_raw.topics = topics
            _tRS(__v_raw, "topics" as String, old_topics, topics)
        }
    override var type: Number
        get() {
            // Number is the general numeric type, so whatever numeric value _tRG returns passes
            // this cast without being converted.
            return _tRG(__v_raw, "type" as String, __v_raw.type, __v_isReadonly, __v_isShallow) as Number
        }
        set(type) {
             
            if (!__v_canSet("type")) {
                return 
            }
            val old_type = __v_raw.type
            // A permission check, a capture of the old value, the write and the _tRS report run in
            // the same order in every setter of this class.
            __v_raw.type = type
            _tRS(__v_raw, "type" as String, old_type, type)
        }
    override var type_text: String
        get() {
            return _tRG(__v_raw, "type_text" as String, __v_raw.type_text, __v_isReadonly, __v_isShallow) as String
        }
        set(type_text) {
             
            if (!__v_canSet("type_text")) {
                return 
            }
            val old_type_text = __v_raw.type_text
            __v_raw.type_text = type_text
            _tRS(__v_raw, "type_text" as String, old_type_text, type_text)
        }
    override var review_status: Number
        get() {
            return _tRG(__v_raw, "review_status" as String, __v_raw.review_status, __v_isReadonly, __v_isShallow) as Number
        }
        set(review_status) {
             
            if (!__v_canSet("review_status")) {
                return 
            }
            val old_review_status = __v_raw.review_status
            __v_raw.review_status = review_status
            _tRS(__v_raw, "review_status" as String, old_review_status, review_status)
        }
    override var review_reason: String
        get() {
            return _tRG(__v_raw, "review_reason" as String, __v_raw.review_reason, __v_isReadonly, __v_isShallow) as String
        }
        set(review_reason) {
             
            if (!__v_canSet("review_reason")) {
                return 
            }
            val old_review_reason = __v_raw.review_reason
            __v_raw.review_reason = review_reason
            _tRS(__v_raw, "review_reason" as String, old_review_reason, review_reason)
        }
    override var is_public: Boolean
        get() {
            // As with the other fields, the raw Boolean is routed through _tRG instead of being
            // returned directly.
            return _tRG(__v_raw, "is_public" as String, __v_raw.is_public, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(is_public) {
             
            if (!__v_canSet("is_public")) {
                return 
            }
            val old_is_public = __v_raw.is_public
            __v_raw.is_public = is_public
            _tRS(__v_raw, "is_public" as String, old_is_public, is_public)
        }
    override var is_deleted: Boolean
        get() {
            return _tRG(__v_raw, "is_deleted" as String, __v_raw.is_deleted, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(is_deleted) {
             
            if (!__v_canSet("is_deleted")) {
                return 
            }
            val old_is_deleted = __v_raw.is_deleted
            __v_raw.is_deleted = is_deleted
            _tRS(__v_raw, "is_deleted" as String, old_is_deleted, is_deleted)
        }
    override var author_id: String
        get() {
            return _tRG(__v_raw, "author_id" as String, __v_raw.author_id, __v_isReadonly, __v_isShallow) as String
        }
        set(author_id) {
             
            if (!__v_canSet("author_id")) {
                return 
            }
            val old_author_id = __v_raw.author_id
            __v_raw.author_id = author_id
            _tRS(__v_raw, "author_id" as String, old_author_id, author_id)
        }
    override var author: DialShareAuthor
        get() {
            // The author object is returned through _tRG like a scalar field; whether nested
            // fields become reactive depends on what _tRG does with the shallow flag.
            return _tRG(__v_raw, "author" as String, __v_raw.author, __v_isReadonly, __v_isShallow) as DialShareAuthor
        }
        set(author) {
             
            if (!__v_canSet("author")) {
                return 
            }
            val old_author = __v_raw.author
            // Only the author reference is swapped; changes made inside the old author object are
            // not reported by this setter.
            __v_raw.author = author
            _tRS(__v_raw, "author" as String, old_author, author)
        }
    override var images: UTSArray<DialShareImage>
        get() {
            // As with topics, only the UTSArray part of this cast is checked at run time.
            return _tRG(__v_raw, "images" as String, __v_raw.images, __v_isReadonly, __v_isShallow) as UTSArray<DialShareImage>
        }
        set(images) {
             
            if (!__v_canSet("images")) {
                return 
            }
            val old_images = __v_raw.images
            // Replacing the images list reports the old list and the new list to _tRS under the
            // key "images".
            __v_raw.images = images
            _tRS(__v_raw, "images" as String, old_images, images)
        }
    override var created_at: String
        get() {
            return _tRG(__v_raw, "created_at" as String, __v_raw.created_at, __v_isReadonly, __v_isShallow) as String
        }
        set(created_at) {
             
            if (!__v_canSet("created_at")) {
                return 
            }
            val old_created_at = __v_raw.created_at
            __v_raw.created_at = created_at
            _tRS(__v_raw, "created_at" as String, old_created_at, created_at)
        }
    override var createdAtTs: Number
        get() {
            // The timestamp is stored and returned as Number, kept apart from the created_at
            // string; this setter does not update created_at to match.
            return _tRG(__v_raw, "createdAtTs" as String, __v_raw.createdAtTs, __v_isReadonly, __v_isShallow) as Number
        }
        set(createdAtTs) {
             
            if (!__v_canSet("createdAtTs")) {
                return 
            }
            val old_createdAtTs = __v_raw.createdAtTs
            __v_raw.createdAtTs = createdAtTs
            _tRS(__v_raw, "createdAtTs" as String, old_createdAtTs, createdAtTs)
        }
    override var update_time: String
        get() {
            return _tRG(__v_raw, "update_time" as String, __v_raw.update_time, __v_isReadonly, __v_isShallow) as String
        }
        set(update_time) {
             
            if (!__v_canSet("update_time")) {
                return 
            }
            val old_update_time = __v_raw.update_time
            __v_raw.update_time = update_time
            _tRS(__v_raw, "update_time" as String, old_update_time, update_time)
        }
    override var review_time: String
        get() {
            return _tRG(__v_raw, "review_time" as String, __v_raw.review_time, __v_isReadonly, __v_isShallow) as String
        }
        set(review_time) {
             
            if (!__v_canSet("review_time")) {
                return 
            }
            val old_review_time = __v_raw.review_time
            __v_raw.review_time = review_time
            _tRS(__v_raw, "review_time" as String, old_review_time, review_time)
        }
    override var like_count: Number
        get() {
            return _tRG(__v_raw, "like_count" as String, __v_raw.like_count, __v_isReadonly, __v_isShallow) as Number
        }
        set(like_count) {
             
            if (!__v_canSet("like_count")) {
                return 
            }
            val old_like_count = __v_raw.like_count
            // Counter fields are written as given, with no range or sign check; a negative
            // like_count would be stored and reported as is.
            __v_raw.like_count = like_count
            _tRS(__v_raw, "like_count" as String, old_like_count, like_count)
        }
    override var favorite_count: Number
        get() {
            return _tRG(__v_raw, "favorite_count" as String, __v_raw.favorite_count, __v_isReadonly, __v_isShallow) as Number
        }
        set(favorite_count) {
             
            if (!__v_canSet("favorite_count")) {
                return 
            }
            val old_favorite_count = __v_raw.favorite_count
            __v_raw.favorite_count = favorite_count
            _tRS(__v_raw, "favorite_count" as String, old_favorite_count, favorite_count)
        }
    override var download_count: Number
        get() {
            return _tRG(__v_raw, "download_count" as String, __v_raw.download_count, __v_isReadonly, __v_isShallow) as Number
        }
        set(download_count) {
             
            if (!__v_canSet("download_count")) {
                return 
            }
            val old_download_count = __v_raw.download_count
            __v_raw.download_count = download_count
            // download_count follows the same steps as the other counters, with no check against
            // its old value.
            _tRS(__v_raw, "download_count" as String, old_download_count, download_count)
        }
    override var is_liked: Boolean
        get() {
            return _tRG(__v_raw, "is_liked" as String, __v_raw.is_liked, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(is_liked) {
             
            if (!__v_canSet("is_liked")) {
                return 
            }
            val old_is_liked = __v_raw.is_liked
            __v_raw.is_liked = is_liked
            // Both the previous and new flag are reported even when they are equal, since no
            // equality check happens before _tRS.
            _tRS(__v_raw, "is_liked" as String, old_is_liked, is_liked)
        }
    override var is_favorited: Boolean
        get() {
            return _tRG(__v_raw, "is_favorited" as String, __v_raw.is_favorited, __v_isReadonly, __v_isShallow) as Boolean
        }
        set(is_favorited) {
             
            if (!__v_canSet("is_favorited")) {
                return 
            }
            val old_is_favorited = __v_raw.is_favorited
            __v_raw.is_favorited = is_favorited
            // This is the last field handled; a field added to DialShareListItem needs its own
            // override here, or reads and writes of it bypass _tRG, _tRS and __v_raw.
            _tRS(__v_raw, "is_favorited" as String, old_is_favorited, is_favorited)
        }
}
