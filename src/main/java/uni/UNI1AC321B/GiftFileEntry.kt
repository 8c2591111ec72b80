/*
 * Plain record for one file: a screen number, a path, a URL and a size, all required by the
 * constructor.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class GiftFileEntry: UTSReactiveObject {
    @JsonNotNull
    open var screen: Number
    @JsonNotNull
    open var path: String
    @JsonNotNull
    open var url: String
    @JsonNotNull
    open var size: Number
    constructor(screen: Number, path: String, url: String, size: Number) {
        this.screen = screen
        this.path = path
        this.url = url
        this.size = size
    }
    /**
     * Returns a wrapper around this instance itself, so changes made through it show up here.
     */
    open override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GiftFileEntryReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
