/*
 * Wraps an ok flag, a message and a String-to-String map of values in one UTSObject. Only ok has a
 * default (false).
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSObject

open class EmtNativeRaw(
    @JsonNotNull open var ok: Boolean = false,
    @JsonNotNull open var message: String,
    @JsonNotNull open var values: Map<String, String>
) : UTSObject()
