/*
 * Holds the fields for a create request, each annotated @JsonNotNull, with isPublic defaulting to
 * false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * licenseAckVersion follows isPublic and has no default, so leaving out isPublic requires passing
 * licenseAckVersion by name.
 */
open class RingtoneCreatePayload(
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var description: String,
    @JsonNotNull
    var topics: UTSArray<String>,
    @JsonNotNull
    var rttl: String,
    @JsonNotNull
    var deviceName: String,
    @JsonNotNull
    var palette: Number,
    @JsonNotNull
    var isPublic: Boolean = false,
    @JsonNotNull
    var licenseAckVersion: Number
): UTSObject() {}
