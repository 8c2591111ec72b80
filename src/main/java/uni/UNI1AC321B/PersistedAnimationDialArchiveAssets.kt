/*
 * Stores a cover path with its list of AnimationDialStyleEntry items; neither field is nullable.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PersistedAnimationDialArchiveAssets(
    @JsonNotNull
    open var coverPath: String,
    @JsonNotNull
    open var entries: UTSArray<AnimationDialStyleEntry>
) : UTSObject()
