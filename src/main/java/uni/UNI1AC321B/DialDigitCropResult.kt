/*
 * Carries the result of one crop: id and path are required, while size is optional and defaults to
 * null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialDigitCropResult: UTSObject {
	@JsonNotNull
	open var id: String
	@JsonNotNull
	open var path: String
	open var size: Number? = null
	constructor(id: String, path: String, size: Number? = null) : super() {
		this.id = id
		this.path = path
		this.size = size
	}
}
