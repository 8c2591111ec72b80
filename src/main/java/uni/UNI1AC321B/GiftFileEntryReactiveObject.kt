/*
 * Reactive wrapper for GiftFileEntry whose four accessors follow one pattern. Getters return what
 * _tRG gives for the raw entry, the key, the current value and the readonly and shallow flags.
 * Setters go through __v_canSet, the raw write and _tRS. Several wrappers with different flags can
 * sit over one raw entry, and all of them see the same values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GiftFileEntryReactiveObject: GiftFileEntry, IUTSReactive<GiftFileEntry> { 
    override var __v_raw: GiftFileEntry
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    /**
     * The values handed to super are a snapshot taken at construction; the accessors below read
     * __v_raw instead.
     */
    constructor(__v_raw: GiftFileEntry, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.screen, __v_raw.path, __v_raw.url, __v_raw.size) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun toJSON(): Any? {
        return IUTSReactive.DefaultImpls.toJSON(this)
    }
    override fun toLog(): Any? {
        return IUTSReactive.DefaultImpls.toLog(this)
    }
    override fun toLogV2Simple(): Any? {
        return IUTSReactive.DefaultImpls.toLogV2Simple(this)
    }
    /**
     * Keeps the same raw entry, so switching readonly or shallow this way never copies data.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftFileEntryReactiveObject {
        return GiftFileEntryReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var screen: Number
        get() {
            return _tRG(__v_raw, "screen", __v_raw.screen, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns silently; callers get no signal that the value was left
            // unchanged.
            if (!__v_canSet("screen")) {
                return
            }
            // Captured first so _tRS gets the real previous screen; for example, it gets 1 when
            // screen changes from 1 to 2.
            val oldValue = __v_raw.screen
            __v_raw.screen = value
            _tRS(__v_raw, "screen", oldValue, value)
        }
    override var path: String
        get() {
            return _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("path")) {
                return
            }
            val oldValue = __v_raw.path
            __v_raw.path = value
            _tRS(__v_raw, "path", oldValue, value)
        }
    override var url: String
        get() {
            return _tRG(__v_raw, "url", __v_raw.url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("url")) {
                return
            }
            val oldValue = __v_raw.url
            __v_raw.url = value
            _tRS(__v_raw, "url", oldValue, value)
        }
    override var size: Number
        get() {
            return _tRG(__v_raw, "size", __v_raw.size, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("size")) {
                return
            }
            val oldValue = __v_raw.size
            __v_raw.size = value
            _tRS(__v_raw, "size", oldValue, value)
        }
}
