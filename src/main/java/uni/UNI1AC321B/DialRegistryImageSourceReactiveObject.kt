/*
 * Wraps a DialRegistryImageSource so that reads and writes of screen, source and size go to the
 * raw object through the reactivity helpers. Getters hand the name, the raw value and the readonly
 * and shallow flags to _tRG. Setters check __v_canSet, write the raw object and then give the old
 * and new value to _tRS. Clones from __v_clone share the raw object and differ only in flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The values passed to the superclass only satisfy its constructor; the overridden properties read
 * __v_raw instead.
 */
class DialRegistryImageSourceReactiveObject(__v_raw: DialRegistryImageSource, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : DialRegistryImageSource(__v_raw.screen, __v_raw.source, __v_raw.size), IUTSReactive<DialRegistryImageSource> {
    override var __v_raw: DialRegistryImageSource = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialRegistryImageSourceReactiveObject {
        return DialRegistryImageSourceReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var screen: Number
        get() {
            return _tRG(__v_raw, "screen", __v_raw.screen, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A rejected key ends the setter with no write and no _tRS call.
            if (!__v_canSet("screen")) {
                return
            }
            val screen = __v_raw.screen
            __v_raw.screen = value
            _tRS(__v_raw, "screen", screen, value)
        }
    override var source: String
        get() {
            return _tRG(__v_raw, "source", __v_raw.source, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("source")) {
                return
            }
            val source = __v_raw.source
            __v_raw.source = value
            _tRS(__v_raw, "source", source, value)
        }
    override var size: Number
        get() {
            return _tRG(__v_raw, "size", __v_raw.size, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("size")) {
                return
            }
            // For example, changing size from 10 to 20 writes 20 to the raw object and passes 10
            // and 20 to _tRS.
            val size = __v_raw.size
            __v_raw.size = value
            _tRS(__v_raw, "size", size, value)
        }
}
