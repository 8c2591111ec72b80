/*
 * Holds the same three fields as CropPanelOption: value, label and number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CropPanelOption__1(
	@JsonNotNull
	open var value: String,
	@JsonNotNull
	open var label: String,
	@JsonNotNull
	open var number: Number
): UTSObject() {
}
