/*
 * Holds the year, month, day and weekDays numbers in a plain, non-reactive UTSObject.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ScheduleDateInfo(@JsonNotNull open var year: Number, @JsonNotNull open var month: Number, @JsonNotNull open var day: Number, @JsonNotNull open var weekDays: Number) : UTSObject()
