/*
 * Carries one alarm entry: id, enabled flag, hour, minute, dow, label and buzzerPattern, each
 * marked JsonNotNull. The constructor copies every argument into its field, with enabled
 * defaulting to false. The fields mirror DeviceAlarmUpsertPayload one for one.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DeviceAlarmRecord : UTSObject {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var enabled: Boolean
    @JsonNotNull
    open var hour: Number
    @JsonNotNull
    open var minute: Number
    @JsonNotNull
    open var dow: Number
    @JsonNotNull
    open var label: String
    @JsonNotNull
    open var buzzerPattern: String
    constructor(id: Number, enabled: Boolean = false, hour: Number, minute: Number, dow: Number, label: String, buzzerPattern: String) {
        this.id = id
        this.enabled = enabled
        this.hour = hour
        this.minute = minute
        this.dow = dow
        this.label = label
        this.buzzerPattern = buzzerPattern
    }
}
