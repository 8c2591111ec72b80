/*
 * Holds a share's id, title, description, type and images for a download; every field must be
 * supplied, since none has a default.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DialShareDownloadInput (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var images: UTSArray<DialShareImage>
) : UTSObject()
