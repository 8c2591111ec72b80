/*
 * Builds calendar cell data for a date picker. getDate turns a "YYYY-MM-DD" string, or the current
 * moment, into a UxCalendarDate and fills in lunar and holiday text through the shared Lunar
 * instance. getWeeks assembles a Monday-first grid of six rows and seven columns from cells of the
 * previous, current and next month. getDateRange and betweenDates expand two chosen dates into
 * every day between them. Out-of-range months and days are left to Date to roll into neighbouring
 * months and years.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.padStart
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus

class Calendar {
    /**
     * 农历和节日的计算对象
     */
    private var lunar: Lunar = Lunar();
    /**
     * 根据日期返回农历
     * @param { Number } year  [ 年 ]
     * @param { Number } month [ 月 ]
     * @param { Number } date  [ 日 ]
     * @returns { * }
     */
    fun getLunar ( year: Number, month: Number, date: Number ): UxCalendarLunar {
        return this.lunar.solar2lunar(year, month, date);
    }
    /**
     * 根据日期获取节假日或农历节日
     * @param { Number } year   [ 年 ]
     * @param { Number } month  [ 月 ]
     * @param { Number } date   [ 日 ]
     * @param { String } lunar  [ 农历月日 ]
     * @returns { String }
     */
    fun getHoliday ( year: Number, month: Number, date: Number, lunar: String ): String {
        return this.lunar.holiday(year, month, date, lunar);
    }
    /**
     * 根据日期字符串返回日历数据
     * @param { String } date
     * @param { Number } AddDayCount
     * @param { String } str
     * @returns { * }
     */
    fun getDate ( date: String = "", AddDayCount: Number = 0, str: String = "day" ): UxCalendarDate {
        // With an empty string the current moment is used, time of day included; a parsed string
        // gives local midnight.
        var dateObj: Date = Date();
        if ( date != "" ) {
            // Everything after the first space is dropped, so "2024-03-05 23:59:59" and "2024-3-5"
            // give the same day.
            val newDate: UTSArray<String> = date.split(" ")[0].split("-");
            // Date months are 0-based, hence the -1. Out-of-range parts roll over: "2024-0-31"
            // becomes 31 Dec 2023 and "2024-13-1" becomes 1 Jan 2025, which the month-edge helpers
            // rely on.
            dateObj = Date( parseInt(newDate[0]), parseInt(newDate[1]) - 1, parseInt(newDate[2]));
        };
        // AddDayCount is applied in the unit named by str; any other str leaves the date
        // unchanged.
        when ( str ) {
            "day" -> {
                // Overflow moves into the next month: "2024-01-31" with AddDayCount 1 gives
                // 2024-02-01.
                dateObj.setDate(dateObj.getDate() + AddDayCount);
            };
            "year" -> {
                dateObj.setFullYear(dateObj.getFullYear() + AddDayCount);
            };

            "month" -> {
                dateObj.setMonth(dateObj.getMonth() + AddDayCount);
            }
        };
        val fullYear = dateObj.getFullYear();
        val month = dateObj.getMonth() + 1;
        val cDate = dateObj.getDate();
        // The zero-padded form, such as 2024-02-01, is what getDateRange uses as its range bounds.
        var fullDate = fullYear.toString(10) + "-" + month.toString(10).padStart(2,  "0") + "-" + cDate.toString(10).padStart(2, "0");
        val lunar = this.getLunar(fullYear, month, cDate);
        val holiday = this.getHoliday(fullYear, month, cDate, lunar.iMonthCn + lunar.iDayCn);
        // day is getDay()+1, so Sunday is 1 and Saturday is 7; for 2024-02-01, a Thursday, day is
        // 5. disabled starts false, and the grid helpers overwrite it.
        return UxCalendarDate(
            _date = dateObj,
            fullDate = fullDate,
            timestamp = dateObj.getTime(),
            year = fullYear,
            month = month,
            date = cDate,
            day = dateObj.getDay() + 1,
            disabled = false,
            lunar = lunar.iDayCn,
            isToday = lunar.isToday,
            holiday = holiday,
        );
    }
    /**
     * 根据日期字符串返回日历数据  带农历
     * @param time
     * @returns { * }
     */
    fun getDateInfo ( time: String = "" ): UxCalendarDate {
        var result = this.getDate(time);
        result.data = this.getLunar(result.year, result.month, result.date);
        return result;
    }
    /**
     * 返回所选日期之间每一天的日历数据
     * @param   { UxCalendarDate[] } dates
     * @returns { UxCalendarDate[] }
     */
    fun getDateRange ( dates: UTSArray<UxCalendarDate> ): UTSArray<UxCalendarDate> {
        // Zero or one date returns the same array, unsorted and without lunar data.
        if ( dates.length <= 1) { return dates }
        // Sorts the caller's array in place, earliest first, so the first and last entries become
        // the bounds.
        dates.sort(fun(date1, date2): Number {
            return date1.timestamp - date2.timestamp;
        });
        var start: UxCalendarDate = dates[0];
        var end: UxCalendarDate = dates[dates.length - 1];
        // getDate drops the time suffix, so both bounds become midnight and the end day is
        // included.
        return this.betweenDates( start.fullDate + " 00:00:00", end.fullDate + " 23:59:59" ).map(fun(date): UxCalendarDate {
            return this.getDateInfo(date);
        });
    }
    /**
     * 返回日历每一周的数组
     * @param { String } dateData 传入日期值
     */
    fun getWeeks (dateData: String = ""): UTSArray<UTSArray<UxCalendarDate>> {
        var renArr: UTSArray<UxCalendarDate> = UTSArray();
        var dateFull: UxCalendarDate = this.getDate(dateData);
        var dateYear: Number = dateFull.year;
        var dateMonth: Number = dateFull.month;
        // Day 0 of the current month is the last day of the previous month. Its weekday, from 0
        // for Sunday to 6 for Saturday, equals the number of leading cells. For March 2024, 29 Feb
        // is a Thursday, so there are 4 leading cells.
        var lastDays: Number = Date(dateYear, dateMonth - 1, 0).getDay();
        // Day 0 of the next month gives this month's length, for example 31 for March.
        var currentDays: Number = Date(dateYear, dateMonth, 0).getDate();
        var lastArr: UTSArray<UxCalendarDate> = this._getLastMonthDays(lastDays, dateFull);
        var currentArr: UTSArray<UxCalendarDate> = this._currentMonthDys(currentDays, dateFull);
        // The grid has 42 cells; March 2024 leaves 42-(4+31)=7 trailing cells. With at most 6
        // leading cells and 31 days, surplus is never below 5.
        var surplus: Number = 42 - (lastArr.length + currentArr.length);
        var nextArr: UTSArray<UxCalendarDate> = this._getNextMonthDays(surplus, dateFull);
        var i: Number = 0;
        while (i < lastArr.length) {
            renArr.push(arrayOf(lastArr[i]));
            i++;
        };
        i = 0;
        while (i < currentArr.length) {
            renArr.push(arrayOf(currentArr[i]));
            i++;
        };
        i = 0;
        while (i < nextArr.length) {
            renArr.push(arrayOf(nextArr[i]));
            i++;
        };
        var result: UTSArray<UTSArray<UxCalendarDate>> = UTSArray();
        var i2: Number = 0;
        // Cuts the flat list into rows of seven, giving six weeks.
        while ( i2 < renArr.length ) {
            result.push(arrayOf(renArr.slice(i2, i2 + 7)));
            i2 += 7;
        };
        return result
    }
    /**
     * 渲染上月剩余天数
     * @param firstDay 本月的第一天
     * @param full     自定义参数
     * @returns 上月剩余天数的日历数据
     */
    fun _getLastMonthDays ( firstDay: Number, full: UxCalendarDate): UTSArray<UxCalendarDate> {
        var dateArr: UTSArray<UxCalendarDate> = UTSArray();
        var i: Number = firstDay;
        while ( i > 0 ) {
            var month: Number = full.month - 1;
            // Here month is the 0-based index of the current month, so day -i+1 counts back from
            // the last day of the previous month; for i=4 in March 2024 this gives 26 Feb.
            var date: Number = Date(full.year, month, -i + 1).getDate();
            // In the string, month reads as 1-based and names the previous month. For January it
            // is "0", which getDate rolls back to December of the previous year.
            var newObj: UxCalendarDate = this.getDate (full.year + "-" + month.toString(10) + "-" + date.toString(10));
            newObj.disabled = true;
            dateArr.push(arrayOf(newObj));
            i--;
        };
        return dateArr;
    }
    /**
     * 渲染本月天数
     * @param dateData 本月总共有几天
     * @param full     自定义的初始时间的参数
     * @returns 本月每一天的日历数据
     */
    fun _currentMonthDys (dateData: Number, full: UxCalendarDate): UTSArray<UxCalendarDate>  {
        var dateArr: UTSArray<UxCalendarDate> = UTSArray();
        var i: Number = 1;
        while ( i <= dateData ) {
            var newObj: UxCalendarDate = this.getDate(full.year + "-" + full.month.toString(10) + "-" + i.toString(10))
            newObj.disabled = false;
            dateArr.push(arrayOf(newObj));
            i++;
        };
        return dateArr;
    }
    /**
     * 渲染下个月开始几天
     * @param surplus 剩余个天数
     * @param full     自定义的初始时间的参数
     * @returns 下个月开始几天的日历数据
     */
    fun _getNextMonthDays (surplus: Number, full: UxCalendarDate): UTSArray<UxCalendarDate>  {
        var dateArr: UTSArray<UxCalendarDate> = UTSArray();
        var i: Number = 1;
        while ( i < surplus + 1 ) {
            // For December, month 13 rolls over in getDate to January of the next year.
            var newObj: UxCalendarDate = this.getDate(full.year + "-" + (full.month + 1).toString(10) + "-" + i.toString(10));
            newObj.disabled = true;
            dateArr.push(arrayOf(newObj));
            i++;
        };
        return dateArr;
    }
    /**
     * @param   { String } sdate
     * @param   { String } edate
     * @returns { String[] }
     */
    fun betweenDates ( sdate: String, edate: String ): UTSArray<String> {
        var dateKeepData: UTSArray<String> = UTSArray();
        var start: Date = this.getDate(sdate)._date;
        var end: Date = this.getDate(edate)._date;
        // Both ends are included, and start is advanced in place; if start is after end, the
        // result is empty.
        while ( start.getTime() <= end.getTime() ) {
            var y = start.getFullYear();
            var m = start.getMonth() + 1;
            var d = start.getDate();
            // These strings are not zero-padded, for example "2024-3-5", and getDate parses them
            // the same way.
            dateKeepData.push(arrayOf(y.toString(10) + "-" + m.toString(10) + "-" + d.toString(10)));
            start.setDate(start.getDate() + 1);
        };
        return dateKeepData;
    }
}
