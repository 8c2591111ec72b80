/*
 * Converts Gregorian dates to Chinese lunar dates using the bit-packed lunarYears table, which has
 * one entry per year counted from 1900. leapMonth reads one field of an entry, lunarMonthDays
 * expands the entry into month lengths, and lunarYearDays sums those lengths; both are cached per
 * instance. solar_date walks these lengths forward from lunar 1901's first day, and solar2lunar
 * adds Chinese labels and a today flag.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

open class Lunar {
    private val lunarYearDaysMap: Map<Number, Number> = Map<Number, Number>()
    private val lunarMonthDaysMap: Map<Number, UTSArray<Number>> = Map<Number, UTSArray<Number>>()
    open fun toChinaMonth(m: Number, leap: Boolean = false): String {
        if (leap) {
            return N_STR_3[4] + N_STR_3[m] + N_STR_3[0];
        } else {
            return N_STR_3[m] + N_STR_3[0];
        }
    }

    open fun toChinaDay(d: Number): String {
        if (numberEquals(d, 10)) {
            return "初十";
        } else if (numberEquals(d, 20)) {
            return "二十";
        } else if (numberEquals(d, 30)) {
            return "三十";
        } else {
            // Other days are built from the tens digit and the units digit, e.g. 15 reads
            // N_STR_2[1] and then N_STR_1[5].
            return N_STR_2[Math.floor(d / 10)] + N_STR_1[d % 10];
        }
    }

    // 节假日
    open fun holiday(year: Number, month: Number, date: Number, lunar: String): String {
        val todayHoliday: UTSJSONObject = _uO("1-1" to "元旦", // 阳历
            "腊月三十" to "除夕", // 阴历
            "正月初一" to "春节", // 阴历
            "正月十五" to "元宵", // 阴历
            "3-8" to "妇女", // 阳历
            "4-4" to "清明", // 阳历
            "5-1" to "劳动", // 阳历
            "五月初五" to "端午", // 阴历
            "八月十五" to "中秋", // 阴历
            "10-1" to "国庆" // 阳历
        );

        var holidayText: String? = todayHoliday.get(lunar) as String?;
        if (holidayText != null) {
            return holidayText;
        } else {
            // Solar keys are unpadded month-date strings, so 1 May looks up 5-1. A lunar match
            // always wins over a solar one.
            val holiday = todayHoliday.get(month.toString(10) + "-" + date.toString(10)) as String?;
            if (holiday != null) {
                return holiday;
            } else {
                return "";
            }

        }
    }
    //Calculate the number of leap months in that year 计算该年闰哪个月
    open fun leapMonth(year: Number): Number {
        // The low four bits hold the leap month number, or 0 when the year has none.
        return lunarYears[year - 1900] and 15;
    }
    //Calculate the number of days in that year's leap month 计算该年闰月多少天
    open fun leapDays(year: Number): Number {
        if (leapMonth(year) > 0) {
            return if (!numberEquals(lunarYears[year - 1900] and 0x10000, 0))
                30
            else
                29
        } else {
            return 0;
        }
    }
    // Days of each lunar month of the year, leap month included 计算农历每月天数
    //30 - 29天
    open fun lunarMonthDays(year: Number): UTSArray<Number> {
        val cached = lunarMonthDaysMap.get(year);
        if (cached != null) {
            return cached;
        }
        val res = UTSArray<Number>();// 每个月的天数
        val day: Number = lunarYears[year - 1900]; // 该年的 0/1数据
        // Bits 15 down to 4 give months 1 to 12 in order, and a set bit means 30 days.
        for (m in 15 downTo 4) {
            res.push(if (!numberEquals(day shr m and 1, 0)) 30 else 29)
        }
        val leapM: Number = leapMonth(year);
        if (leapM > 0) {
            // The leap month goes right after the regular month it repeats. With leapM 4 it lands
            // at index 4, which makes a 13-entry array.
            res.splice(leapM, 0, leapDays(year));// 如果有闰月计算闰月天数
        }
        lunarMonthDaysMap.set(year, res);
        return res;
    }
    //Calculate the number of days in the lunar year 计算农历年天数
    //如果有闰月 13个月，无闰月 12个月
    open fun lunarYearDays(year: Number): Number {
        if (lunarYearDaysMap.has(year)) {
            return lunarYearDaysMap.get(year)!!;
        }
        var res: Number = 0;
        for (day in lunarMonthDays(year)) {
            res += day;
        }
        lunarYearDaysMap.set(year, res);
        return res;
    }
    // 公历 => 农历
    open fun solar2lunar(y: Number, m: Number, d: Number): UxCalendarLunar {
        var info = solar_date(y, m, d);
        var lunarY = info.lunarY;
        var lunarM = info.lunarM;
        var lunarD = info.lunarD;
        val isLeap = info.isLeap;
        var lunarChinaM = toChinaMonth(lunarM, isLeap);
        if (lunarChinaM == "月月") {
            lunarChinaM = "正月"
        };
        var lunarChinaD = toChinaDay(lunarD);
        var date = Date();
        var isToday = if (numberEquals(date.getFullYear(), y) && numberEquals(date.getMonth() + 1, m) && numberEquals(date.getDate(), d)) true else false;
        return UxCalendarLunar(lunarY, lunarM, lunarD, lunarChinaM, lunarChinaD, y, m, d, null, null, null, isToday, isLeap, null, null, null, null, null);
    }
    // 根据日期求出农历
    open fun solar_date(y: Number, m: Number, d: Number): InfoType {
        var date1 = Date(y, m - 1, d);
        var lunarY: Number = 1901
        // Counts whole days since 1901-02-19. JavaScript months are zero-based, so 1 means
        // February, and using UTC keeps daylight saving from skewing the division by 86400000 ms.
        var over: Number = (Date.UTC(date1.getFullYear(), date1.getMonth(), date1.getDate()) - Date.UTC(1901, 1, 19))/* 日期离1901/2/19（大年初一）过去的总天数，完整天数 */ / 86400000;
        var temp: Number = 0;
        var lunarM: Number = 0;
        var lunarD: Number = 0;
        var isLeap = false;
        // Subtracts whole lunar years until the days run out or the table's end year is reached.
        while (lunarY < 2101 && over > 0) {
            temp = lunarYearDays(lunarY);
            over -= temp;
            lunarY++;
        }

        // Going below zero means the date lies in the last year subtracted, so that year and its
        // days are put back.
        if (over < 0) {
            over += temp;
            lunarY--;
        }
        var daysArr = lunarMonthDays(lunarY);
        var leapMonth = leapMonth(lunarY);
        if (over > 0) {
            lunarM = 0;
            // lunarM ends as the 1-based position, in the month array, of the month that holds the
            // date, and over + temp gives the day offset within it.
            while (lunarM < daysArr.length && over > 0) {
                temp = daysArr[lunarM.toInt()];
                over -= temp;
                lunarM++;
            }

            // Landing exactly on zero means the date is the first day of the following month.
            if (numberEquals(over, 0)) {
                lunarM++;
            }

            if (over < 0) {
                over += temp;
            }
        } else {
            lunarM = if (numberEquals(over, -23)) 0 else 0;
        }
        // Position leapMonth + 1 is the leap month itself. It and all later positions shift down
        // by one, so leap month 4, found at position 5, becomes month 4 with isLeap set to true.
        if (leapMonth > 0) {
            // 包括闰月
            isLeap = if (numberEquals(lunarM, leapMonth + 1)) true else false;
            if (lunarM >= leapMonth + 1) {
                lunarM--;
            }
        }
        lunarD = over + 1;
        return InfoType(lunarY, lunarM, lunarD, isLeap);
    }
}
