// Stand-in for the ux-frame UI library's date picker component (ux-datepicker): its class, the column
// builders that the first commit's SetupSet*Function references call, and its component object.
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * Columns for `type` (date: year, month, day; datetime: and hour, minute; time: hour, minute; week:
 * a weekday; year-month: year, month) between `start` and `end` ("yyyy-MM-dd", default 1970 to 2100),
 * shown in the first commit's ux-picker starting at `value`; the picker's confirm emits `change` and
 * `update:value` with the picked date as text ("yyyy-MM-dd HH:mm", the parts the type has; a weekday's name).
 */
@Suppress("UNCHECKED_CAST")
open class GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker(ins: ComponentInternalInstance) : VueComponent(ins) {
    internal val datas = ref(UTSArray<UTSArray<UxPickerData>>())
    internal val values = ref(UTSArray<Number>())
    internal val type: String get() = `$props`["type"] as? String ?: "date"
    internal fun getDateRange(): UTSArray<Date> = UTSArray<Date>().also {
        it.add(parse(`$props`["start"] as? String ?: "1970-01-01")); it.add(parse(`$props`["end"] as? String ?: "2100-12-31"))
    }
    internal fun dateFormat(d: Date): String = "%04d-%02d-%02d".format(d.getFullYear().toInt(), d.getMonth().toInt() + 1, d.getDate().toInt())
    internal fun setYear(s: Date, e: Date) = SetupSetYearFunction(datas)(s, e)
    internal fun setMonth(s: Date, e: Date) = SetupSetMonthFunction(datas, values)(s, e)
    internal fun setDay(s: Date, e: Date) = SetupSetDayFunction(datas, values)(s, e)
    internal fun setHour(s: Date, e: Date) = SetupSetHourFunction(this, datas, values)(s, e)
    internal fun setMinute(s: Date, e: Date) = SetupSetMinuteFunction(this, datas, values)(s, e)
    internal fun setSecond(s: Date, e: Date) = SetupSetSecondFunction(this, datas, values)(s, e)
    internal fun setWeek(s: Date, e: Date) = SetupSetWeekFunction(datas, this::dateFormat)(s, e)
    /** Rebuilds the columns and selects `value`. */
    internal fun build() {
        datas.value = UTSArray()
        SetupSetDataFunction(this::getDateRange, this, values, this::setYear, this::setMonth, this::setDay, this::setHour, this::setMinute, this::setSecond, this::setWeek)()
        SetupSetDefaultFunction(this, values, datas)()
    }
    /** The picked indexes as text. */
    internal fun text(index: List<Number>): String {
        val parts = columnsOf(type).mapIndexed { i, c -> c to (datas.value.getOrNull(i)?.getOrNull(index.getOrElse(i) { 0 }.toInt())?.value ?: 0) }.toMap()
        fun two(c: String) = "%02d".format((parts[c] as Number).toInt())
        val date = listOfNotNull(parts["year"]?.let { "%04d".format((it as Number).toInt()) }, parts["month"]?.let { two("month") }, parts["day"]?.let { two("day") }).joinToString("-")
        val time = listOfNotNull(parts["hour"]?.let { two("hour") }, parts["minute"]?.let { two("minute") }, parts["second"]?.let { two("second") }).joinToString(":")
        if (type == "week") return datas.value.getOrNull(0)?.getOrNull(index.getOrElse(0) { 0 }.toInt())?.name ?: ""
        return listOf(date, time).filter { it.isNotEmpty() }.joinToString(" ")
    }

    companion object {
        private fun parse(s: String): Date {
            val p = s.split(Regex("[- :]")).mapNotNull { it.toIntOrNull() }
            return Date(p.getOrElse(0) { 1970 }, p.getOrElse(1) { 1 } - 1, p.getOrElse(2) { 1 }, p.getOrElse(3) { 0 }, p.getOrElse(4) { 0 }, p.getOrElse(5) { 0 })
        }
        internal fun columnsOf(type: String) = when (type) {
            "datetime" -> listOf("year", "month", "day", "hour", "minute"); "time" -> listOf("hour", "minute"); "week" -> listOf("week")
            "year-month" -> listOf("year", "month"); "datetime-second" -> listOf("year", "month", "day", "hour", "minute", "second")
            else -> listOf("year", "month", "day")
        }
        private fun column(from: Int, to: Int, unit: String) = UTSArray<UxPickerData>().also { c -> for (n in from..to) c.add(UxPickerData("%02d".format(n) + unit, n)) }
        private fun call(f: KFunction<*>, vararg a: Any?): Any? = when (a.size) { 0 -> (f as () -> Any?)(); else -> (f as (Any?, Any?) -> Any?)(a[0], a[1]) }

        internal fun `setup$lambda$52$gen_setData_fn`(getDateRange: KFunction<UTSArray<Date>>, props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, values: Ref<UTSArray<Number>>, setYear: KFunction<Unit>, setMonth: KFunction<Unit>, setDay: KFunction<Unit>, setHour: KFunction<Unit>, setMinute: KFunction<Unit>, setSecond: KFunction<Unit>, setWeek: KFunction<Unit>) {
            val r = call(getDateRange) as UTSArray<Date>
            val by = mapOf("year" to setYear, "month" to setMonth, "day" to setDay, "hour" to setHour, "minute" to setMinute, "second" to setSecond, "week" to setWeek)
            for (c in columnsOf(props.type)) call(by.getValue(c), r[0], r[1])
        }
        internal fun `setup$lambda$52$gen_setYear_fn`(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, start: Date, end: Date) { datas.value.add(column(start.getFullYear().toInt(), end.getFullYear().toInt(), "年")) }
        internal fun `setup$lambda$52$gen_setMonth_fn`(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>, start: Date, end: Date) { datas.value.add(column(1, 12, "月")) }
        /** The days of the month selected in the columns before (31 until one is selected). */
        internal fun `setup$lambda$52$gen_setDay_fn`(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>, start: Date, end: Date) {
            val y = (datas.value.getOrNull(0)?.getOrNull(values.value.getOrElse(0) { 0 }.toInt())?.value as? Number)?.toInt() ?: start.getFullYear().toInt()
            val m = (datas.value.getOrNull(1)?.getOrNull(values.value.getOrElse(1) { 0 }.toInt())?.value as? Number)?.toInt() ?: 1
            datas.value.add(column(1, java.time.YearMonth.of(y, m).lengthOfMonth(), "日"))
        }
        internal fun `setup$lambda$52$gen_setHour_fn`(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>, start: Date, end: Date) { datas.value.add(column(0, 23, "时")) }
        internal fun `setup$lambda$52$gen_setMinute_fn`(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>, start: Date, end: Date) { datas.value.add(column(0, 59, "分")) }
        internal fun `setup$lambda$52$gen_setSecond_fn`(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, datas: Ref<UTSArray<UTSArray<UxPickerData>>>, values: Ref<UTSArray<Number>>, start: Date, end: Date) { datas.value.add(column(0, 59, "秒")) }
        /** The seven weekdays, each named and valued by its date in the week of [start] (formatted by [dateFormat]). */
        internal fun `setup$lambda$52$gen_setWeek_fn`(datas: Ref<UTSArray<UTSArray<UxPickerData>>>, dateFormat: KFunction<String>, start: Date, end: Date) {
            val names = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            datas.value.add(UTSArray<UxPickerData>().also { c ->
                for (i in 0..6) { val d = Date(start.getTime()); d.setDate(start.getDate().toInt() - start.getDay().toInt() + i); c.add(UxPickerData(names[i], (dateFormat as (Date) -> String)(d))) }
            })
        }
        /** Selects the parts of `value` (else today) in each column; a part outside a column selects its first row. */
        internal fun `setup$lambda$52$gen_setDefault_fn`(props: GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker, values: Ref<UTSArray<Number>>, datas: Ref<UTSArray<UTSArray<UxPickerData>>>) {
            val v = props.`$props`["value"] as? String
            val now = Date()
            val d = if (v.isNullOrEmpty()) now else if (props.type == "time") parse("1970-01-01 $v") else parse(v)
            val part = mapOf("year" to d.getFullYear(), "month" to d.getMonth().toInt() + 1, "day" to d.getDate(), "hour" to d.getHours(), "minute" to d.getMinutes(), "second" to d.getSeconds())
            values.value = UTSArray<Number>().also { out ->
                columnsOf(props.type).forEachIndexed { i, c ->
                    val col = datas.value.getOrNull(i) ?: UTSArray()
                    out.add(if (c == "week") d.getDay() else maxOf(0, col.indexOfFirst { (it.value as? Number)?.toInt() == part[c]?.toInt() }))
                }
            }
        }
    }
}

val GenUniModulesUxFrameComponentsUxDatepickerUxDatepickerClass = CreateVueComponent(GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker::class.java, {
    VueComponentOptions(
        name = "ux-datepicker",
        props = listOf("value", "type", "start", "end", "title", "disabled").associateWith { null },
        emits = mapOf("change" to null, "update:value" to null, "close" to null),
        setup = { p, _ ->
            val d = p as GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker
            d.build()
            fun() = _cV(GenUniModulesUxFrameComponentsUxPickerUxPickerClass, mapOf("name" to "datepicker", "title" to (d.`$props`["title"] ?: ""), "disabled" to (d.`$props`["disabled"] == true),
                "data" to d.datas.value, "value" to d.values.value, "onClose" to { _: Any? -> d.`$emit`("close") },
                "onChange" to { e: UxPickerEvent -> d.values.value = e.index; val t = d.text(e.index); d.`$emit`("update:value", t); d.`$emit`("change", t) }), d.`$slots`)
        },
    )
}, { ins, _ -> GenUniModulesUxFrameComponentsUxDatepickerUxDatepicker(ins) })
