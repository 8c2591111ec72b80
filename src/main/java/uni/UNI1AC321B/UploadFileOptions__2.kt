/*
 * Has the same six non-null fields as UploadFileOptions__1 but is a separate class, so values of
 * one type cannot be passed where the other is expected.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UploadFileOptions__2 (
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
