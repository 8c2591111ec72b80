/*
 * Looks up the share post for an archive key and resolves the promise to the mapped
 * DialShareListItem, or to null when the response has no post.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await

fun fetchMyUploadedDialShareByArchiveKey(archiveKey: String): UTSPromise<DialShareListItem?> = wrapUTSPromise w@{
	val res = await(vkCallFunction(_uO(
		"url" to "client/community/share/kh/getByArchiveKey",
		"data" to _uO("archive_key" to archiveKey),
	))) as UTSJSONObject
	val post = getObjectValue__1(res, "post") ?: return@w null
	return@w mapDialShareListItem(post)
}
