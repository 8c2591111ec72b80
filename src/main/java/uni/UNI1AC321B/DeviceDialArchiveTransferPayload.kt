/*
 * Groups transfer files under a category string and a numeric display mode. files is a required
 * UTSArray of DeviceDialArchiveTransferFile entries, and __v_create returns a
 * DeviceDialArchiveTransferPayloadReactiveObject around this instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class DeviceDialArchiveTransferPayload (
    @JsonNotNull
    open var category: String,
    
    @JsonNotNull
    open var displayMode: Number,
    
    @JsonNotNull
    open var files: UTSArray<DeviceDialArchiveTransferFile>
    ) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceDialArchiveTransferPayloadReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
