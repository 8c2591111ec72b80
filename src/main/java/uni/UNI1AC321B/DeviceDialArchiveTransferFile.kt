/*
 * Describes one file to transfer: a screen number, a path and an optional size that stays null
 * unless given. __v_create wraps this instance in a DeviceDialArchiveTransferFileReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DeviceDialArchiveTransferFile (
    @JsonNotNull
    open var screen: Number,
    
    @JsonNotNull
    open var path: String,
    
    open var size: Number? = null
    ) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceDialArchiveTransferFileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
