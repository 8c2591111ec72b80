/*
 * Pairs a required target id and style entry with an optional pending media type.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialCropDraft(
    @JsonNotNull
    open var targetId: String,
    @JsonNotNull
    open var entry: AnimationDialStyleEntry,
    open var pendingMediaType: String? = null
) : UTSObject() {
}
