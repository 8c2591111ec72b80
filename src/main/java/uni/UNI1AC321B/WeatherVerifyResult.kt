/*
 * Holds the outcome of a weather check: an ok flag that defaults to false, plus a numeric status
 * and a reason the caller must supply.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class WeatherVerifyResult : UTSObject {
    @JsonNotNull
    var ok: Boolean;
    @JsonNotNull
    var status: Number;
    @JsonNotNull
    var reason: String;
    constructor(ok: Boolean = false, status: Number, reason: String) {
        this.ok = ok;
        this.status = status;
        this.reason = reason;
    }
}
