/*
 * Plain object that holds a string value, a string label and a number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CropPanelOption(
	@JsonNotNull
	open var value: String,
	@JsonNotNull
	open var label: String,
	@JsonNotNull
	open var number: Number
): UTSObject() {
}
