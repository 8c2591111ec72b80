/*
 * Wraps a RingtoneTopicItem so that each property access goes through the reactive helpers. Reads
 * pass the raw value through _tRG with the readonly and shallow flags, and writes update the raw
 * object before reporting the old and new values to _tRS. The wrapper never stores values of its
 * own.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class RingtoneTopicItemReactiveObject: RingtoneTopicItem, IUTSReactive<RingtoneTopicItem> {
    override var __v_raw: RingtoneTopicItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values given to super only satisfy the base constructor; the overridden properties below
     * read and write __v_raw.
     */
    constructor(__v_raw: RingtoneTopicItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.topic, __v_raw.count) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The clone wraps the same raw object, so changes made through either wrapper are seen by
     * both; only the flags may differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): RingtoneTopicItemReactiveObject {
        return RingtoneTopicItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var topic: String
        get() {
            return _tRG(__v_raw, "topic", __v_raw.topic, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the write is dropped silently: the raw value stays
            // and _tRS is not called.
            if (!__v_canSet("topic")) {
                return
            }
            // The old value is read before assignment so _tRS receives both the previous and new
            // values.
            val oldValue = __v_raw.topic
            __v_raw.topic = value
            _tRS(__v_raw, "topic", oldValue, value)
        }
    override var count: Number
        get() {
            return _tRG(__v_raw, "count", __v_raw.count, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("count")) {
                return
            }
            val oldValue = __v_raw.count
            __v_raw.count = value
            _tRS(__v_raw, "count", oldValue, value)
        }
}
