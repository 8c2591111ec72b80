package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * One TXT record of a service, a key and its text value.
 */
open class UtsTextRecord(
    @JsonNotNull
    open var key: String,
    @JsonNotNull
    open var value: String
) : UTSObject()
