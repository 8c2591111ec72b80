/*
 * Groups the six non-null values for one upload: a cloud path, a file ID and URL, an upload URL, a
 * name, and a JSON object of form data.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UploadFileOptions__1 (
    @JsonNotNull
    var cloudPath: String,
    @JsonNotNull
    var fileID: String,
    @JsonNotNull
    var fileURL: String,
    @JsonNotNull
    var uploadUrl: String,
    @JsonNotNull
    var name: String,
    @JsonNotNull
    var formData: UTSJSONObject,
) : UTSObject()
