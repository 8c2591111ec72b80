/*
 * Holds one page of DialShareListItem rows, a hasMore flag that defaults to false, and a total
 * count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DialShareListResult (
    @JsonNotNull
    open var rows: UTSArray<DialShareListItem>,
    @JsonNotNull
    open var hasMore: Boolean = false,
    @JsonNotNull
    open var total: Number
) : UTSObject()
