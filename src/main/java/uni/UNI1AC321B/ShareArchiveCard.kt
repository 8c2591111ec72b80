/*
 * Holds one share archive card: its title, subtitle and description, author details, topics and
 * tags, preview slots and images, counters, like and favorite flags, and review status and reason.
 * As a UTSReactiveObject it provides __v_create, which wraps the card in a
 * ShareArchiveCardReactiveObject with the readonly, shallow and skip flags it is given.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Only isLiked and isFavorited have defaults, both false, so callers may leave them out; every
 * other parameter must be supplied.
 */
open class ShareArchiveCard (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var subtitle: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var topics: UTSArray<String>,
    @JsonNotNull
    open var topicTags: UTSArray<String>,
    @JsonNotNull
    open var authorName: String,
    @JsonNotNull
    open var authorAvatar: String,
    @JsonNotNull
    open var authorId: String,
    @JsonNotNull
    open var dateText: String,
    @JsonNotNull
    open var tagText: String,
    @JsonNotNull
    open var previewSlots: UTSArray<SharePreviewSlot>,
    @JsonNotNull
    open var imageUrls: UTSArray<String>,
    @JsonNotNull
    open var images: UTSArray<DialShareImage>,
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var createdAtTs: Number,
    @JsonNotNull
    open var likeCount: Number,
    @JsonNotNull
    open var favoriteCount: Number,
    @JsonNotNull
    open var downloadCount: Number,
    @JsonNotNull
    open var isLiked: Boolean = false,
    @JsonNotNull
    open var isFavorited: Boolean = false,
    @JsonNotNull
    open var reviewStatus: Number,
    @JsonNotNull
    open var reviewReason: String,
    @JsonNotNull
    open var reviewTimeText: String // 审核时间
) : UTSReactiveObject() {
    /**
     * Passes this card itself as the wrapped object and forwards the three flags unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShareArchiveCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
