/*
 * Formats strings for display by masking the middle of a text, spelling an amount in Chinese
 * capital numerals and inserting commas into a number's integer part. The three methods are
 * independent and keep no state between calls.
 */
package uni.UNI1AC321B

import io.dcloud.uts.*

open class Format {
    // Keeps the first character and masks the rest: "ab" becomes "a*" and "abcd" becomes "a**d",
    // while strings of length 0 or 1 come back unchanged.
    open fun encryptText(text: String): String {
        if (text.length == 2) {
            return text[0] + "*"
        }
        var result: String = text
        if (text.length > 2) {
            result = text[0] + "*".repeat(text.length - 2) + text[text.length - 1]
        }
        return result
    }
    open fun upperMoney(money: String): String {
        var money = money
        // 金额转换为中文大写
        if (money == "") {
            return ""
        }
        var fraction: UTSArray<String> = _uA(
            "角",
            "分",
            "毫",
            "厘"
        )
        var digit: UTSArray<String> = _uA(
            "零",
            "壹",
            "贰",
            "叁",
            "肆",
            "伍",
            "陆",
            "柒",
            "捌",
            "玖"
        )
        var unit: UTSArray<UTSArray<String>> = _uA(
            _uA(
                "",
                "万",
                "亿",
                "兆"
            ),
            _uA(
                "",
                "拾",
                "佰",
                "仟"
            )
        )
        val maxNum: Number = 1e15
        var num: Number = parseFloat(money.toString())
        if (num >= maxNum) {
            return ""
        }
        // Amounts of 1e15 or more have already returned an empty string; a zero value returns 零元.
        if (numberEquals(num, 0)) {
            return digit[0] + "元"
        }
        var s: String = ""
        if (numberEquals(money.indexOf("."), -1)) {
            s = ""
        } else {
            var arr: UTSArray<String> = money.split(".")
            money = arr[0]
            s = arr[1]
            // Only the first four fraction digits are kept, one for each fraction unit; later
            // digits are dropped without rounding.
            s = s.substring(0, 4)
        }
        var result: String = ""
        var p: Number = 0
        // Walks the integer digits left to right, with p counting the current run of zeros so the
        // run is written as one 零 before the next nonzero digit. For example, "10005" gives 壹万,
        // then three zeros, then 零伍, which makes 壹万零伍元.
        if (parseInt(money, 10) > 0) {
            run {
                var i: Number = 0
                val max: Number = money.length
                while(i < max) {
                    var curDigit: String = money.substring(i, i + 1) // 1为移动步长
                    var unitOff: Number = (money.length - i - 1) / 4
                    var unitPos: Number = (money.length - i - 1) % 4
                    if (curDigit == "0") {
                        p++
                    } else {
                        if (p > 0) {
                            result += digit[0]
                        }
                        result += digit.get(parseInt(curDigit)) + unit[1][unitPos]
                        p = 0
                    }
                    // At each four-digit boundary the group unit is added unless at least four
                    // zeros just ran, so "100000000" gives 壹亿元 rather than 壹亿万元.
                    if (numberEquals(unitPos, 0) && p < 4) {
                        result += unit[0][unitOff]
                    }
                    i++
                }
            }
            result += "元"
        }
        if (s != "") {
            var i: Number = 0
            val max: Number = s.length
            while(i < max) {
                var curDigit: String = s.substring(i, i + 1) // 1 为移动步长
                // Zero fraction digits are skipped, so "0.05" yields only 伍分, and no 元 precedes it
                // because the integer part is 0.
                if (curDigit != "0") {
                    result += digit.get(parseInt(curDigit)) + fraction.get(i)
                }
                i++
            }
            // 拼接分角
        }
        // If every kept digit is zero, as in "0.00001", result is still empty here and falls back
        // to 零元.
        if (result == "") {
            result += digit[0] + "元"
        }
        if (s == "") {
            result += ""
        }
        // 当金额小于0.01时默认为0
        return result
    }
    // Puts a comma before each full group of digits counted from the right of the integer part, in
    // groups of four when wfz is true and three otherwise. For example, "1234567.89" becomes
    // "1,234,567.89", or "123,4567.89" with wfz. Text after the dot is reattached unchanged, and
    // on an exception the input is returned as given.
    open fun fmtMoney(money: String, wfz: Boolean): String {
        try {
            if (wfz) {
                var str = money
                var i = str.indexOf(".")
                if (numberEquals(i, -1)) {
                    str = str.replace(UTSRegExp("(\\d)(?=(?:\\d{4})+$)", "g"), "$1,")
                } else {
                    var strArr = str.split(".")
                    var str2 = strArr[0].replace(UTSRegExp("(\\d)(?=(?:\\d{4})+$)", "g"), "$1,")
                    for (k in 1 until strArr.length.toInt()) {
                        str2 += "." + strArr[k]
                    }
                    str = str2
                }
                return str
            } else {
                var str = money
                var i = str.indexOf(".")
                if (numberEquals(i, -1)) {
                    str = str.replace(UTSRegExp("(\\d)(?=(?:\\d{3})+$)", "g"), "$1,")
                } else {
                    var strArr = str.split(".")
                    var str2 = strArr[0].replace(UTSRegExp("(\\d)(?=(?:\\d{3})+$)", "g"), "$1,")
                    for (k in 1 until strArr.length.toInt()) {
                        str2 += "." + strArr[k]
                    }
                    str = str2
                }
                return str
            }
        } catch (e: Throwable) {
            console.log(e)
        }
        return money
    }
}
