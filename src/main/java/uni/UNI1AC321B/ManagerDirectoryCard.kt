package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ManagerDirectoryCard(
    @JsonNotNull
    var id: String,
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var description: String,
    @JsonNotNull
    var coverImage: String,
    @JsonNotNull
    var assetCount: Number,
    @JsonNotNull
    var size: Number,
    @JsonNotNull
    var localCoverPath: String,
    @JsonNotNull
    var updated: Boolean = false,
    @JsonNotNull
    var files: UTSArray<DeviceDialLocalFile>,
    @JsonNotNull
    var previewSlots: UTSArray<ManagerPreviewSlot>
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ManagerDirectoryCardReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
