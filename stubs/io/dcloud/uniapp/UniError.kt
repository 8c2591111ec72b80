// Stands in for the uni-app x runtime's UniError: the error every uni API hands to its fail callback.
package io.dcloud.uniapp

import io.dcloud.uts.UTSError

open class UniError(open var errSubject: String = "", open var errCode: Number = 0, open var errMsg: String = "") : UTSError(errMsg) {
    override fun toString(): String = "$errSubject:$errCode $errMsg"
}
