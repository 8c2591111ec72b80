/*
 * Holds four plain numbers, a base and a source width and height, as a reactive data object;
 * __v_create is how the reactive runtime gets a CropLayoutStateReactiveObject that proxies this
 * instance with the requested readonly, shallow and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CropLayoutState (
    baseWidth: Number,
    baseHeight: Number,
    sourceWidth: Number,
    sourceHeight: Number,
) : UTSReactiveObject() {
    @JsonNotNull
    open var baseWidth: Number = baseWidth
    @JsonNotNull
    open var baseHeight: Number = baseHeight
    @JsonNotNull
    open var sourceWidth: Number = sourceWidth
    @JsonNotNull
    open var sourceHeight: Number = sourceHeight
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CropLayoutStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
