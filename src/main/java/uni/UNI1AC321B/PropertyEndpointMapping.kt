/*
 * Pairs an endpoint string with the payload and response key names, all three non-null strings.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

internal open class PropertyEndpointMapping (
    @JsonNotNull
    var endpoint: String,
    @JsonNotNull
    var payloadKey: String,
    @JsonNotNull
    var responseKey: String,
): UTSObject()
