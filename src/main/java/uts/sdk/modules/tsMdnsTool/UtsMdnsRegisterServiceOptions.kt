/*
 * Holds the arguments and callbacks for registering an mDNS service; name, type and port are
 * required, while domain, text records and the three callbacks default to null.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UtsMdnsRegisterServiceOptions (
    open var serviceDomain: String? = null,
    @JsonNotNull
    open var serviceName: String,
    @JsonNotNull
    open var serviceType: String,
    @JsonNotNull
    open var servicePort: Number,
    open var textRecords: UTSArray<UtsTextRecord>? = null,
    open var success: ((result: UtsMdnsRegisterServiceResult) -> Unit)? = null,
    open var fail: ((errorMsg: UtsErrorMessage) -> Unit)? = null,
    open var complete: ((result: Any) -> Unit)? = null
) : UTSObject()
