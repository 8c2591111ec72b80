/*
 * Carries two strings, sourcePath and mediaType, the numbers fps, outputWidth and outputHeight,
 * and a loop flag that defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtExportOptions (
	@JsonNotNull
	var sourcePath: String,
	@JsonNotNull
	var mediaType: String,
	@JsonNotNull
	var fps: Number,
	@JsonNotNull
	var outputWidth: Number,
	@JsonNotNull
	var outputHeight: Number,
	@JsonNotNull
	var loop: Boolean = false
) : UTSObject() {}
