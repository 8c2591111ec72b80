package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * state is "onCompleted", "onCancel" or "onError"; only an error carries errCode (ffmpeg's return
 * code) and failStackTrace.
 */
open class CommandSyncOptions(
    @JsonNotNull var state: String,
    var errCode: Number? = null,
    var failStackTrace: String? = null
) : UTSObject()
