/*
 * Holds one device card's fields as a reactive object, with isPinned defaulting to false.
 * __v_create returns a DeviceCardReactiveObject wrapping this same instance, so writes made
 * through the wrapper land in these fields.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DeviceCard (
    @JsonNotNull
    open var id: String,
    
    @JsonNotNull
    open var name: String,
    
    @JsonNotNull
    open var deviceId: String,
    
    @JsonNotNull
    open var status: String,
    
    @JsonNotNull
    open var image: String,
    
    @JsonNotNull
    open var model: String,
    
    @JsonNotNull
    open var isPinned: Boolean = false,
    
    @JsonNotNull
    open var lastCommTime: Number
    ) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
