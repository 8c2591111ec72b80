/*
 * Result pairing an is_liked flag, false by default, with a required like_count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareLikeResult (
    @JsonNotNull
    open var is_liked: Boolean = false,
    @JsonNotNull
    open var like_count: Number
) : UTSObject()
