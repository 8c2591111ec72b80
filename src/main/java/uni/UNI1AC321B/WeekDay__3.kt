/*
 * Holds a weekday entry with an id, a full name and a numeric mask but no short name; all three
 * are marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class WeekDay__3 : UTSObject {
    @JsonNotNull
    var id: String;
    @JsonNotNull
    var fullName: String;
    @JsonNotNull
    var mask: Number;
    constructor(id: String, fullName: String, mask: Number) {
        this.id = id;
        this.fullName = fullName;
        this.mask = mask;
    }
}
