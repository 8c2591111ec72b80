/*
 * Names one file in a dial listing along with its size; isImage is false unless the caller passes
 * true.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DeviceDialListFileItem(
  name: String,
  size: Number,
  isImage: Boolean = false
): UTSObject() {
    @field:JsonNotNull
    open var name: String = name
    @field:JsonNotNull
    open var size: Number = size
    @field:JsonNotNull
    open var isImage: Boolean = isImage
}
