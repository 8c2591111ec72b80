/*
 * Reports the outcome of one encode run as a UTSObject. It carries an ok flag and a message, byte
 * sizes, and frame counts split into key and delta frames. It also has per-stage millisecond
 * timings, the colors, stride, delay and plan figures, and text details.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Only ok has a default (false), so every other field, including each Number timing, must be
 * supplied when the object is built.
 */
open class EmtNativeEncodeResult(
    @JsonNotNull open var ok: Boolean = false,
    @JsonNotNull open var message: String,
    @JsonNotNull open var bytes: Number,
    @JsonNotNull open var frames: Number,
    @JsonNotNull open var keyFrames: Number,
    @JsonNotNull open var deltaFrames: Number,
    @JsonNotNull open var rawBytes: Number,
    @JsonNotNull open var readMs: Number,
    @JsonNotNull open var paletteMs: Number,
    @JsonNotNull open var fillMs: Number,
    @JsonNotNull open var applyMs: Number,
    @JsonNotNull open var rleMs: Number,
    @JsonNotNull open var finishMs: Number,
    @JsonNotNull open var writeMs: Number,
    @JsonNotNull open var totalMs: Number,
    @JsonNotNull open var colors: Number,
    @JsonNotNull open var stride: Number,
    @JsonNotNull open var delayMs: Number,
    @JsonNotNull open var planMs: Number,
    @JsonNotNull open var planPsnr: Number,
    @JsonNotNull open var planDetail: String,
    @JsonNotNull open var detail: String
) : UTSObject()
