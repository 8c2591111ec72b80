/*
 * Reactive view of a DeviceDialFileGroup. All eight properties are overridden: each read goes
 * through _tRG, and each write goes through __v_canSet and then _tRS, with the values kept in the
 * wrapped raw group. DeviceDialFileGroup.__v_create builds this wrapper around itself. __v_clone
 * builds another wrapper around the same raw group with new flags. The superclass constructor
 * receives a copy of each raw field, but the overriding accessors never read those inherited
 * fields.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray

@Suppress("DEPRECATION")
class DeviceDialFileGroupReactiveObject(__v_raw: DeviceDialFileGroup, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceDialFileGroup(__v_raw.id, __v_raw.category, __v_raw.path, __v_raw.files, __v_raw.previewUrl, __v_raw.fileCount, __v_raw.totalSize, __v_raw.updated), io.dcloud.uniapp.vue.IUTSReactive<DeviceDialFileGroup> {
    /**
     * The one store behind every property. Assigning a field on the raw group directly does not
     * pass through the setters below.
     */
    override var __v_raw: DeviceDialFileGroup = __v_raw
    /**
     * Passed to _tRG on every read together with __v_isShallow; changing it later affects
     * subsequent reads.
     */
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): DeviceDialFileGroupReactiveObject {
        // The clone wraps this.__v_raw rather than this wrapper, so every clone sees and changes
        // the same group data.
        return DeviceDialFileGroupReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            // For example, reading id passes the raw group, the key "id", its current id and both
            // flags to _tRG, and returns whatever _tRG yields.
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "id", this.__v_raw.id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key, the setter returns at once: the raw id is left
            // unchanged, _tRS is skipped and no error is raised.
            if (!this.__v_canSet("id")) {
                return
            }
            // Captured before the assignment so _tRS receives both the previous and the new id;
            // reading it afterwards would report the new value twice.
            val _old_val = this.__v_raw.id
            this.__v_raw.id = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "id", _old_val, value)
        }
    override var category: String
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "category", this.__v_raw.category, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("category")) {
                return
            }
            val _old_val = this.__v_raw.category
            this.__v_raw.category = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "category", _old_val, value)
        }
    override var path: String
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "path", this.__v_raw.path, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("path")) {
                return
            }
            val _old_val = this.__v_raw.path
            this.__v_raw.path = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "path", _old_val, value)
        }
    override var files: UTSArray<DeviceDialLocalFile>
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "files", this.__v_raw.files, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("files")) {
                return
            }
            // Assigning replaces the raw array reference, and the replaced array is what _tRS
            // receives as the old value.
            val _old_val = this.__v_raw.files
            this.__v_raw.files = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "files", _old_val, value)
        }
    override var previewUrl: String
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "previewUrl", this.__v_raw.previewUrl, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("previewUrl")) {
                return
            }
            val _old_val = this.__v_raw.previewUrl
            this.__v_raw.previewUrl = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "previewUrl", _old_val, value)
        }
    /**
     * fileCount and totalSize are stored exactly as given; nothing here ties them to the length or
     * sizes of files.
     */
    override var fileCount: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "fileCount", this.__v_raw.fileCount, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("fileCount")) {
                return
            }
            val _old_val = this.__v_raw.fileCount
            this.__v_raw.fileCount = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "fileCount", _old_val, value)
        }
    override var totalSize: Number
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "totalSize", this.__v_raw.totalSize, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("totalSize")) {
                return
            }
            val _old_val = this.__v_raw.totalSize
            this.__v_raw.totalSize = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "totalSize", _old_val, value)
        }
    override var updated: Boolean
        get() {
            return io.dcloud.uniapp.vue._tRG(this.__v_raw, "updated", this.__v_raw.updated, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("updated")) {
                return
            }
            val _old_val = this.__v_raw.updated
            this.__v_raw.updated = value
            io.dcloud.uniapp.vue._tRS(this.__v_raw, "updated", _old_val, value)
        }
}
