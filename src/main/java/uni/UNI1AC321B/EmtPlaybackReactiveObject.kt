/*
 * Wraps an EmtPlayback so that reads and writes of its fifteen playback and sprite-sheet fields go
 * through the uni-app reactivity helpers. Every overridden property works on the wrapped __v_raw
 * object. A getter passes the field name, raw value and readonly and shallow flags to _tRG. A
 * setter asks __v_canSet, writes the raw object and reports old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

@Suppress("invisible_reference", "invisible_member")
class EmtPlaybackReactiveObject : EmtPlayback, IUTSReactive<EmtPlayback> {
	/**
	 * This is the object every accessor below reads and writes. Clones made by __v_clone share it,
	 * so a write through one wrapper is seen through the others.
	 */
	override var __v_raw: EmtPlayback
	override var __v_isReadonly: Boolean
	override var __v_isShallow: Boolean
	override var __v_skip: Boolean
	/**
	 * Keeps __v_raw and only swaps the three flags. For example, cloning with __v_isReadonly true
	 * gives a second view of the same EmtPlayback, not a copy of its data.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): EmtPlaybackReactiveObject {
		return EmtPlaybackReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	/**
	 * The superclass receives the raw object's current values, but reads never return those
	 * copies, since every property is overridden. Later changes to __v_raw show through this
	 * wrapper.
	 */
	constructor(__v_raw: EmtPlayback, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.source, __v_raw.width, __v_raw.height, __v_raw.loop, __v_raw.delays, __v_raw.frames, __v_raw.frameCount, __v_raw.cacheKey, __v_raw.sheetPath, __v_raw.sheetColumns, __v_raw.sheetRows, __v_raw.sheetCellWidth, __v_raw.sheetCellHeight, __v_raw.sheetWidth, __v_raw.sheetHeight){
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override var source: String
		get() {
			// The string key matches the property name, as it does in each of the fifteen
			// accessors. The getter returns whatever _tRG gives back.
			return _tRG(__v_raw, "source", __v_raw.source, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the assignment is dropped silently: no exception, no write
			// to __v_raw and no _tRS call.
			if (!__v_canSet("source")) {
				return
			}
			// The old value is captured before the write. Reading it afterwards would hand _tRS
			// the new value twice.
			val _tmpvalue = __v_raw.source
			__v_raw.source = value
			_tRS(__v_raw, "source", _tmpvalue, value)
		}
	override var width: Number
		get() {
			return _tRG(__v_raw, "width", __v_raw.width, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("width")) {
				return
			}
			val _tmpvalue = __v_raw.width
			__v_raw.width = value
			_tRS(__v_raw, "width", _tmpvalue, value)
		}
	override var height: Number
		get() {
			return _tRG(__v_raw, "height", __v_raw.height, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("height")) {
				return
			}
			val _tmpvalue = __v_raw.height
			__v_raw.height = value
			_tRS(__v_raw, "height", _tmpvalue, value)
		}
	override var loop: Boolean
		get() {
			return _tRG(__v_raw, "loop", __v_raw.loop, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("loop")) {
				return
			}
			val _tmpvalue = __v_raw.loop
			__v_raw.loop = value
			_tRS(__v_raw, "loop", _tmpvalue, value)
		}
	/**
	 * Assigning replaces the whole array reference on __v_raw. Pushing into the array returned by
	 * the getter does not pass through this setter.
	 */
	override var delays: UTSArray<Number>
		get() {
			return _tRG(__v_raw, "delays", __v_raw.delays, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("delays")) {
				return
			}
			val _tmpvalue = __v_raw.delays
			__v_raw.delays = value
			_tRS(__v_raw, "delays", _tmpvalue, value)
		}
	override var frames: UTSArray<String>
		get() {
			return _tRG(__v_raw, "frames", __v_raw.frames, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("frames")) {
				return
			}
			val _tmpvalue = __v_raw.frames
			__v_raw.frames = value
			_tRS(__v_raw, "frames", _tmpvalue, value)
		}
	override var frameCount: Number
		get() {
			return _tRG(__v_raw, "frameCount", __v_raw.frameCount, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("frameCount")) {
				return
			}
			val _tmpvalue = __v_raw.frameCount
			__v_raw.frameCount = value
			_tRS(__v_raw, "frameCount", _tmpvalue, value)
		}
	override var cacheKey: String
		get() {
			return _tRG(__v_raw, "cacheKey", __v_raw.cacheKey, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("cacheKey")) {
				return
			}
			val _tmpvalue = __v_raw.cacheKey
			__v_raw.cacheKey = value
			_tRS(__v_raw, "cacheKey", _tmpvalue, value)
		}
	override var sheetPath: String
		get() {
			return _tRG(__v_raw, "sheetPath", __v_raw.sheetPath, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetPath")) {
				return
			}
			val _tmpvalue = __v_raw.sheetPath
			__v_raw.sheetPath = value
			_tRS(__v_raw, "sheetPath", _tmpvalue, value)
		}
	override var sheetColumns: Number
		get() {
			return _tRG(__v_raw, "sheetColumns", __v_raw.sheetColumns, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetColumns")) {
				return
			}
			val _tmpvalue = __v_raw.sheetColumns
			__v_raw.sheetColumns = value
			_tRS(__v_raw, "sheetColumns", _tmpvalue, value)
		}
	override var sheetRows: Number
		get() {
			return _tRG(__v_raw, "sheetRows", __v_raw.sheetRows, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetRows")) {
				return
			}
			val _tmpvalue = __v_raw.sheetRows
			__v_raw.sheetRows = value
			_tRS(__v_raw, "sheetRows", _tmpvalue, value)
		}
	override var sheetCellWidth: Number
		get() {
			return _tRG(__v_raw, "sheetCellWidth", __v_raw.sheetCellWidth, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetCellWidth")) {
				return
			}
			val _tmpvalue = __v_raw.sheetCellWidth
			__v_raw.sheetCellWidth = value
			_tRS(__v_raw, "sheetCellWidth", _tmpvalue, value)
		}
	override var sheetCellHeight: Number
		get() {
			return _tRG(__v_raw, "sheetCellHeight", __v_raw.sheetCellHeight, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetCellHeight")) {
				return
			}
			val _tmpvalue = __v_raw.sheetCellHeight
			__v_raw.sheetCellHeight = value
			_tRS(__v_raw, "sheetCellHeight", _tmpvalue, value)
		}
	override var sheetWidth: Number
		get() {
			return _tRG(__v_raw, "sheetWidth", __v_raw.sheetWidth, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetWidth")) {
				return
			}
			val _tmpvalue = __v_raw.sheetWidth
			__v_raw.sheetWidth = value
			_tRS(__v_raw, "sheetWidth", _tmpvalue, value)
		}
	/**
	 * Same get, guard, capture, write and notify steps as source; only the key string and raw
	 * field differ.
	 */
	override var sheetHeight: Number
		get() {
			return _tRG(__v_raw, "sheetHeight", __v_raw.sheetHeight, this.__v_isReadonly, this.__v_isShallow)
		}
		set(value) {
			if (!__v_canSet("sheetHeight")) {
				return
			}
			val _tmpvalue = __v_raw.sheetHeight
			__v_raw.sheetHeight = value
			_tRS(__v_raw, "sheetHeight", _tmpvalue, value)
		}
}
