package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Only the four trailing parameters have defaults: the three flags start false and create_date
 * starts null. The six string fields must always be supplied.
 */
open class FirmwareItem(_id: String, device_model: String, version: String, url: String, change_log: String, min_hardware_version: String, is_mandatory: Boolean = false, stable_publish: Boolean = false, create_date: Any? = null, _upgrading: Boolean = false) : UTSReactiveObject() {
    @JsonNotNull
    open var _id: String
    @JsonNotNull
    open var device_model: String
    @JsonNotNull
    open var version: String
    @JsonNotNull
    open var url: String
    @JsonNotNull
    open var change_log: String
    @JsonNotNull
    open var min_hardware_version: String
    @JsonNotNull
    open var is_mandatory: Boolean
    @JsonNotNull
    open var stable_publish: Boolean
    open var create_date: Any?
    @JsonNotNull
    open var _upgrading: Boolean
    init {
        this._id = _id
        this.device_model = device_model
        this.version = version
        this.url = url
        this.change_log = change_log
        this.min_hardware_version = min_hardware_version
        this.is_mandatory = is_mandatory
        this.stable_publish = stable_publish
        this.create_date = create_date
        this._upgrading = _upgrading
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FirmwareItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
