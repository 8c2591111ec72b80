/*
 * Turns loosely written date strings into Date values and formats them back out, and builds
 * strings for the current time, for a day offset from today and for the current week. toDate does
 * the parsing: it rewrites slashes and Chinese year, month, day, hour, minute and second markers,
 * completes partial values, and fills time-only input with today(). fmtDate parses through toDate,
 * replaces y, M, d, H, m and s runs in the pattern, and appends a weekName label when the pattern
 * holds a weekday marker. Weekday text is cut off the input before parsing.
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.indexOf
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.slice
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.times
import io.dcloud.uts.toString

open class Dates {
    /**
     * Only passes input and config to UxDate; by default the input is empty and the config uses
     * "zh-CN".
     */
    open fun newDate(input: Any? = "", config: UxDateConfig = UxDateConfig("zh-CN", 1)): UxDate {
        return UxDate(input, config)
    }
    open fun toDate(reassignedDate: String): Date {
        // Everything from the first weekday marker onward is dropped, so "2024-03-05 周二" parses as
        // "2024-03-05".
        var dt = reassignedDate.split("周")[0].trim().split("星期")[0].trim().split("礼拜")[0].trim(); 
        if (dt == "") {
                return Date()
        }
        // Pure digit strings are treated as timestamps; 10 digits means seconds
        if (dt.length >= 10 && UTSRegExp("^\\d+$", "").test(dt)) {
            val ts = parseInt(dt)
            // The length test runs on the parsed number, so ten digits are read as seconds:
            // 1700000000 becomes 1700000000000 ms. A 13-digit value is used as milliseconds.
            if (UTSRegExp("^\\d{10}$", "").test(ts.toString(10))) {
                return Date(ts * 1000)
            }
            return Date(ts)
        }
        // ISO-style text containing a T goes whole to the Date constructor and skips the rewriting
        // below.
        if (dt.includes("T")) {
            return Date(dt)
        }
        // Slashes, 年 and 月 become "-", 时 and 分 become ":", 日 and 秒 are dropped, and dashes at
        // either end are trimmed, so "2024年3月5日" becomes "2024-3-5".
        dt = dt.replace(UTSRegExp("\\/", "g"), "-").replace(UTSRegExp("年", "g"), "-").replace(UTSRegExp("月", "g"), "-").replace(UTSRegExp("日", "g"), "").replace(UTSRegExp("时", "g"), ":").replace(UTSRegExp("分", "g"), ":").replace(UTSRegExp("秒", "g"), "").replace(UTSRegExp("^-+|-+$", "g"), "").trim();
        // Removes one trailing separator, so "12时30分" goes to "12:30:" and then to "12:30".
        if (numberEquals(dt.lastIndexOf(":"), dt.length - 1)) {
            dt = dt.substring(0, dt.length - 1)
        }
        if (numberEquals(dt.lastIndexOf("-"), dt.length - 1)) {
            dt = dt.substring(0, dt.length - 1)
        }
        // Complete partial dates/times to a full "yyyy-MM-dd HH:mm:ss"
        if (dt.length == 4) {
            dt += "-01-01 00:00:00"
        } else if (dt.length == 5) {
            // The lengths match only zero-padded forms. "12:30" becomes today's date plus "
            // 12:30:00", and "2024-03" gets "-01 00:00:00". Any other length passes through
            // unchanged.
            dt = today() + " " + dt + ":00"
        } else if (dt.length == 7) {
            dt += "-01 00:00:00"
        } else if (dt.length == 8) {
            dt = today() + " " + dt
        } else if (dt.length == 10) {
            dt += " 00:00:00"
        } else if (dt.length == 13) {
            dt += ":00:00"
        } else if (dt.length == 16) {
            dt += ":00"
        }
        // Splitting on non-digits turns "2024-03-05 12:30:00" into
        // ["2024","03","05","12","30","00"]. The month is lowered by one because Date months start
        // at 0, and missing parts become 0.
        val arr = dt.split(UTSRegExp("[^0-9]", ""))
        try {
            return Date(
                if (arr.length >= 1) parseInt(arr[0]) else 0,
                if (arr.length >= 2) parseInt(arr[1]) - 1 else 0,
                if (arr.length >= 3) parseInt(arr[2]) else 0,
                if (arr.length >= 4) parseInt(arr[3]) else 0,
                if (arr.length >= 5) parseInt(arr[4]) else 0,
                if (arr.length >= 6) parseInt(arr[5]) else 0,
            ) 
        } catch(e: Throwable) {
            // On any exception the text is logged and the current time is returned, so the caller
            // still gets a Date.
            console.error("[ux-date]解析失败：" + dt);
            return Date()
        }
    }
    open fun fmtDate(reassignedDate: String, reassignedFormat: String): String {
        var fmt: String = reassignedFormat
        if (fmt == "") {
                fmt = "yyyy-MM-dd"
        }
        val dt = toDate(reassignedDate.split("周")[0].trim().split("星期")[0].trim().split("礼拜")[0].trim())
        // The year is left unpadded; every other part is two digits.
        val arr = Map<String, String>()
        arr.set("y", dt.getFullYear().toString(10))
        arr.set("M", (dt.getMonth() + 1).toString(10).padStart(2, "0"))
        arr.set("d", dt.getDate().toString(10).padStart(2, "0"))
        arr.set("H", dt.getHours().toString(10).padStart(2, "0"))
        arr.set("m", dt.getMinutes().toString(10).padStart(2, "0"))
        arr.set("s", dt.getSeconds().toString(10).padStart(2, "0"))
        // The pattern loses its weekday marker and anything after it, and the label is appended at
        // the end instead.
        val fmt2 = fmt.split("周")[0].trim().split("星期")[0].trim().split("礼拜")[0].trim()
        var res: String = fmt2;
        // The callback receives the value first, then the key. Each letter's first run is replaced
        // as a whole, whatever its length, so "yy/M/d" still gives "2024/03/05". The inserted
        // digits cannot match later letters, and the case-sensitive regex keeps M (month) apart
        // from m (minutes).
        arr.forEach({ s: String, k: String -> 
            val y = UTSRegExp(k + "+").exec(res) ?: UTSArray<String>()
                if (y.length > 0) {
                    res = res.replace(y[0].toString(), s)
                }
        })
        // For example, the pattern "yyyy-MM-dd 周" gives "2024-03-05 周二".
        if (!numberEquals(fmt.indexOf("周"), -1) || !numberEquals(fmt.indexOf("星期"), -1) || !numberEquals(fmt.indexOf("礼拜"), -1)) {
                // The weekday is taken from the parsed input date.
                res += " " + this.weekName(dt.getDay(), fmt)
        }
        return res
    }
    /**
     * Local time in the full "yyyy-MM-dd HH:mm:ss" layout that toDate completes short input to.
     */
    open fun now(): String {
        val dt = Date()
        val y = dt.getFullYear()
        val M = (dt.getMonth() + 1).toString(10).padStart(2, "0")
        val d = dt.getDate().toString(10).padStart(2, "0")
        val h = dt.getHours().toString(10).padStart(2, "0")
        val m = dt.getMinutes().toString(10).padStart(2, "0")
        val s = dt.getSeconds().toString(10).padStart(2, "0")
        return y.toString(10) + "-" + M + "-" + d + " " + h + ":" + m + ":" + s
    }
    open fun today(n: Number = 0): String {
        val dt = Date()
        // setDate rolls over month and year ends, so n = -1 on the 1st yields the last day of the
        // previous month.
        dt.setDate(dt.getDate() + n)
        val y = dt.getFullYear()
        val M = (dt.getMonth() + 1).toString(10).padStart(2, "0")
        val d = dt.getDate().toString(10).padStart(2, "0")
        return y.toString(10) + "-" + M + "-" + d
    }
    open fun weeks(): UTSArray<String> {
        val start = Date()
        val end = Date()
        // Start is the date minus getDay plus 1, and end is the date minus getDay plus 7. Because
        // getDay is 0 on Sunday, a call on a Sunday gives the following Monday through Sunday.
        start.setDate(start.getDate() - start.getDay() + 1)
        end.setDate(end.getDate() - end.getDay() + 7)
        val res: UTSArray<String> = UTSArray<String>()
        // Both dates keep the current time of day, so the end day itself is included in the list.
        while(start.getTime() <= end.getTime()) {
            // Formatted from local date fields so it matches the local calendar date.
            res.push(start.getFullYear().toString(10) + "-" + (start.getMonth() + 1).toString(10).padStart(2, "0") + "-" + start.getDate().toString(10).padStart(2, "0"))
            start.setDate(start.getDate() + 1)
        }
        return res
    }
    /**
     * day follows Date.getDay, where 0 is Sunday. A pattern containing 星期 takes precedence over
     * 礼拜, and any other pattern gets the 周 labels.
     */
    open fun weekName(day: Number, format: String): String {
        if (!numberEquals(format.indexOf("星期"), -1)) {
                return _uA(
                    "星期天",
                    "星期一",
                    "星期二",
                    "星期三",
                    "星期四",
                    "星期五",
                    "星期六"
                )[day]
        }
        if (!numberEquals(format.indexOf("礼拜"), -1)) {
                return _uA(
                    "礼拜天",
                    "礼拜一",
                    "礼拜二",
                    "礼拜三",
                    "礼拜四",
                    "礼拜五",
                    "礼拜六"
                )[day]
        }
        return _uA(
            "周日",
            "周一",
            "周二",
            "周三",
            "周四",
            "周五",
            "周六"
        )[day]
    }
}
