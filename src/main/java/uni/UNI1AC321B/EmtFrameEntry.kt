/*
 * Holds numeric offset, size and delayMs, with an isDelta flag that defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtFrameEntry (
	@JsonNotNull
	var offset: Number,
	@JsonNotNull
	var size: Number,
	@JsonNotNull
	var delayMs: Number,
	@JsonNotNull
	var isDelta: Boolean = false
) : UTSObject() {}
