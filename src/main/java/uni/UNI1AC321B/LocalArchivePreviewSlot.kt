/*
 * Describes one preview slot as a reactive object. __v_create wraps the slot in
 * LocalArchivePreviewSlotReactiveObject, whose accessors read and write the five fields through
 * this raw instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class LocalArchivePreviewSlot(
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var label: String,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var isEmt: Boolean = false,
    @JsonNotNull
    open var staticPath: String
): UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject? {
        return LocalArchivePreviewSlotReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
