/*
 * Groups one category's display strings, an addable flag and its GiftPickSelection items into a
 * plain UTSObject with no reactive wrapper. All ten fields are marked @JsonNotNull and stay
 * mutable after construction.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GiftCategorySection : UTSObject {
    @JsonNotNull
    open var key: String;
    @JsonNotNull
    open var title: String;
    @JsonNotNull
    open var icon: String;
    @JsonNotNull
    open var accent: String;
    @JsonNotNull
    open var iconBg: String;
    @JsonNotNull
    open var theme: String;
    @JsonNotNull
    open var emptyText: String;
    @JsonNotNull
    open var addText: String;
    @JsonNotNull
    open var addable: Boolean;
    @JsonNotNull
    open var items: UTSArray<GiftPickSelection>;
    /**
     * Because items comes after addable and has no default, the false default for addable applies
     * only when callers pass items by name; a positional call must give addable explicitly.
     */
    constructor(@JsonNotNull key: String, @JsonNotNull title: String, @JsonNotNull icon: String, @JsonNotNull accent: String, @JsonNotNull iconBg: String, @JsonNotNull theme: String, @JsonNotNull emptyText: String, @JsonNotNull addText: String, @JsonNotNull addable: Boolean = false, @JsonNotNull items: UTSArray<GiftPickSelection>) : super() {
        this.key = key
        this.title = title
        this.icon = icon
        this.accent = accent
        this.iconBg = iconBg
        this.theme = theme
        this.emptyText = emptyText
        this.addText = addText
        this.addable = addable
        this.items = items
    }
}
