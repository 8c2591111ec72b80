/*
 * The clock face preview of a dial: two hour digits, the separator (colon or space image), two
 * minute digits and the weather icon, each cell an image path (empty: the label is shown).
 */
package uni.UNI1AC321B

import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray

/** The weather cell's image when the dial brings none: the clock's "sunny" icon. */
fun getDefaultWeatherPath(): String = "/static/weather/100.png"

/** A registry image source as the image element takes it. */
fun normalizePreviewSource(src: String): String = normalizeRenderSrc(src)

/** The current time as its six digits, HHmmss. */
fun buildCurrentTimeChars(): UTSArray<String> {
    val now = Date()
    val text = listOf(now.getHours(), now.getMinutes(), now.getSeconds()).joinToString("") { it.toInt().toString().padStart(2, '0') }
    return UTSArray(text.map { it.toString() })
}

/** Cells for the time in [timeChars] (the first four: HHmm); [separator] "colon" shows the colon image, else the space image. */
fun buildClockPreviewSlots(timeChars: UTSArray<String>, sources: ClockImageSources, separator: String): UTSArray<ClockPreviewSlot> {
    val out = UTSArray<ClockPreviewSlot>()
    fun digit(i: Int) {
        val ch = timeChars.getOrNull(i) ?: ""
        val d = ch.toIntOrNull()
        out.push(ClockPreviewSlot("d$i", ch, if (d != null && ch.length == 1) sources.digitPaths.getOrNull(d) ?: "" else ""))
    }
    digit(0); digit(1)
    if (separator == "colon") out.push(ClockPreviewSlot("sep", ":", sources.colonPath)) else out.push(ClockPreviewSlot("sep", " ", sources.spacePath))
    digit(2); digit(3)
    out.push(ClockPreviewSlot("weather", "", sources.weatherPath))
    return out
}
