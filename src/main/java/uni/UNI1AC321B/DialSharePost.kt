/*
 * Holds one shared post as a UTSObject whose fields are all marked @JsonNotNull, carrying topic
 * strings and a DialShareImage list alongside its text and status values.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Only is_public and is_deleted default to false; every other argument must be given.
 */
open class DialSharePost (
	@JsonNotNull
	var _id: String,
	@JsonNotNull
	var archive_key: String,
	@JsonNotNull
	var title: String,
	@JsonNotNull
	var description: String,
	@JsonNotNull
	var topics: UTSArray<String>,
	@JsonNotNull
	var type: Number,
	@JsonNotNull
	var type_text: String,
	@JsonNotNull
	var review_status: Number,
	@JsonNotNull
	var review_reason: String,
	@JsonNotNull
	var is_public: Boolean = false,
	@JsonNotNull
	var is_deleted: Boolean = false,
	@JsonNotNull
	var author_id: String,
	@JsonNotNull
	var images: UTSArray<DialShareImage>,
	@JsonNotNull
	var created_at: String,
	@JsonNotNull
	var update_time: String
) : UTSObject()
