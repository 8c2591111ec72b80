/*
 * One preview entry that pairs a key and a display label with an image path; all three fields are
 * required.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ClockPreviewSlot : UTSObject {
    @JsonNotNull
    open var key: String;
    @JsonNotNull
    open var label: String;
    @JsonNotNull
    open var path: String;
    constructor(key: String, label: String, path: String){
        this.key = key
        this.label = label
        this.path = path
    }
}
