/*
 * Reports the outcome of a preview request as a UTSObject. It carries an ok flag and a message,
 * frame size, a loop flag and a frame count. It also holds delays and names arrays, plus decode,
 * render and total times in milliseconds.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class EmtNativePreviewResult(
    @JsonNotNull open var ok: Boolean = false,
    @JsonNotNull open var message: String,
    @JsonNotNull open var width: Number,
    @JsonNotNull open var height: Number,
    @JsonNotNull open var loop: Boolean = false,
    @JsonNotNull open var frameCount: Number,
    @JsonNotNull open var delays: UTSArray<Number>,
    @JsonNotNull open var names: UTSArray<String>,
    @JsonNotNull open var decodeMs: Number,
    @JsonNotNull open var renderMs: Number,
    @JsonNotNull open var totalMs: Number,
    @JsonNotNull open var detail: String
) : UTSObject()
