/*
 * Same shape as EmtFrameEntry without delayMs: numeric offset and size, with isDelta defaulting to
 * false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtFramePlan (
	@JsonNotNull
	var offset: Number,
	@JsonNotNull
	var size: Number,
	@JsonNotNull
	var isDelta: Boolean = false
) : UTSObject() {}
