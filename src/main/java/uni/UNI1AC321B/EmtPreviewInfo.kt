/*
 * Plain data object for preview details: version, frame size, loop flag, per-frame delays and
 * names, frame count, and a sprite sheet's name, grid, cell size and sheet size.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class EmtPreviewInfo(
	@JsonNotNull
	open var version: Number,
	@JsonNotNull
	open var width: Number,
	@JsonNotNull
	open var height: Number,
	@JsonNotNull
	open var loop: Boolean = false,
	@JsonNotNull
	open var delays: UTSArray<Number>,
	@JsonNotNull
	open var names: UTSArray<String>,
	@JsonNotNull
	open var frameCount: Number,
	@JsonNotNull
	open var sheetName: String,
	@JsonNotNull
	open var columns: Number,
	@JsonNotNull
	open var rows: Number,
	@JsonNotNull
	open var cellWidth: Number,
	@JsonNotNull
	open var cellHeight: Number,
	@JsonNotNull
	open var sheetWidth: Number,
	@JsonNotNull
	open var sheetHeight: Number
) : UTSObject()
