/*
 * Holds the outcome of decoding a file into a frame sheet. It carries an ok flag and message,
 * playback data (size, loop, frame count, per-frame delays), the sheet grid and byte size,
 * per-stage timings, and the raw native text as detail.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Every field is JsonNotNull. On failure, buildFailedSheetResult fills every number with 0, delays
 * with an empty array and loop with true.
 */
open class EmtNativeSheetResult(
	@JsonNotNull
	var ok: Boolean = false,
	@JsonNotNull
	var message: String,
	@JsonNotNull
	var width: Number,
	@JsonNotNull
	var height: Number,
	@JsonNotNull
	var loop: Boolean = false,
	@JsonNotNull
	var frameCount: Number,
	@JsonNotNull
	var delays: UTSArray<Number>,
	@JsonNotNull
	var columns: Number,
	@JsonNotNull
	var rows: Number,
	@JsonNotNull
	var cellWidth: Number,
	@JsonNotNull
	var cellHeight: Number,
	@JsonNotNull
	var sheetWidth: Number,
	@JsonNotNull
	var sheetHeight: Number,
	@JsonNotNull
	var sheetBytes: Number,
	@JsonNotNull
	var decodeMs: Number,
	@JsonNotNull
	var composeMs: Number,
	@JsonNotNull
	var writeMs: Number,
	@JsonNotNull
	var totalMs: Number,
	@JsonNotNull
	var detail: String
) : UTSObject()
