/*
 * Models one shared list entry as a reactive object that holds its text, topics, review state,
 * author, images, timestamps, counters and viewer flags. When the reactivity layer asks for a
 * view, __v_create wraps the entry in DialShareListItemReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Every field is marked JsonNotNull; only the four Boolean flags have defaults (false), so every
 * other parameter must be supplied.
 */
open class DialShareListItem (
    @JsonNotNull
    open var _id: String,
    @JsonNotNull
    open var archive_key: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var topics: UTSArray<String>,
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var type_text: String,
    @JsonNotNull
    open var review_status: Number,
    @JsonNotNull
    open var review_reason: String,
    @JsonNotNull
    open var is_public: Boolean = false,
    @JsonNotNull
    open var is_deleted: Boolean = false,
    @JsonNotNull
    open var author_id: String,
    @JsonNotNull
    open var author: DialShareAuthor,
    @JsonNotNull
    open var images: UTSArray<DialShareImage>,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var createdAtTs: Number,
    @JsonNotNull
    open var update_time: String,
    @JsonNotNull
    open var review_time: String,
    @JsonNotNull
    open var like_count: Number,
    @JsonNotNull
    open var favorite_count: Number,
    @JsonNotNull
    open var download_count: Number,
    @JsonNotNull
    open var is_liked: Boolean = false,
    @JsonNotNull
    open var is_favorited: Boolean = false
) : UTSReactiveObject() {
    /**
     * Passes this instance and all three flags unchanged to the wrapper.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DialShareListItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
