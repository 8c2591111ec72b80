/*
 * Holds one preview slot's key, label, path and isEmt flag in a reactive-capable object, and
 * __v_create wraps it in SharePreviewSlotReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SharePreviewSlot : UTSReactiveObject {
    @JsonNotNull
    open var key: String = ""
    @JsonNotNull
    open var label: String = ""
    @JsonNotNull
    open var path: String = ""
    @JsonNotNull
    open var isEmt: Boolean = false
    constructor(key: String, label: String, path: String, isEmt: Boolean = false) : super() {
        // Assignments run only for plain instances; a SharePreviewSlotReactiveObject subclass
        // leaves these fields at their declared defaults.
        if (this !is SharePreviewSlotReactiveObject) {
            this.key = key
            this.label = label
            this.path = path
            this.isEmt = isEmt
        }
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SharePreviewSlotReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
