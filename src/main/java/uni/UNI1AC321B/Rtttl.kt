package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import kotlin.math.roundToLong

// RTTTL melodies ("name:d=4,o=5,b=120:c,8e,g.,p,c6"): header defaults d (duration), o (octave)
// and b (beats per minute), then the notes. parseRtttl gives the facts a share card shows.

/** The most notes the clock plays from one melody. */
const val MAX_RTTTL_NOTES = 256

private val RTTTL_NOTE = Regex("^(\\d*)([a-h]|p)(#?)(\\.?)(\\d?)(\\.?)$")
private val RTTTL_DURATIONS = setOf(1, 2, 4, 8, 16, 32, 64)
private val NOTE_SEMITONES = mapOf('c' to 0, 'd' to 2, 'e' to 4, 'f' to 5, 'g' to 7, 'a' to 9, 'b' to 11, 'h' to 11)

private fun rtttlFailure(error: String) = RtttlParseResult(ok = false, error = error, bpm = 0, noteCount = 0, durationMs = 0, waveform = UTSArray())

/**
 * Parses an RTTTL text. Errors: "invalid" (not three ":" sections, a bad default or note),
 * "too_many_notes" (over [MAX_RTTTL_NOTES]) and "no_voiced_note" (only pauses). The waveform holds
 * one amplitude (0–100) per note: higher pitch is taller, a pause is 0.
 */
fun parseRtttl(rtttl: String): RtttlParseResult {
    val sections = rtttl.trim().split(':')
    if (sections.size != 3) return rtttlFailure("invalid")
    var duration = 4
    var octave = 6
    var bpm = 63
    for (part in sections[1].split(',').map { it.trim() }.filter { it.isNotEmpty() }) {
        val kv = part.split('=').map { it.trim().lowercase() }
        val value = kv.getOrNull(1)?.toIntOrNull()
        if (kv.size != 2 || value == null) return rtttlFailure("invalid")
        when (kv[0]) {
            "d" -> if (value in RTTTL_DURATIONS) duration = value else return rtttlFailure("invalid")
            "o" -> if (value in 3..8) octave = value else return rtttlFailure("invalid")
            "b" -> if (value in 1..900) bpm = value else return rtttlFailure("invalid")
            else -> return rtttlFailure("invalid")
        }
    }
    val tokens = sections[2].split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }
    if (tokens.size > MAX_RTTTL_NOTES) return rtttlFailure("too_many_notes")
    val wholeMs = 240000.0 / bpm
    var totalMs = 0.0
    var voiced = 0
    val waveform = UTSArray<Number>()
    for (token in tokens) {
        val m = RTTTL_NOTE.find(token) ?: return rtttlFailure("invalid")
        val (len, note, sharp, dot1, oct, dot2) = m.destructured
        val d = if (len.isEmpty()) duration else len.toInt()
        if (d !in RTTTL_DURATIONS) return rtttlFailure("invalid")
        totalMs += wholeMs / d * (if (dot1.isNotEmpty() || dot2.isNotEmpty()) 1.5 else 1.0)
        if (note == "p") {
            waveform.add(0)
            continue
        }
        voiced++
        // Pitch from C4 (20) to B7 (100), clamped.
        val semitone = ((if (oct.isEmpty()) octave else oct.toInt()) - 4) * 12 + NOTE_SEMITONES.getValue(note[0]) + (if (sharp.isEmpty()) 0 else 1)
        waveform.add((20 + semitone * 80 / 47).coerceIn(20, 100))
    }
    if (voiced == 0) return rtttlFailure("no_voiced_note")
    return RtttlParseResult(ok = true, error = "", bpm = bpm, noteCount = tokens.size, durationMs = totalMs.roundToLong(), waveform = waveform)
}
