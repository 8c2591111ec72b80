/*
 * Defines a mutable record of an archived dial entry with seventeen fields, most of them non-null.
 * It plugs into the uni-app reactivity system by building a reactive wrapper of itself whenever
 * one is requested.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class AnimationDialArchiveRecord(
    @JsonNotNull
    open var archive_key: String,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var type_text: String,
    open var dial_mode: String? = null,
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
    open var active_style_id: String,
    @JsonNotNull
    open var cover_image: String,
    @JsonNotNull
    open var count: Number,
    open var published: Boolean? = null,
    @JsonNotNull
    open var images: UTSArray<AnimationDialStyleEntry>
) : UTSReactiveObject() {
    /**
     * Passes this instance and the three flags to the wrapper's constructor. The wrapper reads and
     * writes through this same object, so changes made through the wrapper land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AnimationDialArchiveRecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
