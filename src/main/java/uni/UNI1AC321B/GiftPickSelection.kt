/*
 * Holds a chosen draft group with its preview cells and a source label, all three required and
 * non-null. __v_create wraps the instance in GiftPickSelectionReactiveObject.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftPickSelection(draft: GiftDraftGroup, slots: UTSArray<GiftPreviewCell>, sourceLabel: String) : UTSReactiveObject() {
    @JsonNotNull
    open var draft: GiftDraftGroup = draft
    @JsonNotNull
    open var slots: UTSArray<GiftPreviewCell> = slots
    @JsonNotNull
    open var sourceLabel: String = sourceLabel
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftPickSelectionReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
    init {
        // These writes run only for plain instances; instances of GiftPickSelectionReactiveObject
        // skip them.
        if (this !is GiftPickSelectionReactiveObject) {
            this.draft = draft
            this.slots = slots
            this.sourceLabel = sourceLabel
        }
    }
}
