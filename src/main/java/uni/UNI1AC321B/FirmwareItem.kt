/*
 * Holds one firmware release entry with ten fields; the last four have defaults, so a caller may
 * pass only the six strings. Unlike FeedbackRow it has no init block, and __v_create returns a
 * FirmwareItemReactiveObject over this instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FirmwareItem(_id: String, device_model: String, version: String, url: String, change_log: String, min_hardware_version: String, is_mandatory: Boolean = false, stable_publish: Boolean = false, create_date: Any? = null, _upgrading: Boolean = false) : UTSReactiveObject() {
    @JsonNotNull
    open var _id: String = _id
    @JsonNotNull
    open var device_model: String = device_model
    @JsonNotNull
    open var version: String = version
    @JsonNotNull
    open var url: String = url
    @JsonNotNull
    open var change_log: String = change_log
    @JsonNotNull
    open var min_hardware_version: String = min_hardware_version
    @JsonNotNull
    open var is_mandatory: Boolean = is_mandatory
    @JsonNotNull
    open var stable_publish: Boolean = stable_publish
    open var create_date: Any? = create_date
    @JsonNotNull
    open var _upgrading: Boolean = _upgrading
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FirmwareItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
