/*
 * Carries id, code, ver, fileCount and totalBytes back as one plain, non-reactive object whose
 * five fields are all marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GiftCreateResult : UTSObject {
    @JsonNotNull
    open var id: String;
    @JsonNotNull
    open var code: String;
    @JsonNotNull
    open var ver: Number;
    @JsonNotNull
    open var fileCount: Number;
    @JsonNotNull
    open var totalBytes: Number;
    constructor(@JsonNotNull id: String, @JsonNotNull code: String, @JsonNotNull ver: Number, @JsonNotNull fileCount: Number, @JsonNotNull totalBytes: Number) : super() {
        this.id = id
        this.code = code
        this.ver = ver
        this.fileCount = fileCount
        this.totalBytes = totalBytes
    }
}
