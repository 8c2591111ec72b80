/*
 * Publishes a community dial share. Each image is copied into a plain JSON object, the body is
 * sent to the share creation function, and the response becomes a DialSharePost. When the response
 * holds a post object, the fields come from that object. Otherwise a minimal post is built from
 * the request payload and the returned id.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * 发布社区拨盘分享帖。
 */
suspend fun createSharePost(payload: DialShareCreatePayload): DialSharePost {
    // Images keep the order of payload.images, and each carries digit, file id, url, cloud path,
    // provider and size.
    val imagesPayload = UTSArray<UTSJSONObject>()
    for (sharePayloadIndex in 0 until payload.images.length.toInt()) {
        val image = payload.images[sharePayloadIndex]
        val imagePayload = _uO()
        imagePayload.set("digit", image.digit); imagePayload.set("file_id", image.file_id); imagePayload.set("url", image.url)
        imagePayload.set("cloud_path", image.cloud_path); imagePayload.set("provider", image.provider); imagePayload.set("size", image.size)
        imagesPayload.push(imagePayload)
    }
    val body = _uO()
    body.set("title", payload.title); body.set("description", payload.description); body.set("topics", payload.topics)
    body.set("archive_key", payload.archive_key); body.set("type", payload.type); body.set("is_public", payload.is_public)
    body.set("images", imagesPayload)
    val resp = await(vkCallFunction(_uO("url" to "client/community/share/kh/create", "data" to body))) as UTSJSONObject
    val post = getObjectValue__1(resp, "post")
    if (post == null) {
        // 响应中没有 post 时，仅凭 _id 构造最小视图
        val id = getStringValue__4(resp, "_id")
        // Without a post object, the id is the only data the server returns, so an empty id is
        // treated as a failure.
        if (id.isEmpty()) throw UTSError("发布成功但未返回 _id")
        // The created and updated times both use this single local timestamp.
        val now = buildCurrentTimestampText()
        // Review status 0, an empty reason, not deleted and an empty author id fill the fields the
        // server did not send, and the images are reused from the payload.
        return DialSharePost(id, payload.archive_key, payload.title, payload.description, normalizeDialTopicList(payload.topics), payload.type, getDialShareTypeText(payload.type), 0, "", payload.is_public, false, "", payload.images, now, now)
    }
    val postImages = buildResponseDigitImages(getArrayValue(post, "images"))
    return DialSharePost(
        getStringValue__4(post, "_id"), getStringValue__4(post, "archive_key"), getStringValue__4(post, "title"), getStringValue__4(post, "description"),
        resolvePostTopics(post), getNumberValue__2(post, "type"),
        if ((getStringValue__4(post, "type_text")).length > 0) getStringValue__4(post, "type_text") else getDialShareTypeText(getNumberValue__2(post, "type")),
        getNumberValue__2(post, "review_status"), getStringValue__4(post, "review_reason"),
        getBooleanValue__2(post, "is_public"), getBooleanValue__2(post, "is_deleted"),
        getStringValue__4(post, "author_id"), postImages, getDisplayTimestampText(post, "created_at"), getDisplayTimestampText(post, "update_time")
    )
}
