package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

// The ringtone being edited, handed from the me tab's ringtone card to the ringtone edit page in storage.
const val RINGTONE_EDIT_DRAFT_KEY = "ringtone_edit_draft"

fun writeRingtoneEditDraft(draft: RingtoneEditDraft) = setStorageSync(RINGTONE_EDIT_DRAFT_KEY, JSON.stringify(draft))

/** The stored draft, or null when there is none (or it has no id). */
fun readRingtoneEditDraft(): RingtoneEditDraft? {
    val raw = getStorageSync(RINGTONE_EDIT_DRAFT_KEY) as? String ?: return null
    val o = JSON.parse(raw) as? UTSJSONObject ?: return null
    val id = getStringValue(o, "id")
    if (id.isEmpty()) return null
    fun num(k: String): Number = o[k] as? Number ?: 0
    return RingtoneEditDraft(id = id, title = getStringValue(o, "title"), description = getStringValue(o, "description"),
        isPublic = o["isPublic"] == true, waveform = getStringValue(o, "waveform"), palette = num("palette"),
        durationMs = num("durationMs"), bpm = num("bpm"), noteCount = num("noteCount"))
}

fun clearRingtoneEditDraft() = removeStorageSync(RINGTONE_EDIT_DRAFT_KEY)
