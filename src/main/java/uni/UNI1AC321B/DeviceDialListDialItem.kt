/*
 * One dial entry with its path, count, size and the DeviceDialListFileItem list beneath it; count
 * and size are stored as given, not computed from files.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DeviceDialListDialItem(
  path: String,
  count: Number,
  size: Number,
  files: UTSArray<DeviceDialListFileItem>
): UTSObject() {
    @field:JsonNotNull
    open var path: String = path
    @field:JsonNotNull
    open var count: Number = count
    @field:JsonNotNull
    open var size: Number = size
    @field:JsonNotNull
    open var files: UTSArray<DeviceDialListFileItem> = files
}
