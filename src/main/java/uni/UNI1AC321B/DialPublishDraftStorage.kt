/*
 * Declares every field as a nullable primary-constructor property that defaults to null, including
 * pairs with two spellings such as archive_key and archiveId, or is_public and isPublic.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSObject

open class DialPublishDraftStorage(
	open var archive_key: String? = null,
	open var archiveId: String? = null,
	open var title: String? = null,
	open var description: String? = null,
	open var introduction: String? = null,
	open var category: String? = null,
	open var is_public: Boolean? = null,
	open var isPublic: Boolean? = null,
	open var updated_at: String? = null,
	open var updatedAt: String? = null
) : UTSObject()
