/*
 * Holds one shared ringtone record as a plain UTSObject: descriptive text, a topic list, numeric
 * counters and a creation time, author fields, per-viewer flags and the rttl string. It has no
 * __v_create override, so unlike the reactive types below it gets no generated reactive wrapper.
 */
package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class RingtoneShareItem (
    @JsonNotNull
    var _id: String,
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var description: String,
    @JsonNotNull
    var topics: UTSArray<String>,
    @JsonNotNull
    var waveform: String,
    @JsonNotNull
    var palette: Number,
    @JsonNotNull
    var bpm: Number,
    @JsonNotNull
    var noteCount: Number,
    @JsonNotNull
    var durationMs: Number,
    @JsonNotNull
    var deviceName: String,
    @JsonNotNull
    var reviewStatus: Number,
    @JsonNotNull
    var reviewReason: String,
    @JsonNotNull
    var isPublic: Boolean = false,
    @JsonNotNull
    var isOfficial: Boolean = false,
    @JsonNotNull
    var likeCount: Number,
    @JsonNotNull
    var favoriteCount: Number,
    @JsonNotNull
    var downloadCount: Number,
    @JsonNotNull
    var authorId: String,
    @JsonNotNull
    var authorNickname: String,
    @JsonNotNull
    var authorAvatar: String,
    @JsonNotNull
    var createdAt: Number,
    @JsonNotNull
    var isLiked: Boolean = false,
    @JsonNotNull
    var isFavorited: Boolean = false,
    @JsonNotNull
    var isOwner: Boolean = false,
    @JsonNotNull
    var rttl: String
) : UTSObject()
