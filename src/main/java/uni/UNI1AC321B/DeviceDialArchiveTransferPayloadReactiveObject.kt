/*
 * Wraps a DeviceDialArchiveTransferPayload so that reads and writes of category, displayMode and
 * files go through the uni-app reactive helpers, while the data itself stays in the wrapped raw
 * object. Each getter hands _tRG the raw object, the key, the current raw value and the readonly
 * and shallow flags. Each setter first asks __v_canSet, then writes the raw object and passes the
 * old and new values to _tRS.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray

@Suppress("DEPRECATION")
class DeviceDialArchiveTransferPayloadReactiveObject(__v_raw: DeviceDialArchiveTransferPayload, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceDialArchiveTransferPayload(__v_raw.category, __v_raw.displayMode, __v_raw.files), io.dcloud.uniapp.vue.IUTSReactive<DeviceDialArchiveTransferPayload> {
    /**
     * Every accessor below reads and writes this object. The superclass constructor took copies of
     * its fields, and those inherited fields keep their construction-time values because no
     * accessor uses them.
     */
    override var __v_raw: DeviceDialArchiveTransferPayload = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * The new wrapper shares the same raw object, so a change made through one wrapper is visible
     * through any other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceDialArchiveTransferPayloadReactiveObject {
        return DeviceDialArchiveTransferPayloadReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var category: String
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "category", this.__v_raw.category, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // A refused write returns silently: the raw category stays unchanged, _tRS is not
            // called and no error is raised.
            if (!this.__v_canSet("category")) {
                return
            }
            val _old_val = this.__v_raw.category
            this.__v_raw.category = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "category", _old_val, value)
        }
    override var displayMode: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "displayMode", this.__v_raw.displayMode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("displayMode")) {
                return
            }
            val _old_val = this.__v_raw.displayMode
            this.__v_raw.displayMode = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "displayMode", _old_val, value)
        }
    override var files: UTSArray<DeviceDialArchiveTransferFile>
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "files", this.__v_raw.files, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("files")) {
                return
            }
            val _old_val = this.__v_raw.files
            this.__v_raw.files = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "files", _old_val, value)
        }
}
