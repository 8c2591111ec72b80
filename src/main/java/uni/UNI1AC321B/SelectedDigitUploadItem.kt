/*
 * Holds an upload entry's id, label, path and size as a UTSObject, with every field marked
 * @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SelectedDigitUploadItem (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var label: String,
    @JsonNotNull
    open var path: String,
    @JsonNotNull
    open var size: Number
) : UTSObject()
