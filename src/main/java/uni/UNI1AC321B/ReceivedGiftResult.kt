/*
 * Pairs a list of ReceivedGiftItem values with a hasMore flag that defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ReceivedGiftResult(
    @JsonNotNull
    var items: UTSArray<ReceivedGiftItem>,
    @JsonNotNull
    var hasMore: Boolean = false
): UTSObject() {}
