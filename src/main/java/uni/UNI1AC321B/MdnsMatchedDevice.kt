/*
 * Plain, non-reactive record of a matched device's id, version, model, IP address and port, all
 * non-null strings, the port included.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class MdnsMatchedDevice(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var version: String,
    @JsonNotNull
    open var model: String,
    @JsonNotNull
    open var ipAddress: String,
    @JsonNotNull
    open var port: String
) : UTSObject()
