/*
 * Holds a gift paired with a device name and, when the reactive system asks, hands out a reactive
 * wrapper built over itself.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ReceivedRow(
    @JsonNotNull
    open var gift: ReceivedGiftItem,
    @JsonNotNull
    open var deviceName: String
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ReceivedRowReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
