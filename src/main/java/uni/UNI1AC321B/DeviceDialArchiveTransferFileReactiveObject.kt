/*
 * Wraps a DeviceDialArchiveTransferFile in the same way as the card wrapper. The screen, path and
 * size properties are read from and written to the shared __v_raw file through _tRG and _tRS, with
 * a __v_canSet check before each write. Clones made with __v_clone point at the same raw file.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class DeviceDialArchiveTransferFileReactiveObject : DeviceDialArchiveTransferFile, IUTSReactive<DeviceDialArchiveTransferFile> {
    override var __v_raw: DeviceDialArchiveTransferFile
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    constructor(__v_raw: DeviceDialArchiveTransferFile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.screen, __v_raw.path, __v_raw.size) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceDialArchiveTransferFileReactiveObject {
        return DeviceDialArchiveTransferFileReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var screen: Number
        get() {
            return _tRG(this.__v_raw, "screen", this.__v_raw.screen, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("screen")) {
                return
            }
            val oldValue = this.__v_raw.screen
            this.__v_raw.screen = value
            _tRS(this.__v_raw, "screen", oldValue, value)
        }
    override var path: String
        get() {
            return _tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("path")) {
                return
            }
            val oldValue = this.__v_raw.path
            this.__v_raw.path = value
            _tRS(this.__v_raw, "path", oldValue, value)
        }
    override var size: Number?
        get() {
            // size is nullable, so _tRG may be handed null and the getter can return null; callers
            // must handle a missing size.
            return _tRG(this.__v_raw, "size", this.__v_raw.size, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("size")) {
                return
            }
            // Clearing size is allowed. For example, going from 2048 to null makes _tRS receive
            // 2048 as the old value and null as the new one.
            val oldValue = this.__v_raw.size
            this.__v_raw.size = value
            _tRS(this.__v_raw, "size", oldValue, value)
        }
}
