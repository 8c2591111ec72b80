/*
 * Carries current and total numbers plus a title as a plain non-reactive UTSObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GiftUploadProgress (
    @JsonNotNull
    open var current: Number,
    @JsonNotNull
    open var total: Number,
    @JsonNotNull
    open var title: String,
) : UTSObject()
