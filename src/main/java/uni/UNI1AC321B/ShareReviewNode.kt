/*
 * Holds five text fields as a UTSObject; the @JsonNotNull markers and empty-string defaults keep
 * each field non-null, and init replaces every default with its constructor argument.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class ShareReviewNode(key: String, title: String, timeText: String, status: String, note: String) : UTSObject() {
    @JsonNotNull
    open var key: String = ""
    @JsonNotNull
    open var title: String = ""
    @JsonNotNull
    open var timeText: String = ""
    @JsonNotNull
    open var status: String = ""
    @JsonNotNull
    open var note: String = ""
    init {
        this.key = key
        this.title = title
        this.timeText = timeText
        this.status = status
        this.note = note
    }
}
