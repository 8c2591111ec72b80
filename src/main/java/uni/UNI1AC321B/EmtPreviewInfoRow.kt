/*
 * Holds the same fourteen fields as EmtPreviewInfo, but each is nullable and defaults to null. An
 * instance can therefore be built with any subset of them, including none.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class EmtPreviewInfoRow(
	open var version: Number? = null,
	open var width: Number? = null,
	open var height: Number? = null,
	open var loop: Boolean? = null,
	open var delays: UTSArray<Number>? = null,
	open var names: UTSArray<String>? = null,
	open var frameCount: Number? = null,
	open var sheetName: String? = null,
	open var columns: Number? = null,
	open var rows: Number? = null,
	open var cellWidth: Number? = null,
	open var cellHeight: Number? = null,
	open var sheetWidth: Number? = null,
	open var sheetHeight: Number? = null
) : UTSObject()
