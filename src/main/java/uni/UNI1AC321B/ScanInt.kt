/*
 * Pairs two required numbers, value and length, in a plain non-reactive UTSObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ScanInt(@JsonNotNull open var value: Number, @JsonNotNull open var length: Number) : UTSObject()
