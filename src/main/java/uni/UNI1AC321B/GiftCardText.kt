package uni.UNI1AC321B

import io.dcloud.uts.toFixed

// Texts of a pending gift's card on the Wi-Fi config page.

private val giftCategoryNames = mapOf(GIFT_CATEGORY_CLOCK to "时钟表盘", GIFT_CATEGORY_ALBUM to "相册表盘",
    GIFT_CATEGORY_BOOT to "开机动画", GIFT_CATEGORY_SHUTDOWN to "关机动画")

/** The backend's comma-separated category ids as names joined by " · " (an unknown id as it is). */
fun giftCategoryTextOf(raw: String): String =
    raw.split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(" · ") { giftCategoryNames[it] ?: it }

/** A byte count as "512 B", "1.5 KB", "2.3 MB". */
fun formatGiftSize(bytes: Number): String {
    val b = bytes.toDouble().coerceAtLeast(0.0)
    return when {
        b < 1024 -> "${b.toLong()} B"
        b < 1024 * 1024 -> (b / 1024).toFixed(1) + " KB"
        else -> (b / 1024 / 1024).toFixed(1) + " MB"
    }
}
