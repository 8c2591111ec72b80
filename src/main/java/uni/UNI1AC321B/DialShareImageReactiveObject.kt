/*
 * Proxies a DialShareImage so that reads and writes of its six properties go to the wrapped
 * __v_raw image, not to fields inherited from the base class. Each getter hands the raw value and
 * the readonly and shallow flags to _tRG. Each setter first asks __v_canSet, then stores the value
 * into __v_raw and reports the key with its old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
DialShareImage 的 ReactiveObject 代理
 */
class DialShareImageReactiveObject : DialShareImage, IUTSReactive<DialShareImage> {
    override var __v_raw: DialShareImage
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The base constructor gets copies of the raw values, but those inherited fields are bypassed,
     * because every property is overridden to read and write __v_raw.
     */
    constructor(__v_raw: DialShareImage, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.digit, __v_raw.file_id, __v_raw.url, __v_raw.size, __v_raw.cloud_path, __v_raw.provider){
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * JSON and log output come from the IUTSReactive default implementations, which are applied to
     * this proxy.
     */
    override fun toJSON(): Any? {
        return IUTSReactive.DefaultImpls.toJSON<DialShareImage>(this)
    }
    override fun toLog(): Any? {
        return IUTSReactive.DefaultImpls.toLog<DialShareImage>(this)
    }
    override fun toLogV2Simple(): Any? {
        return IUTSReactive.DefaultImpls.toLogV2Simple<DialShareImage>(this)
    }
    /**
     * Returns a new proxy over the same raw image with different flags, so both proxies see and
     * change one shared object.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DialShareImageReactiveObject {
        return DialShareImageReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var digit: Number
        get() = _tRG(this.__v_raw, "digit", this.__v_raw.digit, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            // A refused key makes the assignment a silent no-op: the raw digit stays as it was and
            // nothing is reported to _tRS.
            if (!this.__v_canSet("digit")) {
                return
            }
            // The value is captured before the write so that _tRS receives distinct old and new
            // values; each setter below keeps this order.
            val oldValue = this.__v_raw.digit
            this.__v_raw.digit = value
            _tRS(this.__v_raw, "digit", oldValue, value)
        }
    override var file_id: String
        get() = _tRG(this.__v_raw, "file_id", this.__v_raw.file_id, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("file_id")) {
                return
            }
            val oldValue = this.__v_raw.file_id
            this.__v_raw.file_id = value
            _tRS(this.__v_raw, "file_id", oldValue, value)
        }
    override var url: String
        get() = _tRG(this.__v_raw, "url", this.__v_raw.url, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("url")) {
                return
            }
            val oldValue = this.__v_raw.url
            this.__v_raw.url = value
            _tRS(this.__v_raw, "url", oldValue, value)
        }
    override var size: Number
        get() = _tRG(this.__v_raw, "size", this.__v_raw.size, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("size")) {
                return
            }
            val oldValue = this.__v_raw.size
            this.__v_raw.size = value
            _tRS(this.__v_raw, "size", oldValue, value)
        }
    override var cloud_path: String
        get() = _tRG(this.__v_raw, "cloud_path", this.__v_raw.cloud_path, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("cloud_path")) {
                return
            }
            val oldValue = this.__v_raw.cloud_path
            this.__v_raw.cloud_path = value
            _tRS(this.__v_raw, "cloud_path", oldValue, value)
        }
    override var provider: String
        get() = _tRG(this.__v_raw, "provider", this.__v_raw.provider, this.__v_isReadonly, this.__v_isShallow)
        set(value) {
            if (!this.__v_canSet("provider")) {
                return
            }
            val oldValue = this.__v_raw.provider
            this.__v_raw.provider = value
            _tRS(this.__v_raw, "provider", oldValue, value)
        }
}
