/*
 * Holds a date and time both as strings and as separate year, month, day, hour and minute numbers,
 * together with repeat, weekDays, action and buzzerPattern. Enabled defaults to false, and every
 * other field must be supplied.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ScheduleItem(@JsonNotNull open var id: Number, @JsonNotNull open var date: String, @JsonNotNull open var time: String, @JsonNotNull open var title: String, @JsonNotNull open var remark: String, @JsonNotNull open var enabled: Boolean = false, @JsonNotNull open var year: Number, @JsonNotNull open var month: Number, @JsonNotNull open var day: Number, @JsonNotNull open var hour: Number, @JsonNotNull open var minute: Number, @JsonNotNull open var repeat: Number, @JsonNotNull open var weekDays: Number, @JsonNotNull open var action: Number, @JsonNotNull open var buzzerPattern: String) : UTSReactiveObject() {
    /**
     * Hands this instance to ScheduleItemReactiveObject as the raw object behind the reactive
     * view.
     */
    override fun `__v_create`(__v_isReadonly: kotlin.Boolean, __v_isShallow: kotlin.Boolean, __v_skip: kotlin.Boolean): UTSReactiveObject {
        return ScheduleItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip) as UTSReactiveObject
    }
}
