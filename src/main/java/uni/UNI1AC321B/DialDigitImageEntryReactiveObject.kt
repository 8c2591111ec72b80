/*
 * Wraps a raw DialDigitImageEntry so that reads and writes of id, path and size go through the
 * reactive helpers. Each getter hands _tRG the raw object, the key, the current raw value and the
 * readonly and shallow flags. Each setter checks __v_canSet, writes into __v_raw, then passes the
 * old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DialDigitImageEntryReactiveObject : DialDigitImageEntry, IUTSReactive<DialDigitImageEntry> {

	override var __v_raw: DialDigitImageEntry
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * The superclass fields get copies of the raw values, but the overriding accessors never read
	 * them, because all access goes to __v_raw.
	 */
	constructor(__v_raw: DialDigitImageEntry, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.id, __v_raw.path, __v_raw.size) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}

	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialDigitImageEntryReactiveObject {
		return DialDigitImageEntryReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var id: String
		get() {
			return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// If __v_canSet rejects the key, the setter returns without a word, so __v_raw stays
			// unchanged and _tRS is not called.
			if (!__v_canSet("id")) {
				return
			}
			val __v_old = __v_raw.id
			__v_raw.id = value
			_tRS(__v_raw, "id", __v_old, value)
		}
	override var path: String
		get() {
			return _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("path")) {
				return
			}
			val __v_old = __v_raw.path
			__v_raw.path = value
			_tRS(__v_raw, "path", __v_old, value)
		}
	override var size: Number?
		get() {
			return _tRG(__v_raw, "size", __v_raw.size, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("size")) {
				return
			}
			val __v_old = __v_raw.size
			__v_raw.size = value
			_tRS(__v_raw, "size", __v_old, value)
		}
}
