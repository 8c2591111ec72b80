/*
 * Wraps a GiftDraftFile so that every read and write of its six properties goes through the
 * uni-app reactive hooks instead of plain field access. Each getter hands the raw object, the
 * property key, its current value and the readonly and shallow flags to _tRG, and returns what
 * that call gives back. Each setter asks __v_canSet first, then writes to the raw object and
 * reports the old and new values to _tRS. The state lives in __v_raw and is shared with every
 * other wrapper built around the same raw object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GiftDraftFileReactiveObject: GiftDraftFile, IUTSReactive<GiftDraftFile> { 
    /**
     * The accessors below read from and write to this object only.
     */
    override var __v_raw: GiftDraftFile
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean

    constructor(__v_raw: GiftDraftFile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.screen, __v_raw.name, __v_raw.ext, __v_raw.localPath, __v_raw.remoteUrl, __v_raw.size) {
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
     * Builds a new wrapper over the same __v_raw with different flags, so a write made through the
     * clone is seen by this wrapper too; for example, a readonly clone still shows changes made
     * here.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GiftDraftFileReactiveObject {
        return GiftDraftFileReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var screen: Number
        get() {
            return _tRG(__v_raw, "screen", __v_raw.screen, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped without an error and the
            // raw object keeps its old value.
            if (!__v_canSet("screen")) {
                return
            }
            val oldValue = __v_raw.screen
            __v_raw.screen = value
            _tRS(__v_raw, "screen", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var ext: String
        get() {
            return _tRG(__v_raw, "ext", __v_raw.ext, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("ext")) {
                return
            }
            val oldValue = __v_raw.ext
            __v_raw.ext = value
            _tRS(__v_raw, "ext", oldValue, value)
        }
    override var localPath: String
        get() {
            return _tRG(__v_raw, "localPath", __v_raw.localPath, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("localPath")) {
                return
            }
            val oldValue = __v_raw.localPath
            __v_raw.localPath = value
            _tRS(__v_raw, "localPath", oldValue, value)
        }
    override var remoteUrl: String
        get() {
            return _tRG(__v_raw, "remoteUrl", __v_raw.remoteUrl, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("remoteUrl")) {
                return
            }
            val oldValue = __v_raw.remoteUrl
            __v_raw.remoteUrl = value
            _tRS(__v_raw, "remoteUrl", oldValue, value)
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
