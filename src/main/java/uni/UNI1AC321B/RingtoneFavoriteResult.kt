/*
 * Pairs a favorited flag, false unless given, with a favorite count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class RingtoneFavoriteResult (
    @JsonNotNull
    open var isFavorited: Boolean = false,

    @JsonNotNull
    open var favoriteCount: kotlin.Number
): UTSObject()
