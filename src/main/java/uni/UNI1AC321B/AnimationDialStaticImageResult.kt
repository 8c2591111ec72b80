/*
 * Records a static image result: the written image path, its source path and the source
 * dimensions, with size optional and null by default.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class AnimationDialStaticImageResult (
    @JsonNotNull
    var targetId: String,
    @JsonNotNull
    var imagePath: String,
    @JsonNotNull
    var sourcePath: String,
    @JsonNotNull
    var sourceWidth: Number,
    @JsonNotNull
    var sourceHeight: Number,
    var size: Number? = null
) : UTSObject()
