/*
 * Holds the outcome of an account-closing request: a message and a destroyed flag that defaults to
 * false.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CloseAccountResult : UTSObject {
    @JsonNotNull
    open var msg: String = ""
    @JsonNotNull
    open var destroyed: Boolean = false
    constructor(msg: String, destroyed: Boolean = false){
        this.msg = msg
        this.destroyed = destroyed
    }
}
