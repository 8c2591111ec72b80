/*
 * Record of two strings, path and pixelFormat, seven numeric fields and a loop flag; loop,
 * defaulting to false, is the only parameter that may be omitted.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Because loop comes before quantColors, stride and pixelFormat, a call that skips loop must pass
 * those three by name.
 */
open class EmtExportResult (
	@JsonNotNull
	var path: String,
	@JsonNotNull
	var size: Number,
	@JsonNotNull
	var frameCount: Number,
	@JsonNotNull
	var width: Number,
	@JsonNotNull
	var height: Number,
	@JsonNotNull
	var delayMs: Number,
	@JsonNotNull
	var loop: Boolean = false,
	@JsonNotNull
	var quantColors: Number,
	@JsonNotNull
	var stride: Number,
	@JsonNotNull
	var pixelFormat: String
) : UTSObject() {}
