/*
 * Five numeric fields plus a loop flag defaulting to false; since headerBytes follows loop,
 * omitting loop requires naming headerBytes.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtHeader (
	@JsonNotNull
	var version: Number,
	@JsonNotNull
	var frameCount: Number,
	@JsonNotNull
	var width: Number,
	@JsonNotNull
	var height: Number,
	@JsonNotNull
	var loop: Boolean = false,
	@JsonNotNull
	var headerBytes: Number
) : UTSObject() {}
