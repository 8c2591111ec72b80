/*
 * Holds the result of a city lookup: an ok flag that defaults to false, a code string and the
 * matched GeoCityItem entries.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class CitySearchResult : UTSObject {
    @JsonNotNull
    open var ok: Boolean;
    @JsonNotNull
    open var code: String;
    @JsonNotNull
    open var items: UTSArray<GeoCityItem>;
    constructor(ok: Boolean = false, code: String, items: UTSArray<GeoCityItem>){
        this.ok = ok
        this.code = code
        this.items = items
    }
}
