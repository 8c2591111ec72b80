/*
 * Reactive model of a preview slot with key, label, path and an isEmt flag that defaults to false.
 * __v_create wraps this instance in a PreviewSlotReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class PreviewSlot(
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var label: String,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var isEmt: Boolean = false
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PreviewSlotReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
