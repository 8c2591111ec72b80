/*
 * Plain width and height pair, both Number and marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class ShellSize(
    @JsonNotNull
    open var width: Number,
    @JsonNotNull
    open var height: Number
) : UTSObject()
