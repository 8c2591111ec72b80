/*
 * Records a source path and a target path, both non-null JSON fields.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PersistedArchiveFile(
    @JsonNotNull
    open var sourcePath: String,
    @JsonNotNull
    open var targetPath: String
) : UTSObject()
