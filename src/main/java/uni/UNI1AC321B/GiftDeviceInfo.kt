/*
 * Holds device and tag details as plain mutable fields. Through __v_create it produces a reactive
 * wrapper that uses this very instance as its raw store, so writes made through the wrapper land
 * on this object.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GiftDeviceInfo : UTSReactiveObject {
    @JsonNotNull
    open var exists: Boolean = false
    @JsonNotNull
    open var inputType: String
    @JsonNotNull
    open var tagState: Number
    @JsonNotNull
    open var tagCode: String
    @JsonNotNull
    open var deviceName: String
    @JsonNotNull
    open var productName: String
    @JsonNotNull
    open var deviceStatus: Number
    @JsonNotNull
    open var terminalType: String
    /**
     * exists defaults to false, so callers may leave it out; every other field must be passed.
     */
    constructor(exists: Boolean = false, inputType: String, tagState: Number, tagCode: String, deviceName: String, productName: String, deviceStatus: Number, terminalType: String) {
        this.exists = exists
        this.inputType = inputType
        this.tagState = tagState
        this.tagCode = tagCode
        this.deviceName = deviceName
        this.productName = productName
        this.deviceStatus = deviceStatus
        this.terminalType = terminalType
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftDeviceInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
