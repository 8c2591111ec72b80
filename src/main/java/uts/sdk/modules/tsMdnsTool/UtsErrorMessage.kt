/*
 * Carries an error code and message passed to fail callbacks.
 */
package uts.sdk.modules.tsMdnsTool

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UtsErrorMessage(
    @JsonNotNull
    open var code: Number,
    @JsonNotNull
    open var msg: String
) : UTSObject()
