/*
 * Wraps a UxUpgradeInfo so that every property access goes to the wrapped raw instance rather than
 * to this object's own fields. Each getter passes the raw object, the property name, the raw value
 * and the readonly and shallow flags to _tRG and returns its result. Each setter first asks
 * __v_canSet, then writes the raw object and hands the old and new values to _tRS. Wrappers come
 * from UxUpgradeInfo.__v_create or __v_clone, and several can share one raw instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class UxUpgradeInfoReactiveObject : UxUpgradeInfo, IUTSReactive<UxUpgradeInfo> {
	override var __v_raw: UxUpgradeInfo
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * super needs every required argument, so the raw values are passed along, but the overridden
	 * accessors below never read those copies and always go to __v_raw.
	 */
	constructor(__v_raw: UxUpgradeInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.update, __v_raw.type, __v_raw.version, __v_raw.title, __v_raw.contents, __v_raw.url, __v_raw.pkgName, __v_raw.mandatory) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	/**
	 * Wraps the same raw object rather than this wrapper, so clones never nest, and a write
	 * through either wrapper lands in that shared raw instance.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UxUpgradeInfoReactiveObject {
		return UxUpgradeInfoReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var update: Boolean
		get() {
			// The value comes from __v_raw, so a change made directly on the raw object is seen
			// here on the next read.
			return _tRG<Boolean>(this.__v_raw, "update", this.__v_raw.update, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the setter returns without a write: the raw value stays
			// unchanged and _tRS is not called.
			if (!this.__v_canSet<Boolean>("update")) {
				return
			}
			// Read before the assignment, because afterwards it would equal value and _tRS would
			// receive the new value twice.
			val oldValue = this.__v_raw.update
			this.__v_raw.update = value
			_tRS(this.__v_raw, "update", oldValue, value)
		}
	override var type: String
		get() {
			return _tRG<String>(this.__v_raw, "type", this.__v_raw.type, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("type")) {
				return
			}
			val oldValue = this.__v_raw.type
			this.__v_raw.type = value
			_tRS(this.__v_raw, "type", oldValue, value)
		}
	override var version: String
		get() {
			return _tRG<String>(this.__v_raw, "version", this.__v_raw.version, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("version")) {
				return
			}
			val oldValue = this.__v_raw.version
			this.__v_raw.version = value
			_tRS(this.__v_raw, "version", oldValue, value)
		}
	override var title: String
		get() {
			return _tRG<String>(this.__v_raw, "title", this.__v_raw.title, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("title")) {
				return
			}
			val oldValue = this.__v_raw.title
			this.__v_raw.title = value
			_tRS(this.__v_raw, "title", oldValue, value)
		}
	override var contents: String
		get() {
			return _tRG<String>(this.__v_raw, "contents", this.__v_raw.contents, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("contents")) {
				return
			}
			val oldValue = this.__v_raw.contents
			this.__v_raw.contents = value
			_tRS(this.__v_raw, "contents", oldValue, value)
		}
	override var url: String
		get() {
			return _tRG<String>(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("url")) {
				return
			}
			val oldValue = this.__v_raw.url
			this.__v_raw.url = value
			_tRS(this.__v_raw, "url", oldValue, value)
		}
	override var pkgName: String
		get() {
			return _tRG<String>(this.__v_raw, "pkgName", this.__v_raw.pkgName, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<String>("pkgName")) {
				return
			}
			val oldValue = this.__v_raw.pkgName
			this.__v_raw.pkgName = value
			_tRS(this.__v_raw, "pkgName", oldValue, value)
		}
	override var mandatory: Boolean
		get() {
			return _tRG<Boolean>(this.__v_raw, "mandatory", this.__v_raw.mandatory, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!this.__v_canSet<Boolean>("mandatory")) {
				return
			}
			// As in every setter here, the old value is taken first and _tRS is called only once
			// the raw field already holds the new one.
			val oldValue = this.__v_raw.mandatory
			this.__v_raw.mandatory = value
			_tRS(this.__v_raw, "mandatory", oldValue, value)
		}
}
