/*
 * Holds eight non-null fields, with isEmt and altIsEmt defaulting to false. __v_create returns a
 * GiftPreviewCellReactiveObject that wraps this same instance with the requested readonly, shallow
 * and skip flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GiftPreviewCell (
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var label: String,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var altPath: String,
    @JsonNotNull
    open var altLabel: String,
    @JsonNotNull
    open var isEmt: Boolean = false,
    @JsonNotNull
    open var altIsEmt: Boolean = false,
    @JsonNotNull
    open var playPath: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftPreviewCellReactiveObject(this as GiftPreviewCell, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
