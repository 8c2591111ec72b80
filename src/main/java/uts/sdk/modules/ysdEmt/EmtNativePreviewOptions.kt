/*
 * Holds the inputs of a preview request as a UTSObject: a source path, an output directory and a
 * prefix, all required Strings.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtNativePreviewOptions(
    @JsonNotNull open var emtPath: String,
    @JsonNotNull open var outDirectory: String,
    @JsonNotNull open var prefix: String
) : UTSObject()
