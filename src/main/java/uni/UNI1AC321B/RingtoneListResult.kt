/*
 * Carries RingtoneShareItem rows together with a total number and a hasMore flag that defaults to
 * false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class RingtoneListResult (
    @JsonNotNull
    open var rows: UTSArray<RingtoneShareItem>,

    @JsonNotNull
    open var total: kotlin.Number,

    @JsonNotNull
    open var hasMore: Boolean = false
): UTSObject()
