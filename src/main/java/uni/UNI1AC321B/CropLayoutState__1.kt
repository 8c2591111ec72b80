/*
 * A two-field crop layout state carrying only the base width and height; __v_create wraps it in a
 * CropLayoutState__1ReactiveObject with the requested flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class CropLayoutState__1 (
    baseWidth: Number,
    baseHeight: Number,
) : UTSReactiveObject() {
    @JsonNotNull
    open var baseWidth: Number = baseWidth
    @JsonNotNull
    open var baseHeight: Number = baseHeight
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CropLayoutState__1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
