/*
 * Groups dial items under one path; both fields are marked JsonNotNull and have no defaults.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DeviceDialListCategoryBlock(
  path: String,
  dials: UTSArray<DeviceDialListDialItem>
): UTSObject() {
    @field:JsonNotNull
    open var path: String = path
    @field:JsonNotNull
    open var dials: UTSArray<DeviceDialListDialItem> = dials
}
