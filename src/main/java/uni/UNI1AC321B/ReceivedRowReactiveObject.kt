/*
 * Gives ReceivedRow the same reactive treatment. Reads of gift and deviceName pass through _tRG
 * with the wrapper's flags. Writes go through __v_canSet, then the raw row, then _tRS with the old
 * and new values.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ReceivedRowReactiveObject(__v_raw: ReceivedRow, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReceivedRow(__v_raw.gift, __v_raw.deviceName), IUTSReactive<ReceivedRow> {
    override var __v_raw: ReceivedRow = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * Clones wrap the same raw row, so a change made through one wrapper is visible through all of
     * them.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ReceivedRowReactiveObject {
        return ReceivedRowReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * Assigning gift replaces the whole item on the raw row, and _tRS receives the previous item
     * as oldValue.
     */
    override var gift: ReceivedGiftItem
        get() = _tRG(__v_raw, "gift", __v_raw.gift, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("gift")) {
                return
            }
            val oldValue = __v_raw.gift
            __v_raw.gift = value
            _tRS(__v_raw, "gift", oldValue, value)
        }
    override var deviceName: String
        get() = _tRG(__v_raw, "deviceName", __v_raw.deviceName, __v_isReadonly, __v_isShallow)
        set(value) {
            if (!__v_canSet("deviceName")) {
                return
            }
            val oldValue = __v_raw.deviceName
            __v_raw.deviceName = value
            _tRS(__v_raw, "deviceName", oldValue, value)
        }
}
