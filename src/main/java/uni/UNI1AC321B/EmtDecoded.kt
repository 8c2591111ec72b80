/*
 * Holds numeric width and height, a loop flag that defaults to false, a delays number array and
 * frames as a Uint16Array array; nothing here keeps the two array lengths in step.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint16Array

open class EmtDecoded (
	@JsonNotNull
	var width: Number,
	@JsonNotNull
	var height: Number,
	@JsonNotNull
	var loop: Boolean = false,
	@JsonNotNull
	var delays: UTSArray<Number>,
	@JsonNotNull
	var frames: UTSArray<Uint16Array>
) : UTSObject() {}
