/*
 * Wraps one ShareArchiveCard so that every property read and write goes through the uni-app
 * reactive helpers rather than touching the card directly. Each accessor works on the shared
 * __v_raw card. Getters pass the raw value and the readonly and shallow flags to _tRG and return
 * its result. Setters first ask __v_canSet, then record the old value, write the new one into the
 * raw card, and pass both to _tRS. The constructor copies fields into the superclass and stores
 * the flags, and __v_clone builds another wrapper over the same raw card, so wrappers sharing a
 * card see one another's writes.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Is itself a ShareArchiveCard, so it can be passed wherever a card is accepted, while
 * implementing IUTSReactive through the four __v_ fields and __v_clone below.
 */
class ShareArchiveCardReactiveObject : ShareArchiveCard, IUTSReactive<ShareArchiveCard> {
    /**
     * Every accessor in this class reads from and writes to this card. Reassigning this reference
     * sends all later reads and writes to another card, and no _tRS call is made for the switch.
     */
    override var __v_raw: ShareArchiveCard
    /**
     * Passed to every _tRG call along with __v_isReadonly; the setters here never read these flags
     * directly and rely on __v_canSet instead.
     */
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override var __v_isReadonly: Boolean

    /**
     * Copies each field of the raw card into the superclass once. Each property is overridden to
     * read __v_raw, so those superclass copies are not what this wrapper's getters return, and
     * later changes to the raw card show only through the accessors.
     */
    constructor(__v_raw: ShareArchiveCard, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(id = __v_raw.id, title = __v_raw.title, subtitle = __v_raw.subtitle, description = __v_raw.description, topics = __v_raw.topics, topicTags = __v_raw.topicTags, authorName = __v_raw.authorName, authorAvatar = __v_raw.authorAvatar, authorId = __v_raw.authorId, dateText = __v_raw.dateText, tagText = __v_raw.tagText, previewSlots = __v_raw.previewSlots, imageUrls = __v_raw.imageUrls, images = __v_raw.images, type = __v_raw.type, createdAtTs = __v_raw.createdAtTs, likeCount = __v_raw.likeCount, favoriteCount = __v_raw.favoriteCount, downloadCount = __v_raw.downloadCount, isLiked = __v_raw.isLiked, isFavorited = __v_raw.isFavorited, reviewStatus = __v_raw.reviewStatus, reviewReason = __v_raw.reviewReason, reviewTimeText = __v_raw.reviewTimeText) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Returns a new wrapper over the same __v_raw, not a copy of the card. For example, cloning
     * with readonly true gives a view whose writes __v_canSet may refuse, while writes made
     * through the original still show when read through the clone.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ShareArchiveCardReactiveObject {
        return ShareArchiveCardReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Every property below follows the pattern shown first for id: both getter and setter skip the
     * superclass field and go straight to __v_raw.
     */
    override var id: String
        get() {
            // Reads the current raw value and passes it along with the name "id" and both flags;
            // the getter returns whatever _tRG gives back.
            return _tRG(__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the name, the write is dropped silently: the raw card keeps
            // its value, _tRS is not called, and the caller gets no error.
            if (!__v_canSet("id")) {
                return
            }
            // The old value must be captured before the assignment on the next line; reading it
            // afterwards would hand _tRS the new value twice.
            val oldValue = this.__v_raw.id
            this.__v_raw.id = value
            // Runs only after the raw card already holds the new value, so anything reached from
            // _tRS that reads the card sees the update. It runs even when value equals oldValue,
            // since no comparison happens here.
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = this.__v_raw.title
            this.__v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
    override var subtitle: String
        get() {
            return _tRG(__v_raw, "subtitle", this.__v_raw.subtitle, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("subtitle")) {
                return
            }
            val oldValue = this.__v_raw.subtitle
            this.__v_raw.subtitle = value
            _tRS(__v_raw, "subtitle", oldValue, value)
        }
    override var description: String
        get() {
            return _tRG(__v_raw, "description", this.__v_raw.description, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("description")) {
                return
            }
            val oldValue = this.__v_raw.description
            this.__v_raw.description = value
            _tRS(__v_raw, "description", oldValue, value)
        }
    /**
     * For the array properties the setter swaps the whole UTSArray reference. Editing elements of
     * an array returned by the getter never passes through this setter, so __v_canSet and _tRS are
     * not reached that way.
     */
    override var topics: UTSArray<String>
        get() {
            return _tRG(__v_raw, "topics", this.__v_raw.topics, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("topics")) {
                return
            }
            val oldValue = this.__v_raw.topics
            this.__v_raw.topics = value
            _tRS(__v_raw, "topics", oldValue, value)
        }
    override var topicTags: UTSArray<String>
        get() {
            return _tRG(__v_raw, "topicTags", this.__v_raw.topicTags, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("topicTags")) {
                return
            }
            val oldValue = this.__v_raw.topicTags
            this.__v_raw.topicTags = value
            _tRS(__v_raw, "topicTags", oldValue, value)
        }
    override var authorName: String
        get() {
            return _tRG(__v_raw, "authorName", this.__v_raw.authorName, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("authorName")) {
                return
            }
            val oldValue = this.__v_raw.authorName
            this.__v_raw.authorName = value
            _tRS(__v_raw, "authorName", oldValue, value)
        }
    override var authorAvatar: String
        get() {
            return _tRG(__v_raw, "authorAvatar", this.__v_raw.authorAvatar, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("authorAvatar")) {
                return
            }
            val oldValue = this.__v_raw.authorAvatar
            this.__v_raw.authorAvatar = value
            _tRS(__v_raw, "authorAvatar", oldValue, value)
        }
    override var authorId: String
        get() {
            return _tRG(__v_raw, "authorId", this.__v_raw.authorId, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("authorId")) {
                return
            }
            val oldValue = this.__v_raw.authorId
            this.__v_raw.authorId = value
            _tRS(__v_raw, "authorId", oldValue, value)
        }
    override var dateText: String
        get() {
            return _tRG(__v_raw, "dateText", this.__v_raw.dateText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("dateText")) {
                return
            }
            val oldValue = this.__v_raw.dateText
            this.__v_raw.dateText = value
            _tRS(__v_raw, "dateText", oldValue, value)
        }
    override var tagText: String
        get() {
            return _tRG(__v_raw, "tagText", this.__v_raw.tagText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("tagText")) {
                return
            }
            val oldValue = this.__v_raw.tagText
            this.__v_raw.tagText = value
            _tRS(__v_raw, "tagText", oldValue, value)
        }
    /**
     * Elements are SharePreviewSlot objects, which can produce their own reactive wrappers through
     * __v_create; the getter still passes the whole array to _tRG with the same flags.
     */
    override var previewSlots: UTSArray<SharePreviewSlot>
        get() {
            return _tRG(__v_raw, "previewSlots", this.__v_raw.previewSlots, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("previewSlots")) {
                return
            }
            val oldValue = this.__v_raw.previewSlots
            this.__v_raw.previewSlots = value
            _tRS(__v_raw, "previewSlots", oldValue, value)
        }
    override var imageUrls: UTSArray<String>
        get() {
            return _tRG(__v_raw, "imageUrls", this.__v_raw.imageUrls, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("imageUrls")) {
                return
            }
            val oldValue = this.__v_raw.imageUrls
            this.__v_raw.imageUrls = value
            _tRS(__v_raw, "imageUrls", oldValue, value)
        }
    /**
     * Nothing in this class keeps images and imageUrls consistent: setting one leaves the other as
     * it was.
     */
    override var images: UTSArray<DialShareImage>
        get() {
            return _tRG(__v_raw, "images", this.__v_raw.images, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("images")) {
                return
            }
            val oldValue = this.__v_raw.images
            this.__v_raw.images = value
            _tRS(__v_raw, "images", oldValue, value)
        }
    /**
     * Number properties store whatever Number the caller gives. There is no range or integer check
     * here, so a negative or fractional value reaches the raw card and _tRS unchanged.
     */
    override var type: Number
        get() {
            return _tRG(__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("type")) {
                return
            }
            val oldValue = this.__v_raw.type
            this.__v_raw.type = value
            _tRS(__v_raw, "type", oldValue, value)
        }
    override var createdAtTs: Number
        get() {
            return _tRG(__v_raw, "createdAtTs", this.__v_raw.createdAtTs, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("createdAtTs")) {
                return
            }
            val oldValue = this.__v_raw.createdAtTs
            this.__v_raw.createdAtTs = value
            _tRS(__v_raw, "createdAtTs", oldValue, value)
        }
    override var likeCount: Number
        get() {
            return _tRG(__v_raw, "likeCount", this.__v_raw.likeCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("likeCount")) {
                return
            }
            val oldValue = this.__v_raw.likeCount
            this.__v_raw.likeCount = value
            _tRS(__v_raw, "likeCount", oldValue, value)
        }
    override var favoriteCount: Number
        get() {
            return _tRG(__v_raw, "favoriteCount", this.__v_raw.favoriteCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("favoriteCount")) {
                return
            }
            val oldValue = this.__v_raw.favoriteCount
            this.__v_raw.favoriteCount = value
            _tRS(__v_raw, "favoriteCount", oldValue, value)
        }
    override var downloadCount: Number
        get() {
            return _tRG(__v_raw, "downloadCount", this.__v_raw.downloadCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("downloadCount")) {
                return
            }
            val oldValue = this.__v_raw.downloadCount
            this.__v_raw.downloadCount = value
            _tRS(__v_raw, "downloadCount", oldValue, value)
        }
    /**
     * Setting isLiked does not change likeCount, and setting isFavorited does not change
     * favoriteCount. Keeping a flag and its count in step takes two separate writes, each with its
     * own _tRS call.
     */
    override var isLiked: Boolean
        get() {
            return _tRG(__v_raw, "isLiked", this.__v_raw.isLiked, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isLiked")) {
                return
            }
            val oldValue = this.__v_raw.isLiked
            this.__v_raw.isLiked = value
            _tRS(__v_raw, "isLiked", oldValue, value)
        }
    override var isFavorited: Boolean
        get() {
            return _tRG(__v_raw, "isFavorited", this.__v_raw.isFavorited, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isFavorited")) {
                return
            }
            val oldValue = this.__v_raw.isFavorited
            this.__v_raw.isFavorited = value
            _tRS(__v_raw, "isFavorited", oldValue, value)
        }
    override var reviewStatus: Number
        get() {
            return _tRG(__v_raw, "reviewStatus", this.__v_raw.reviewStatus, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("reviewStatus")) {
                return
            }
            val oldValue = this.__v_raw.reviewStatus
            this.__v_raw.reviewStatus = value
            _tRS(__v_raw, "reviewStatus", oldValue, value)
        }
    override var reviewReason: String
        get() {
            return _tRG(__v_raw, "reviewReason", this.__v_raw.reviewReason, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("reviewReason")) {
                return
            }
            val oldValue = this.__v_raw.reviewReason
            this.__v_raw.reviewReason = value
            _tRS(__v_raw, "reviewReason", oldValue, value)
        }
    /**
     * This is the last of the per-field accessors. A property of ShareArchiveCard without an
     * override here would use the inherited property rather than __v_raw.
     */
    override var reviewTimeText: String
        get() {
            return _tRG(__v_raw, "reviewTimeText", this.__v_raw.reviewTimeText, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!__v_canSet("reviewTimeText")) {
                return
            }
            val oldValue = this.__v_raw.reviewTimeText
            this.__v_raw.reviewTimeText = value
            _tRS(__v_raw, "reviewTimeText", oldValue, value)
        }
}
