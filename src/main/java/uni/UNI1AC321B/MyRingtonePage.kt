/*
 * Holds one page of JSON card objects with a total count and a hasMore flag that defaults to
 * false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class MyRingtonePage(
    @JsonNotNull
    open var cards: UTSArray<UTSJSONObject>,
    @JsonNotNull
    open var total: Number,
    @JsonNotNull
    open var hasMore: Boolean = false
) : UTSObject()
