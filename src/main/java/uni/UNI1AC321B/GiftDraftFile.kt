/*
 * Holds one draft file's screen number, name, extension, local path, remote URL and size. Through
 * __v_create it hands out a reactive wrapper that keeps this instance as its raw store.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GiftDraftFile : UTSReactiveObject {
    @JsonNotNull
    open var screen: Number
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var ext: String
    @JsonNotNull
    open var localPath: String
    @JsonNotNull
    open var remoteUrl: String
    @JsonNotNull
    open var size: Number
    /**
     * Every field is required; none has a default.
     */
    constructor(screen: Number, name: String, ext: String, localPath: String, remoteUrl: String, size: Number) {
        this.screen = screen
        this.name = name
        this.ext = ext
        this.localPath = localPath
        this.remoteUrl = remoteUrl
        this.size = size
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftDraftFileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
