/*
 * Pairs a required message string with an optional info of type EmtPreviewInfo, which is null by
 * default.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtDecodeAttempt (
	var info: EmtPreviewInfo? = null,
	@JsonNotNull
	var message: String
) : UTSObject() {}
