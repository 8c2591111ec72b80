/*
 * Data record on UTSObject holding a colors number array plus the numeric values axis, spread and
 * avg.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class EmtColorBox (
	@JsonNotNull
	var colors: UTSArray<Number>,
	@JsonNotNull
	var axis: Number,
	@JsonNotNull
	var spread: Number,
	@JsonNotNull
	var avg: Number
) : UTSObject() {}
