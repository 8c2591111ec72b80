/*
 * Reactive model of a paired device: id, name, mac, a display string for signal strength, and the
 * raw BleScanResult it came from.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import uts.sdk.modules.androidBle.BleScanResult

open class PairDevice(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var mac: String,
    @JsonNotNull
    open var rssiText: String,
    @JsonNotNull
    open var raw: BleScanResult
) : UTSReactiveObject() {
    /**
     * Lets the reactive system wrap this instance in a PairDeviceReactiveObject that carries the
     * given readonly, shallow and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PairDeviceReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
