/*
 * Holds one topic with its tag label and a numeric count; all three fields are non-null.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TopicChip (
    @JsonNotNull
    var topic: String,
    @JsonNotNull
    var tagText: String,
    @JsonNotNull
    var count: Number,
) : UTSObject()
