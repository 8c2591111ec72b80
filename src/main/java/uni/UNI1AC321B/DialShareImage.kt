/*
 * Image entry whose digit, file id, url, size, cloud path and provider must all be passed to the
 * constructor; __v_create lets it be wrapped in a reactive proxy.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class DialShareImage (
    @JsonNotNull
    open var digit: Number,
    @JsonNotNull
    open var file_id: String,
    @JsonNotNull
    open var url: String,
    @JsonNotNull
    open var size: Number,
    @JsonNotNull
    open var cloud_path: String,
    @JsonNotNull
    open var provider: String
) : UTSReactiveObject() {

    /**
     * Passes this very instance as __v_raw, so writes through the returned proxy land on this
     * object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DialShareImageReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
