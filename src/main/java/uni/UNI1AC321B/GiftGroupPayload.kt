/*
 * Plain UTSObject pairing a category with its file payloads; it defines no __v_create.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class GiftGroupPayload (
    @JsonNotNull
    open var category: String,
    @JsonNotNull
    open var files: UTSArray<GiftFilePayload>,
): UTSObject()
