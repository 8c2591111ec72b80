/*
 * Holds the editable publish-form values: the title, description, category and is_public fields of
 * DialPublishDraft, without archive_key or updated_at. is_public defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialPublishDraftFormState: UTSObject {
	@JsonNotNull
	open var title: String
	@JsonNotNull
	open var description: String
	@JsonNotNull
	open var category: String
	@JsonNotNull
	open var is_public: Boolean
	constructor(title: String, description: String, category: String, is_public: Boolean = false) : super() {
		this.title = title
		this.description = description
		this.category = category
		this.is_public = is_public
	}
}
