/*
 * Holds a draft for publishing an archive entry, keyed by archive_key, and every field is
 * non-nullable.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialPublishDraft: UTSObject {
	@JsonNotNull
	open var archive_key: String
	@JsonNotNull
	open var title: String
	@JsonNotNull
	open var description: String
	@JsonNotNull
	open var category: String
	@JsonNotNull
	open var is_public: Boolean
	@JsonNotNull
	open var updated_at: String
	/**
	 * is_public is the only argument with a default, false, while updated_at must always be
	 * supplied.
	 */
	constructor(archive_key: String, title: String, description: String, category: String, is_public: Boolean = false, updated_at: String) : super() {
		this.archive_key = archive_key
		this.title = title
		this.description = description
		this.category = category
		this.is_public = is_public
		this.updated_at = updated_at
	}
}
