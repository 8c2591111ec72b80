/*
 * Holds one firmware upgrade progress report as plain mutable fields on a UTSObject; every field
 * has a non-null type and carries @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class FirmwareUpgradeStatus (
    @JsonNotNull
    var state: String,
    @JsonNotNull
    var percent: Number,
    @JsonNotNull
    var bytes: Number,
    @JsonNotNull
    var total: Number,
    @JsonNotNull
    var speedBps: Number,
    @JsonNotNull
    var elapsedMs: Number,
    @JsonNotNull
    var error: String,
    @JsonNotNull
    var boot: String,
    @JsonNotNull
    var rollbacks: Number,
    @JsonNotNull
    var channel: String
) : UTSObject() {
}
