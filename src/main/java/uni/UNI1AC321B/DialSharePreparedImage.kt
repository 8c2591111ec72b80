/*
 * Pairs a digit with a local file path and size; all three fields are @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialSharePreparedImage (
	@JsonNotNull
	var digit: Number,
	@JsonNotNull
	var localPath: String,
	@JsonNotNull
	var size: Number
) : UTSObject()
