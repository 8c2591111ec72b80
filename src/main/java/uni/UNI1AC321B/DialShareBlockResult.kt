/*
 * Result object holding a single already_blocked flag, which is false unless set.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareBlockResult (
    @JsonNotNull
    open var already_blocked: Boolean = false
) : UTSObject()
