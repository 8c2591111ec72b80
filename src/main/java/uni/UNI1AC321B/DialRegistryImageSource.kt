/*
 * Holds one image record as a screen number, a source string and a size; __v_create wraps this
 * instance in a DialRegistryImageSourceReactiveObject with the given flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DialRegistryImageSource (
    @JsonNotNull
    open var screen: Number,
    @JsonNotNull
    open var source: String,
    @JsonNotNull
    open var size: Number,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DialRegistryImageSourceReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
