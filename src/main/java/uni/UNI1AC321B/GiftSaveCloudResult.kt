/*
 * Carries three non-null counts, created, skipped and unsupported, as a plain non-reactive
 * UTSObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GiftSaveCloudResult (
    @JsonNotNull
    open var created: Number,
    @JsonNotNull
    open var skipped: Number,
    @JsonNotNull
    open var unsupported: Number,
) : UTSObject()
