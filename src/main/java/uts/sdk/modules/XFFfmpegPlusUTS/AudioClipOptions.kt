/*
 * Bundles one audio request: source and target paths, a start time and duration kept as strings,
 * and seven optional callbacks.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Every callback defaults to null, so a caller may leave out any of them.
 */
open class AudioClipOptions(
    @JsonNotNull var audioPath: String,
    @JsonNotNull var startTime: String,
    @JsonNotNull var duration: String,
    @JsonNotNull var targetPath: String,
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
