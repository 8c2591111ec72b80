/*
 * Holds one dial archive record as a UTSObject with nullable fields that default to null. Several
 * values appear under two spellings (created_at and createdAt, active_style_id and activeStyleId,
 * cover_image and coverPath), and style entries can sit in images or items, so callers may find a
 * value in either field. Only count is non-nullable and has no default, so it must always be given
 * when a record is built.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class AnimationDialArchiveRecordStorage(
    open var archive_key: String? = null,
    open var id: String? = null,
    open var created_at: String? = null,
    open var createdAt: String? = null,
    open var title: String? = null,
    open var description: String? = null,
    open var introduction: String? = null,
    open var type: Number? = null,
    open var type_text: String? = null,
    open var dial_mode: String? = null,
    open var mode: String? = null,
    open var review_status: Number? = null,
    open var review_reason: String? = null,
    open var is_public: Boolean? = null,
    open var is_deleted: Boolean? = null,
    open var author_id: String? = null,
    open var active_style_id: String? = null,
    open var activeStyleId: String? = null,
    open var cover_image: String? = null,
    open var coverPath: String? = null,
    @JsonNotNull
    open var count: Number,
    open var published: Boolean? = null,
    open var images: UTSArray<AnimationDialStyleEntryStorage>? = null,
    open var items: UTSArray<AnimationDialStyleEntryStorage>? = null
) : UTSObject() {
}
