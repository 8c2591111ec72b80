/*
 * Holds a gift group's key, title, three text fields and a list of GiftPreviewCell slots, and can
 * be wrapped reactively.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftGroupView (
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var slotText: String,
    @JsonNotNull
    open var countText: String,
    @JsonNotNull
    open var caption: String,
    @JsonNotNull
    open var slots: UTSArray<GiftPreviewCell>,
): UTSReactiveObject() {
    /**
     * Wraps this instance in a GiftGroupViewReactiveObject, which reads and writes this object
     * rather than a copy.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftGroupViewReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
