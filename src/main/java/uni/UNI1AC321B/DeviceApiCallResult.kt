/*
 * Holds a device API call's outcome: a success flag, optional data and an error message.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DeviceApiCallResult (
    @JsonNotNull
    var ok: Boolean = false,
    
    var data: Any? = null,
    
    @JsonNotNull
    var errorMessage: String
    ) : UTSObject()
