/*
 * Holds a list of SkillItem entries together with a key, a titleKey and four more strings, every
 * field marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class SkillGroup : UTSObject {
    @JsonNotNull
    open var key: String;
    @JsonNotNull
    open var titleKey: String;
    @JsonNotNull
    open var tint: String;
    @JsonNotNull
    open var tintDark: String;
    @JsonNotNull
    open var iconColor: String;
    @JsonNotNull
    open var iconDarkColor: String;
    @JsonNotNull
    open var items: UTSArray<SkillItem>;
    /**
     * Stores all seven arguments as given, with no checks; an empty items array is kept as is.
     */
    constructor(key: String, titleKey: String, tint: String, tintDark: String, iconColor: String, iconDarkColor: String, items: UTSArray<SkillItem>) : super() {
        this.key = key;
        this.titleKey = titleKey;
        this.tint = tint;
        this.tintDark = tintDark;
        this.iconColor = iconColor;
        this.iconDarkColor = iconDarkColor;
        this.items = items;
    }
}
