/*
 * Describes one group of local dial files with its id, category, path, files, preview URL, count
 * and total size, plus an updated flag that starts false. The reactive layer calls __v_create to
 * get a DeviceDialFileGroupReactiveObject around this instance. That wrapper then reads and writes
 * this object's fields instead of holding its own.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class DeviceDialFileGroup(
  id: String,
  category: String,
  path: String,
  files: UTSArray<DeviceDialLocalFile>,
  previewUrl: String,
  fileCount: Number,
  totalSize: Number,
  updated: Boolean = false
): UTSReactiveObject() {
    @field:JsonNotNull
    open var id: String = id
    @field:JsonNotNull
    open var category: String = category
    @field:JsonNotNull
    open var path: String = path
    @field:JsonNotNull
    open var files: UTSArray<DeviceDialLocalFile> = files
    @field:JsonNotNull
    open var previewUrl: String = previewUrl
    @field:JsonNotNull
    open var fileCount: Number = fileCount
    @field:JsonNotNull
    open var totalSize: Number = totalSize
    @field:JsonNotNull
    open var updated: Boolean = updated
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceDialFileGroupReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
