/*
 * Holds one stored device's identity, connection states, image, version, model, network address
 * and last communication time as mutable properties. Its only behaviour is __v_create, which wraps
 * the instance in StoredDeviceContextReactiveObject so that reads and writes can go through a
 * reactive view.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Every property is open so that the reactive wrapper can override each accessor. All twelve
 * constructor parameters are required and have no defaults, and they only seed the backing fields.
 */
open class StoredDeviceContext (id: String, name: String, deviceId: String, status: String, mqttStatus: String, lanStatus: String, image: String, version: String, model: String, ipAddress: String, port: String, lastCommTime: Number) : UTSReactiveObject() {
    @get:JsonNotNull
    @set:JsonNotNull
    open var id: String = id
    @get:JsonNotNull
    @set:JsonNotNull
    open var name: String = name
    @get:JsonNotNull
    @set:JsonNotNull
    open var deviceId: String = deviceId
    @get:JsonNotNull
    @set:JsonNotNull
    open var status: String = status
    @get:JsonNotNull
    @set:JsonNotNull
    open var mqttStatus: String = mqttStatus
    @get:JsonNotNull
    @set:JsonNotNull
    open var lanStatus: String = lanStatus
    @get:JsonNotNull
    @set:JsonNotNull
    open var image: String = image
    @get:JsonNotNull
    @set:JsonNotNull
    open var version: String = version
    @get:JsonNotNull
    @set:JsonNotNull
    open var model: String = model
    @get:JsonNotNull
    @set:JsonNotNull
    open var ipAddress: String = ipAddress
    @get:JsonNotNull
    @set:JsonNotNull
    open var port: String = port
    @get:JsonNotNull
    @set:JsonNotNull
    open var lastCommTime: Number = lastCommTime
    /**
     * Each call builds a new wrapper around this same instance rather than a copy, so writes made
     * through any wrapper land here. The three flags are passed through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return StoredDeviceContextReactiveObject(this, __v_isReadonly = __v_isReadonly, __v_isShallow = __v_isShallow, __v_skip = __v_skip)
    }
}
