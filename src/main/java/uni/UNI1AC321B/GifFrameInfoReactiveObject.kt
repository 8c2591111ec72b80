/*
 * Gives a GifFrameInfo reactive access. Its index, path and delayMs getters route the raw value
 * and the readonly and shallow flags through _tRG. Its setters check __v_canSet, write the raw
 * frame and pass the old and new values to _tRS. Refused writes are dropped silently, and all
 * state stays in the shared __v_raw.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GifFrameInfoReactiveObject : GifFrameInfo, IUTSReactive<GifFrameInfo> {
    override var __v_raw: GifFrameInfo;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    constructor(__v_raw: GifFrameInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.index, __v_raw.path, __v_raw.delayMs) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * A clone shares the same raw frame and changes only the flags, so edits through one wrapper
     * show through every other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GifFrameInfoReactiveObject {
        return GifFrameInfoReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var index: Number
        get() = _tRG(this.__v_raw, "index", this.__v_raw.index, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("index")) {
                return
            }
            // The old index is captured before the write so _tRS gets both values; otherwise
            // moving index 3 to 4 would report 4 as old and new.
            val old = this.__v_raw.index
            this.__v_raw.index = value
            _tRS(this.__v_raw, "index", old, value)
        }
    override var path: String
        get() = _tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("path")) {
                return
            }
            val old = this.__v_raw.path
            this.__v_raw.path = value
            _tRS(this.__v_raw, "path", old, value)
        }
    override var delayMs: Number
        get() = _tRG(this.__v_raw, "delayMs", this.__v_raw.delayMs, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("delayMs")) {
                return
            }
            val old = this.__v_raw.delayMs
            this.__v_raw.delayMs = value
            _tRS(this.__v_raw, "delayMs", old, value)
        }
}
