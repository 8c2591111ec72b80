/*
 * Result object carrying one required download_count number.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DialShareDownloadResult (
    @JsonNotNull
    open var download_count: Number
) : UTSObject()
