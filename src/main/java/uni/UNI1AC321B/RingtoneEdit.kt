/*
 * Opens the ringtone editor for a card item. It takes the ringtone's id from the card key and
 * returns at once if that id is empty. If this ringtone is playing, it stops local playback and
 * awaits the device stop. It then writes an edit draft from the item's fields and navigates to the
 * edit page.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

suspend fun editRingtone(ringtoneCardKey: (item: UTSJSONObject) -> String, item: UTSJSONObject, ringtonePlayingId: Ref<String>, stopRingtonePlayback: () -> Unit, stopRingtoneOnDeviceQuietly: () -> UTSPromise<Unit>, readRingtoneString: (item: UTSJSONObject, key: String) -> String, readRingtoneBoolean: (item: UTSJSONObject, key: String) -> Boolean, readRingtoneNumber: (item: UTSJSONObject, key: String) -> Number) {
    val ringtoneId = ringtoneCardKey(item)
    if (ringtoneId.length == 0) return
    if (ringtonePlayingId.value == ringtoneId) {
        stopRingtonePlayback()
        // The device stop is awaited, so it finishes before the draft is written and navigation
        // starts.
        stopRingtoneOnDeviceQuietly().await()
    }
    // The draft arguments are positional, so their order must follow the draft constructor's
    // parameters.
    writeRingtoneEditDraft(RingtoneEditDraft(
        ringtoneId,
        readRingtoneString(item, "title"),
        readRingtoneString(item, "description"),
        readRingtoneBoolean(item, "is_public"),
        readRingtoneString(item, "waveform"),
        readRingtoneNumber(item, "palette"),
        readRingtoneNumber(item, "duration_ms"),
        readRingtoneNumber(item, "bpm"),
        readRingtoneNumber(item, "note_count")
    ))
    navigateWithAuth("/subpages/share/ringtone-edit")
}
