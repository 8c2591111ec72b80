/*
 * Describes one alarm: its time both as a string and as hour, minute and dow numbers, plus a
 * label, a list of day strings, an on/off flag and a buzzer pattern. As a UTSReactiveObject it
 * supplies __v_create, which wraps the item in an AlarmItemReactiveObject carrying the given
 * flags.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * enabled is the only parameter with a default, false; every other value must be passed.
 */
open class AlarmItem (
    id: Number,
    time: String,
    label: String,
    days: UTSArray<String>,
    enabled: Boolean = false,
    hour: Number,
    minute: Number,
    dow: Number,
    buzzerPattern: String,
)
: UTSReactiveObject()
{
    @JsonNotNull
    open var id: Number = id
    @JsonNotNull
    open var time: String = time
    @JsonNotNull
    open var label: String = label
    @JsonNotNull
    open var days: UTSArray<String> = days
    @JsonNotNull
    open var enabled: Boolean = enabled
    @JsonNotNull
    open var hour: Number = hour
    @JsonNotNull
    open var minute: Number = minute
    @JsonNotNull
    open var dow: Number = dow
    
    // 蜂鸣器片段
    @JsonNotNull
    open var buzzerPattern: String = buzzerPattern

    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AlarmItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
