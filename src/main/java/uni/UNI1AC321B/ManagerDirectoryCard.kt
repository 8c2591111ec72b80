/*
 * Holds one directory card's display data, local files and preview slots as a reactive object.
 * Every field is marked non-null for JSON handling, and updated defaults to false.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ManagerDirectoryCard(
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var description: String,
    @JsonNotNull
    open var coverImage: String,
    @JsonNotNull
    open var assetCount: Number,
    @JsonNotNull
    open var size: Number,
    @JsonNotNull
    open var localCoverPath: String,
    @JsonNotNull
    open var updated: Boolean = false,
    @JsonNotNull
    open var files: UTSArray<DeviceDialLocalFile>,
    @JsonNotNull
    open var previewSlots: UTSArray<ManagerPreviewSlot>
) : UTSReactiveObject() {
    /**
     * Reactive proxies are made by wrapping this instance in ManagerDirectoryCardReactiveObject,
     * passing on the requested readonly, shallow and skip flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ManagerDirectoryCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
