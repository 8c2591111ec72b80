/*
 * Describes one image by id, path and an optional size, as a reactive object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DialDigitImageEntry: UTSReactiveObject {
	@JsonNotNull
	open var id: String
	@JsonNotNull
	open var path: String
	open var size: Number?
	constructor(id: String, path: String, size: Number? = null) : super() {
		this.id = id
		this.path = path
		this.size = size
	}
	/**
	 * Returns a DialDigitImageEntryReactiveObject that wraps this very instance and passes the
	 * three flags through unchanged.
	 */
	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return DialDigitImageEntryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
