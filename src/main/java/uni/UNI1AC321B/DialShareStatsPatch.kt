/*
 * All five fields are nullable and default to null, so a patch may set any subset of them.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSObject

open class DialShareStatsPatch (
	var isLiked: Boolean? = null,
	var isFavorited: Boolean? = null,
	var likeCount: Number? = null,
	var favoriteCount: Number? = null,
	var downloadCount: Number? = null
) : UTSObject()
