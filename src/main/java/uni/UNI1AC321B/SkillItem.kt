package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 技能项
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class SkillItem (
    @JsonNotNull
    open var id: String,

    @JsonNotNull
    open var nameKey: String,

    @JsonNotNull
    open var icon: String,

    open var customFamily: String? = null

    ): UTSObject()
