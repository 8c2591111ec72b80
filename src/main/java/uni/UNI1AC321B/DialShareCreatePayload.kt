/*
 * Fields for creating a share, including its topics and images. Because is_public has a default
 * but images after it does not, leaving out is_public needs named arguments.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DialShareCreatePayload (
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var topics: UTSArray<String>,
    @JsonNotNull
    open var archive_key: String,
    @JsonNotNull
    open var type: Number,
    @JsonNotNull
    open var is_public: Boolean = false,
    @JsonNotNull
    open var images: UTSArray<DialShareImage>
) : UTSObject()
