/*
 * Pairs a liked flag, false unless given, with a like count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneLikeResult (
    @JsonNotNull
    open var isLiked: Boolean = false,

    @JsonNotNull
    open var likeCount: kotlin.Number
): UTSObject()
