package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Payload for the success callback; success is true whenever it is sent.
 */
open class UtsMdnsStopDiscoveryResult(
    @JsonNotNull
    open var success: Boolean
) : UTSObject()
