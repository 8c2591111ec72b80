/*
 * Pairs a key, a style id and a label for one preview entry; all three are required.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialPreviewItem (
    @JsonNotNull
    var key: String,
    @JsonNotNull
    var styleId: String,
    @JsonNotNull
    var label: String
) : UTSObject()
