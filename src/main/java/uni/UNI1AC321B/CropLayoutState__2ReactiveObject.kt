/*
 * Wraps a CropLayoutState__2 so that reads and writes of its four size fields go through the
 * reactive helpers. Each getter hands the field name, the raw value and the readonly and shallow
 * flags to _tRG. Each setter asks __v_canSet first, writes into the wrapped object, then passes
 * the old and new values to _tRS. All state lives in __v_raw, so every wrapper over one object
 * shares it.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class CropLayoutState__2ReactiveObject: CropLayoutState__2, IUTSReactive<CropLayoutState__2> {
	override var __v_raw: CropLayoutState__2;
	override var __v_isReadonly: Boolean;
	override var __v_isShallow: Boolean;
	override var __v_skip: Boolean;
	/**
	 * Makes a second wrapper over the same raw object with new flags, so writes through either one
	 * change the same state.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CropLayoutState__2ReactiveObject {
		return CropLayoutState__2ReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
	}
	override var baseWidth: Number
		get(): Number {
			return _tRG(this.__v_raw, "baseWidth", this.__v_raw.baseWidth, this.__v_isReadonly, this.__v_isShallow);
		}
		set(value) {
			// If __v_canSet refuses the key, the assignment is dropped silently and _tRS is never
			// called.
			if (!this.__v_canSet("baseWidth")) {
				return;
			}
			// The old value is read before the write so _tRS gets both, e.g. old 100 and new 120.
			var old = this.__v_raw.baseWidth;
			this.__v_raw.baseWidth = value;
			_tRS(this.__v_raw, "baseWidth", old, value);
		}
	override var baseHeight: Number
		get(): Number {
			return _tRG(this.__v_raw, "baseHeight", this.__v_raw.baseHeight, this.__v_isReadonly, this.__v_isShallow);
		}
		set(value) {
			if (!this.__v_canSet("baseHeight")) {
				return;
			}
			var old = this.__v_raw.baseHeight;
			this.__v_raw.baseHeight = value;
			_tRS(this.__v_raw, "baseHeight", old, value);
		}
	override var sourceWidth: Number
		get(): Number {
			return _tRG(this.__v_raw, "sourceWidth", this.__v_raw.sourceWidth, this.__v_isReadonly, this.__v_isShallow);
		}
		set(value) {
			if (!this.__v_canSet("sourceWidth")) {
				return;
			}
			var old = this.__v_raw.sourceWidth;
			this.__v_raw.sourceWidth = value;
			_tRS(this.__v_raw, "sourceWidth", old, value);
		}
	override var sourceHeight: Number
		get(): Number {
			return _tRG(this.__v_raw, "sourceHeight", this.__v_raw.sourceHeight, this.__v_isReadonly, this.__v_isShallow);
		}
		set(value) {
			if (!this.__v_canSet("sourceHeight")) {
				return;
			}
			var old = this.__v_raw.sourceHeight;
			this.__v_raw.sourceHeight = value;
			_tRS(this.__v_raw, "sourceHeight", old, value);
		}
	
	/**
	 * The superclass fields get a copy of the raw values, but every overridden accessor works on
	 * __v_raw instead.
	 */
	constructor(__v_raw: CropLayoutState__2, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.baseWidth, __v_raw.baseHeight, __v_raw.sourceWidth, __v_raw.sourceHeight) {
		this.__v_raw = __v_raw;
		this.__v_isReadonly = __v_isReadonly;
		this.__v_isShallow = __v_isShallow;
		this.__v_skip = __v_skip;
	}
}
