/*
 * Holds the dial file groups of a device directory: two required lists, clockGroups and
 * albumGroups, plus optional boot and shutdown groups that are null when not passed.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class DeviceDialFileDirectoryState(
  clockGroups: UTSArray<DeviceDialFileGroup>,
  albumGroups: UTSArray<DeviceDialFileGroup>,
  bootGroup: DeviceDialFileGroup? = null,
  shutdownGroup: DeviceDialFileGroup? = null
): UTSObject() {
    @field:JsonNotNull
    open var clockGroups: UTSArray<DeviceDialFileGroup> = clockGroups
    @field:JsonNotNull
    open var albumGroups: UTSArray<DeviceDialFileGroup> = albumGroups
    open var bootGroup: DeviceDialFileGroup? = bootGroup
    open var shutdownGroup: DeviceDialFileGroup? = shutdownGroup
}
