/*
 * Normalizes a color given as a number or a hex string to uppercase "#RRGGBB", falling back to
 * "#000000".
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSAndroid

val parseColorToHex: (value: Any) -> String = fun(value: Any): String {
    if (UTSAndroid.`typeof`(value) == "number") {
        val number = value as Number
        // Integer part in hex, left-padded: 255 gives "#0000FF".
        return "#" + number.toInt().toString(16).uppercase().padStart(6, '0')
    }
    if (value !is String) {
        return "#000000"
    }
    val raw = value
    val hex = raw.replace(Regex("^#"), "")
    if (Regex("^[0-9a-fA-F]{6}\$").matches(hex)) {
        return "#" + hex.uppercase()
    }
    return "#000000"
}
