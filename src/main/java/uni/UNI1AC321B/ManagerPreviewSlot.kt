/*
 * Holds one preview slot's key, label, path and isEmt flag as a reactive object. __v_create wraps
 * this instance in a ManagerPreviewSlotReactiveObject that carries the requested readonly, shallow
 * and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ManagerPreviewSlot : UTSReactiveObject {
    @JsonNotNull
    open var key: String
    @JsonNotNull
    open var label: String
    @JsonNotNull
    open var path: String
    @JsonNotNull
    open var isEmt: Boolean
    /**
     * isEmt is false when the caller omits it.
     */
    constructor(key: String, label: String, path: String, isEmt: Boolean = false) : super() {
        this.key = key
        this.label = label
        this.path = path
        this.isEmt = isEmt
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ManagerPreviewSlotReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
