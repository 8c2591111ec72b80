/*
 * Holds four numeric codes, one for each warning kind named by the fields: fallback to root,
 * parent scope not found, ignored object flattening and deprecated tc. The constructor must supply
 * all four, and each is marked @JsonNotNull.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class warnMessagesTypes : UTSObject {
    @JsonNotNull
    var FALLBACK_TO_ROOT: Number;
    @JsonNotNull
    var NOT_FOUND_PARENT_SCOPE: Number;
    @JsonNotNull
    var IGNORE_OBJ_FLATTEN: Number;
    @JsonNotNull
    var DEPRECATE_TC: Number;
    constructor(FALLBACK_TO_ROOT: Number, NOT_FOUND_PARENT_SCOPE: Number, IGNORE_OBJ_FLATTEN: Number, DEPRECATE_TC: Number) {
        this.FALLBACK_TO_ROOT = FALLBACK_TO_ROOT;
        this.NOT_FOUND_PARENT_SCOPE = NOT_FOUND_PARENT_SCOPE;
        this.IGNORE_OBJ_FLATTEN = IGNORE_OBJ_FLATTEN;
        this.DEPRECATE_TC = DEPRECATE_TC;
    }
}
