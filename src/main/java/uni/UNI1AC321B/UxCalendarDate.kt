/*
 * Represents one calendar day with its Date, full date string, timestamp, year, month, date and
 * day numbers, lunar and holiday strings, and disabled and today flags. The lunar data object is
 * optional. As a UTSReactiveObject it can be wrapped for Vue reactivity.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.Date
import io.dcloud.uts.JsonNotNull

open class UxCalendarDate(
    @JsonNotNull
    open var _date: Date,
    @JsonNotNull
    var fullDate: String,
    @JsonNotNull
    open var timestamp: Number,
    @JsonNotNull
    open var year: Number,
    @JsonNotNull
    open var month: Number,
    @JsonNotNull
    var date: Number,
    @JsonNotNull
    var day: Number,
    @JsonNotNull
    open var disabled: Boolean = false,
    @JsonNotNull
    open var lunar: String,
    @JsonNotNull
    open var holiday: String,
    @JsonNotNull
    open var isToday: Boolean = false,
    open var data: UxCalendarLunar? = null,
) : UTSReactiveObject() {
    /**
     * Returns a UxCalendarDateReactiveObject that wraps this instance and passes the readonly,
     * shallow and skip flags through unchanged.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return UxCalendarDateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
