/*
 * Bundles a cloud path, file ID and URL, an upload URL, a name and a formData JSON object; all six
 * fields are @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class DialShareUploadOptions (
	@JsonNotNull
	var cloudPath: String,
	@JsonNotNull
	var fileID: String,
	@JsonNotNull
	var fileURL: String,
	@JsonNotNull
	var uploadUrl: String,
	@JsonNotNull
	var name: String,
	@JsonNotNull
	var formData: UTSJSONObject
) : UTSObject()
