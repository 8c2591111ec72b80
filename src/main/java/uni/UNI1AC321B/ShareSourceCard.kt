/*
 * Carries one card's text, author details, images, counters and review fields as a
 * reactive-capable object. Each property starts from the constructor argument of the same name.
 * When a reactive view is requested, __v_create wraps this card in ShareSourceCardReactiveObject
 * with the readonly, shallow and skip flags it is given.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Only isLiked and isFavorited may be left out, and they then default to false; every other
 * argument, the three review fields included, must be supplied.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class ShareSourceCard(id: String, title: String, subtitle: String, description: String, topics: UTSArray<String>, authorName: String, authorAvatar: String, authorId: String, dateText: String, tagText: String, type: Number, images: UTSArray<DialShareImage>, createdAtTs: Number, likeCount: Number, favoriteCount: Number, downloadCount: Number, isLiked: Boolean = false, isFavorited: Boolean = false, reviewStatus: Number, reviewReason: String, reviewTimeText: String) : UTSReactiveObject() {
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var title: String = title
    @JsonNotNull
    open var subtitle: String = subtitle
    @JsonNotNull
    open var description: String = description
    @JsonNotNull
    open var topics: UTSArray<String> = topics
    @JsonNotNull
    open var authorName: String = authorName
    @JsonNotNull
    open var authorAvatar: String = authorAvatar
    @JsonNotNull
    open var authorId: String = authorId
    @JsonNotNull
    open var dateText: String = dateText
    @JsonNotNull
    open var tagText: String = tagText
    @JsonNotNull
    open var type: Number = type
    @JsonNotNull
    open var images: UTSArray<DialShareImage> = images
    @JsonNotNull
    open var createdAtTs: Number = createdAtTs
    @JsonNotNull
    open var likeCount: Number = likeCount
    @JsonNotNull
    open var favoriteCount: Number = favoriteCount
    @JsonNotNull
    open var downloadCount: Number = downloadCount
    @JsonNotNull
    open var isLiked: Boolean = isLiked
    @JsonNotNull
    open var isFavorited: Boolean = isFavorited
    @JsonNotNull
    open var reviewStatus: Number = reviewStatus
    @JsonNotNull
    open var reviewReason: String = reviewReason
    @JsonNotNull
    open var reviewTimeText: String = reviewTimeText
    /**
     * Each call builds a new wrapper. The card itself is passed in as the raw object, and all
     * three flags are forwarded unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ShareSourceCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
