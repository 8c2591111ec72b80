/*
 * Carries the same four fields as GiftFileEntry but extends UTSObject and has no __v_create, so no
 * reactive wrapper is made for it here.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class GiftFilePayload(screen: Number, path: String, url: String, size: Number): UTSObject() {
    @JsonNotNull
    open var screen: Number = screen
    @JsonNotNull
    open var path: String = path
    @JsonNotNull
    open var url: String = url
    @JsonNotNull
    open var size: Number = size
}
