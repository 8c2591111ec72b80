/*
 * Wraps a ShareSourceCard so that every property read and write goes through the uni-app Vue
 * reactivity helpers instead of touching the card directly. Each getter hands __v_raw, the
 * property name, its current value and the readonly and shallow flags to _tRG. Each setter first
 * asks __v_canSet, then writes into __v_raw and reports the old and new values to _tRS. All data
 * lives in the wrapped raw card, so wrappers made by __v_clone share one set of fields and differ
 * only in their three flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass constructor gets a copy of each raw field only so the base type can be built;
 * every accessor below is overridden to read or write __v_raw, so those constructor values are not
 * what callers see.
 */
internal class ShareSourceCardReactiveObject(__v_raw: ShareSourceCard, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ShareSourceCard(__v_raw.id, __v_raw.title, __v_raw.subtitle, __v_raw.description, __v_raw.topics, __v_raw.authorName, __v_raw.authorAvatar, __v_raw.authorId, __v_raw.dateText, __v_raw.tagText, __v_raw.type, __v_raw.images, __v_raw.createdAtTs, __v_raw.likeCount, __v_raw.favoriteCount, __v_raw.downloadCount, __v_raw.isLiked, __v_raw.isFavorited, __v_raw.reviewStatus, __v_raw.reviewReason, __v_raw.reviewTimeText), IUTSReactive<ShareSourceCard> {
    /**
     * The wrapped card that holds the real data; setters change it in place, so anything else
     * holding this same card sees the changes.
     */
    override var __v_raw: ShareSourceCard
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Copies the constructor arguments into the overridden interface properties; nothing else in
     * this class assigns the three flags, so they fix how every later get and set behaves.
     */
    init {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper around the same raw card rather than a copy, so a readonly or shallow
     * view made here reads and writes the very fields this wrapper does.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShareSourceCardReactiveObject {
        return ShareSourceCardReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // Returns whatever _tRG gives back for the key; the raw value is passed in already
            // read, and the two flags let the helper choose how to expose it. Every getter below
            // follows this pattern.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns silently: the raw card keeps its
            // value and _tRS is not called, so no change is reported.
            if (__v_canSet("id") == false) {
                return
            }
            val _newVal = value
            // The old value must be read before the assignment below; read afterwards, it would
            // equal the new value and _tRS would get the same value twice.
            val _oldVal = __v_raw.id
            __v_raw.id = value
            // Reports the change only after __v_raw already holds the new value, so code that
            // reacts to the report and reads the card sees the updated field.
            _tRS(__v_raw, "id", _oldVal, _newVal)
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("title") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", _oldVal, _newVal)
        }
    override var subtitle: String
        get() {
            return _tRG(__v_raw, "subtitle", __v_raw.subtitle, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("subtitle") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.subtitle
            __v_raw.subtitle = value
            _tRS(__v_raw, "subtitle", _oldVal, _newVal)
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description", __v_raw.description, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("description") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.description
            __v_raw.description = value
            _tRS(__v_raw, "description", _oldVal, _newVal)
        }
    override var topics: UTSArray<String>
        get() {
            return _tRG(__v_raw, "topics", __v_raw.topics, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("topics") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.topics
            // Assigning a new array replaces the reference in __v_raw and _tRS receives the
            // previous array as the old value; changing elements of the returned array in place
            // never goes through this setter.
            __v_raw.topics = value
            _tRS(__v_raw, "topics", _oldVal, _newVal)
        }
    override var authorName: String
        get() {
            return _tRG(__v_raw, "authorName", __v_raw.authorName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("authorName") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.authorName
            __v_raw.authorName = value
            _tRS(__v_raw, "authorName", _oldVal, _newVal)
        }
    override var authorAvatar: String
        get() {
            return _tRG(__v_raw, "authorAvatar", __v_raw.authorAvatar, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("authorAvatar") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.authorAvatar
            __v_raw.authorAvatar = value
            _tRS(__v_raw, "authorAvatar", _oldVal, _newVal)
        }
    override var authorId: String
        get() {
            return _tRG(__v_raw, "authorId", __v_raw.authorId, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("authorId") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.authorId
            __v_raw.authorId = value
            _tRS(__v_raw, "authorId", _oldVal, _newVal)
        }
    override var dateText: String
        get() {
            return _tRG(__v_raw, "dateText", __v_raw.dateText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("dateText") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.dateText
            __v_raw.dateText = value
            _tRS(__v_raw, "dateText", _oldVal, _newVal)
        }
    override var tagText: String
        get() {
            return _tRG(__v_raw, "tagText", __v_raw.tagText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("tagText") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.tagText
            __v_raw.tagText = value
            _tRS(__v_raw, "tagText", _oldVal, _newVal)
        }
    override var type: Number
        get() {
            return _tRG(__v_raw, "type", __v_raw.type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("type") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.type
            __v_raw.type = value
            _tRS(__v_raw, "type", _oldVal, _newVal)
        }
    override var images: UTSArray<DialShareImage>
        get() {
            return _tRG(__v_raw, "images", __v_raw.images, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("images") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.images
            // Same as topics: replacing the whole list is reported, but edits to elements of the
            // list itself bypass this setter.
            __v_raw.images = value
            _tRS(__v_raw, "images", _oldVal, _newVal)
        }
    override var createdAtTs: Number
        get() {
            return _tRG(__v_raw, "createdAtTs", __v_raw.createdAtTs, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("createdAtTs") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.createdAtTs
            __v_raw.createdAtTs = value
            _tRS(__v_raw, "createdAtTs", _oldVal, _newVal)
        }
    override var likeCount: Number
        get() {
            return _tRG(__v_raw, "likeCount", __v_raw.likeCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("likeCount") == false) {
                return
            }
            val _newVal = value
            // For example, with likeCount at 3 and 4 assigned, _oldVal is 3, the raw card then
            // holds 4 and _tRS receives 3 and 4; this setter itself does not compare the two
            // values, so assigning 3 again still reaches _tRS.
            val _oldVal = __v_raw.likeCount
            __v_raw.likeCount = value
            _tRS(__v_raw, "likeCount", _oldVal, _newVal)
        }
    override var favoriteCount: Number
        get() {
            return _tRG(__v_raw, "favoriteCount", __v_raw.favoriteCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("favoriteCount") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.favoriteCount
            __v_raw.favoriteCount = value
            _tRS(__v_raw, "favoriteCount", _oldVal, _newVal)
        }
    override var downloadCount: Number
        get() {
            return _tRG(__v_raw, "downloadCount", __v_raw.downloadCount, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("downloadCount") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.downloadCount
            __v_raw.downloadCount = value
            _tRS(__v_raw, "downloadCount", _oldVal, _newVal)
        }
    override var isLiked: Boolean
        get() {
            return _tRG(__v_raw, "isLiked", __v_raw.isLiked, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("isLiked") == false) {
                return
            }
            val _newVal = value
            // Toggling isLiked from false to true hands false as the old value and true as the new
            // one to _tRS.
            val _oldVal = __v_raw.isLiked
            __v_raw.isLiked = value
            _tRS(__v_raw, "isLiked", _oldVal, _newVal)
        }
    override var isFavorited: Boolean
        get() {
            return _tRG(__v_raw, "isFavorited", __v_raw.isFavorited, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("isFavorited") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.isFavorited
            __v_raw.isFavorited = value
            _tRS(__v_raw, "isFavorited", _oldVal, _newVal)
        }
    override var reviewStatus: Number
        get() {
            return _tRG(__v_raw, "reviewStatus", __v_raw.reviewStatus, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("reviewStatus") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.reviewStatus
            __v_raw.reviewStatus = value
            _tRS(__v_raw, "reviewStatus", _oldVal, _newVal)
        }
    override var reviewReason: String
        get() {
            return _tRG(__v_raw, "reviewReason", __v_raw.reviewReason, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("reviewReason") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.reviewReason
            __v_raw.reviewReason = value
            _tRS(__v_raw, "reviewReason", _oldVal, _newVal)
        }
    override var reviewTimeText: String
        get() {
            return _tRG(__v_raw, "reviewTimeText", __v_raw.reviewTimeText, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("reviewTimeText") == false) {
                return
            }
            val _newVal = value
            val _oldVal = __v_raw.reviewTimeText
            // Last property; a field added to ShareSourceCard needs a getter and setter of this
            // same shape here, or access through this wrapper falls through to the base object
            // instead of __v_raw and the helpers.
            __v_raw.reviewTimeText = value
            _tRS(__v_raw, "reviewTimeText", _oldVal, _newVal)
        }
}
