/*
 * Holds a weekday entry with an id, short and full names, and a numeric mask; @JsonNotNull marks
 * each of the four fields as non-null for JSON.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class WeekDay : UTSObject {
    @JsonNotNull
    var id: String;
    @JsonNotNull
    var shortName: String;
    @JsonNotNull
    var fullName: String;
    @JsonNotNull
    var mask: Number;
    constructor(id: String, shortName: String, fullName: String, mask: Number) {
        this.id = id;
        this.shortName = shortName;
        this.fullName = fullName;
        this.mask = mask;
    }
}
