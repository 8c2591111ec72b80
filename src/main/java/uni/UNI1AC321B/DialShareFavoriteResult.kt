/*
 * Result pairing an is_favorited flag, false by default, with a required favorite_count.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareFavoriteResult (
    @JsonNotNull
    open var is_favorited: Boolean = false,
    @JsonNotNull
    open var favorite_count: Number
) : UTSObject()
