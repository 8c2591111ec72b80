/*
 * Holds a sheet request as a UTSObject: a source path, a sheet path and a cell width, each a
 * required String.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class EmtNativeSheetOptions(
    @JsonNotNull open var emtPath: String,
    @JsonNotNull open var sheetPath: String,
    @JsonNotNull open var cellWidth: String
) : UTSObject()
