/*
 * Holds image paths for a clock display: a list of digit image paths plus the colon, space and
 * weather image paths. The constructor requires all four fields.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ClockImageSources : UTSObject {
    @JsonNotNull
    open var digitPaths: UTSArray<String>;
    @JsonNotNull
    open var colonPath: String;
    @JsonNotNull
    open var spacePath: String;
    @JsonNotNull
    open var weatherPath: String;
    constructor(digitPaths: UTSArray<String>, colonPath: String, spacePath: String, weatherPath: String){
        this.digitPaths = digitPaths
        this.colonPath = colonPath
        this.spacePath = spacePath
        this.weatherPath = weatherPath
    }
}
