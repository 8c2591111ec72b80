/*
 * Plain data model for a selectable gift card, holding identifiers, display texts, a list of
 * preview cells and an optional draft group. __v_create builds the reactive wrapper around an
 * instance.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class GiftPickCard(id: String, title: String, category: String, targetCategory: String, tagText: String, subtitle: String, metaText: String, slots: UTSArray<GiftPreviewCell>, draft: GiftDraftGroup? = null) : UTSReactiveObject() {
    @JsonNotNull
    open var id: String = id
    @JsonNotNull
    open var title: String = title
    @JsonNotNull
    open var category: String = category
    @JsonNotNull
    open var targetCategory: String = targetCategory
    @JsonNotNull
    open var tagText: String = tagText
    @JsonNotNull
    open var subtitle: String = subtitle
    @JsonNotNull
    open var metaText: String = metaText
    @JsonNotNull
    open var slots: UTSArray<GiftPreviewCell> = slots
    open var draft: GiftDraftGroup? = draft
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftPickCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
    init {
        // These setter calls are skipped for the reactive subclass, because its overridden setters
        // read __v_raw, which that subclass has not yet assigned while this init runs.
        if (this !is GiftPickCardReactiveObject) {
            this.id = id
            this.title = title
            this.category = category
            this.targetCategory = targetCategory
            this.tagText = tagText
            this.subtitle = subtitle
            this.metaText = metaText
            this.slots = slots
            this.draft = draft
        }
    }
}
