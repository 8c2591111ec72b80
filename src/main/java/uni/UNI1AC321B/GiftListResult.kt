/*
 * Holds a page of gift items, a total number, and hasMore, false by default.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GiftListResult(@JsonNotNull 
    var items: UTSArray<GiftItem>, @JsonNotNull 
    var total: Number, @JsonNotNull 
    var hasMore: Boolean = false) : UTSObject() {
}
