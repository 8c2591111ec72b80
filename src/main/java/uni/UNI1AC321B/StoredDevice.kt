/*
 * Reactive record of a saved device: a name, an id and a deviceId, the status, mqttStatus and
 * lanStatus strings, then image, version, model, ipAddress and port. Every field is a required
 * non-null string. __v_create wraps this instance in a StoredDeviceReactiveObject with the given
 * readonly, shallow and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class StoredDevice (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var deviceId: String,
    @JsonNotNull
    open var status: String,
    @JsonNotNull
    open var mqttStatus: String,
    @JsonNotNull
    open var lanStatus: String,
    @JsonNotNull
    open var image: String,
    @JsonNotNull
    open var version: String,
    @JsonNotNull
    open var model: String,
    @JsonNotNull
    open var ipAddress: String,
    @JsonNotNull
    open var port: String
    ): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StoredDeviceReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
