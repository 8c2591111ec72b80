/*
 * Describes a crop rectangle by four required numbers; as a UTSReactiveObject it can be wrapped
 * for reactive tracking through __v_create.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class AnimationDialCropRect (
    @JsonNotNull
    open var x: Number,
    @JsonNotNull
    open var y: Number,
    @JsonNotNull
    open var width: Number,
    @JsonNotNull
    open var height: Number
) : UTSReactiveObject() {
    /**
     * Builds the wrapper around this same instance and passes the readonly, shallow and skip flags
     * through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AnimationDialCropRectReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
