/*
 * Converts the gift groups and their files into plain JSON objects. It posts them, together with
 * the code, title and note, to the gift-creation cloud function and maps the returned data into a
 * GiftCreateResult.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/** 创建一个新的礼包实例，返回 id、code 等结果。 */
suspend fun createGift(code: String, title: String, note: String, groups: UTSArray<GiftGroupPayload>): GiftCreateResult {
    val giftsPayload = UTSArray<UTSJSONObject>()
    for (groupIndex in 0 until groups.length.toInt()) {
        val group = groups[groupIndex]
        val filesPayload = UTSArray<UTSJSONObject>()
        // Each file becomes an object with screen, path, url and size, and files keep their input
        // order within their group.
        for (fileIndex in 0 until group.files.length.toInt()) {
            val file = group.files[fileIndex]
            val filePayload = _uO()
            filePayload.set("screen", file.screen); filePayload.set("path", file.path); filePayload.set("url", file.url); filePayload.set("size", file.size)
            filesPayload.push(filePayload)
        }
        val groupPayload = _uO(); groupPayload.set("category", group.category); groupPayload.set("files", filesPayload)
        giftsPayload.push(groupPayload)
    }
    val body = _uO()
    // Only the code is normalized before sending; the title and note are sent as given.
    body.set("code", normalizeDeviceInput(code)); body.set("title", title); body.set("note", note); body.set("groups", giftsPayload)
    val resp = await(vkCallFunction(_uO("url" to "client/device-gift/kh/create", "data" to body))) as UTSJSONObject
    // A response with no data entry counts as a failure and raises a localized error.
    val data = resp["data"] ?: throw UTSError(t__5("gift.createFailedToast"))
    val d = data as UTSJSONObject
    return GiftCreateResult(giftStr(d, "_id"), giftStr(d, "code"), giftNum(d, "ver"), giftNum(d, "file_count"), giftNum(d, "total_bytes"))
}
