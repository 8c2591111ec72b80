package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject

// The gift pages' own constants and readers: categories, roles, limits, the receive outcomes and
// the device code (a MAC or a tag code) as the backend expects it.

const val GIFT_CATEGORY_CLOCK = "clock"
const val GIFT_CATEGORY_ALBUM = "album"
const val GIFT_CATEGORY_BOOT = "boot"
const val GIFT_CATEGORY_SHUTDOWN = "shutdown"
const val GIFT_ROLE_AUTHOR = "author"
const val GIFT_ROLE_RECEIVER = "receiver"
/** Why a receive on the clock did not start ("" = it started). */
const val GIFT_RECEIVE_NEED_PAIR = "needPair"
const val GIFT_RECEIVE_OFFLINE = "offline"
/** Limits of one gift: file count and total bytes. */
val GIFT_MAX_FILES: Number = 100
val GIFT_MAX_BYTES: Number = 16 * 1024 * 1024
/** Slot for a group uploaded without one. */
val GIFT_TARGET_SLOT: Number = 0
/** Mobile (SMS code) login, registration and binding are offered. */
const val SMS_CHANNEL_ENABLED = true

fun giftStr(o: UTSJSONObject?, key: String): String = getStringValue(o, key)
fun giftNum(o: UTSJSONObject?, key: String): Number = readNumberField(o, key)
fun giftBool(o: UTSJSONObject?, key: String): Boolean = getBooleanValue(o, key)
fun pendingStr(o: UTSJSONObject?, key: String): String = getStringValue(o, key)
fun pendingNum(o: UTSJSONObject?, key: String): Number = readNumberField(o, key)
fun pendingBool(o: UTSJSONObject?, key: String): Boolean = getBooleanValue(o, key)

/** A MAC in any notation as "AA:BB:CC:DD:EE:FF", else "". */
fun normalizeGiftMac__1(raw: String): String {
    val hex = raw.uppercase().filter { it.isLetterOrDigit() }
    return if (Regex("^[0-9A-F]{12}$").matches(hex)) hex.chunked(2).joinToString(":") else ""
}

/** A device code typed or stored: a MAC becomes "AA:BB:...", anything else (a tag code) is trimmed. */
fun normalizeDeviceInput(raw: String): String = normalizeGiftMac__1(raw).ifEmpty { raw.trim() }
