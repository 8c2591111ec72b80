/*
 * Wraps a DialShareTopicItem so topic and count are read through _tRG and written through _tRS on
 * the raw object, with readonly, shallow and skip flags kept per wrapper.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DialShareTopicItemReactiveObject : DialShareTopicItem, IUTSReactive<DialShareTopicItem> {
	override lateinit var __v_raw: DialShareTopicItem
	override var __v_isReadonly: Boolean = false
	override var __v_isShallow: Boolean = false
	override var __v_skip: Boolean = false
	/**
	 * The super call only satisfies the base constructor; later reads and writes go to __v_raw
	 * through the overriding accessors.
	 */
	constructor(__v_raw: DialShareTopicItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.topic, __v_raw.count) {
		this.__v_raw = __v_raw
		this.__v_isReadonly = __v_isReadonly
		this.__v_isShallow = __v_isShallow
		this.__v_skip = __v_skip
	}
	override fun toJSON(): Any? {
		return super<IUTSReactive>.toJSON()
	}
	override fun toLog(): Any? {
		return super<IUTSReactive>.toLog()
	}
	override fun toLogV2Simple(): Any? {
		return super<IUTSReactive>.toLogV2Simple()
	}
	/**
	 * A clone shares the same raw object, so writes through either wrapper land on one
	 * DialShareTopicItem.
	 */
	override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialShareTopicItemReactiveObject {
		return DialShareTopicItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
	}
	override var topic: String
		get() {
			return _tRG<String>(__v_raw, "topic", __v_raw.topic, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			// When __v_canSet refuses, the write is dropped silently and the raw object stays
			// unchanged.
			if (!__v_canSet("topic")) {
				return
			}
			// The old value is captured before assignment so _tRS receives both the old and the
			// new value.
			val __v_old = __v_raw.topic
			__v_raw.topic = value
			_tRS<String>(__v_raw, "topic", __v_old, value)
		}
	override var count: Number
		get() {
			return _tRG<Number>(__v_raw, "count", __v_raw.count, __v_isReadonly, __v_isShallow)
		}
		set(value) {
			if (!__v_canSet("count")) {
				return
			}
			val __v_old = __v_raw.count
			__v_raw.count = value
			_tRS<Number>(__v_raw, "count", __v_old, value)
		}
}
