/*
 * Describes one attachment by file ID, URL, name, numeric size and type string, none of them
 * nullable.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UploadedAttachment (
    @JsonNotNull
    var fileID: String,
    @JsonNotNull
    var fileURL: String,
    @JsonNotNull
    var name: String,
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var type: String,
) : UTSObject()
