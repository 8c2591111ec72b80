/*
 * Bundles one request on the file at path: a start time and duration kept as strings, a target
 * path, and seven optional callbacks.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The four annotated fields have no defaults, and each callback defaults to null.
 */
open class DurationClipOptions(
    @JsonNotNull var path: String,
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
