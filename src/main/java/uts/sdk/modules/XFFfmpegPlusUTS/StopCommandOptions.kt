package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.UTSObject

/**
 * A null sessionId (or -1) stops every running session; success and complete may be left null.
 */
open class StopCommandOptions(
    var sessionId: Number? = null,
    var success: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
