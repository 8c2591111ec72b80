/*
 * Holds one archive record as kept in storage: a plain UTSObject with no methods beyond its
 * constructor. Apart from count and digits, every field is nullable and defaults to null, so a
 * record can be built from whatever subset of values is present. Several values have two fields
 * under different spellings (created_at and createdAt, cover_image and coverPath, dial_mode and
 * mode, images and items). The constructor copies each argument only to the field of the same name
 * and never reconciles a pair.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DialDigitArchiveRecordStorage: UTSObject {
	open var archive_key: String? = null
	open var id: String? = null
	open var created_at: String? = null
	open var createdAt: String? = null
	open var title: String? = null
	open var description: String? = null
	open var introduction: String? = null
	open var type: Number? = null
	open var type_text: String? = null
	open var dial_mode: String? = null
	open var mode: String? = null
	open var review_status: Number? = null
	open var review_reason: String? = null
	open var is_public: Boolean? = null
	open var is_deleted: Boolean? = null
	open var author_id: String? = null
	open var cover_image: String? = null
	open var coverPath: String? = null
	/**
	 * count and digits are the only non-nullable fields, so every caller must pass both; the rest
	 * may be left out.
	 */
	@JsonNotNull
	open var count: Number
	@JsonNotNull
	open var digits: String
	open var published: Boolean? = null
	/**
	 * images and items share the element type DialDigitImageEntry but are separate arrays, so
	 * setting one leaves the other null.
	 */
	open var images: UTSArray<DialDigitImageEntry>? = null
	open var items: UTSArray<DialDigitImageEntry>? = null
	constructor(archive_key: String? = null, id: String? = null, created_at: String? = null, createdAt: String? = null, title: String? = null, description: String? = null, introduction: String? = null, type: Number? = null, type_text: String? = null, dial_mode: String? = null, mode: String? = null, review_status: Number? = null, review_reason: String? = null, is_public: Boolean? = null, is_deleted: Boolean? = null, author_id: String? = null, cover_image: String? = null, coverPath: String? = null, count: Number, digits: String, published: Boolean? = null, images: UTSArray<DialDigitImageEntry>? = null, items: UTSArray<DialDigitImageEntry>? = null) : super() {
		this.archive_key = archive_key
		this.id = id
		this.created_at = created_at
		this.createdAt = createdAt
		this.title = title
		this.description = description
		this.introduction = introduction
		this.type = type
		this.type_text = type_text
		this.dial_mode = dial_mode
		this.mode = mode
		this.review_status = review_status
		this.review_reason = review_reason
		this.is_public = is_public
		this.is_deleted = is_deleted
		this.author_id = author_id
		this.cover_image = cover_image
		this.coverPath = coverPath
		this.count = count
		this.digits = digits
		this.published = published
		this.images = images
		this.items = items
	}
}
