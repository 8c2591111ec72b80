/*
 * Holds one encode request as a UTSObject: two paths, frame size, delay, a loop flag, colors and a
 * raw pixel format. Numeric-looking values are kept as String.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtNativeEncodeOptions(
    @JsonNotNull open var rawPath: String,
    @JsonNotNull open var emtPath: String,
    @JsonNotNull open var width: String,
    @JsonNotNull open var height: String,
    @JsonNotNull open var delayMs: String,
    @JsonNotNull open var loop: Boolean = false,
    @JsonNotNull open var colors: String,
    @JsonNotNull open var rawPixelFormat: String
) : UTSObject()
