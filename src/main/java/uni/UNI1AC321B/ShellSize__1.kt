/*
 * Same two-field width and height shape as ShellSize, declared separately.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class ShellSize__1(
    @JsonNotNull
    open var width: Number,
    @JsonNotNull
    open var height: Number
) : UTSObject()
