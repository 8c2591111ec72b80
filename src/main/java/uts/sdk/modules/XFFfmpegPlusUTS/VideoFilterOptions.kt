/*
 * Groups a source video path, a filter string and an output path with optional event callbacks
 * into one UTSObject options value.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * The three strings are required non-null fields; each callback receives a single Any and stays
 * null unless supplied.
 */
open class VideoFilterOptions(
    // 视频的地址
    @JsonNotNull var videoPath: String,
    // 视频特效
    @JsonNotNull var filter: String,
    // 输出文件地址
    @JsonNotNull var targetPath: String,

    // 自定义事件回调
    var start: ((Any) -> Unit)? = null,
    var success: ((Any) -> Unit)? = null,
    var cancel: ((Any) -> Unit)? = null,
    var fail: ((Any) -> Unit)? = null,
    var log: ((Any) -> Unit)? = null,
    var statistics: ((Any) -> Unit)? = null,
    var complete: ((Any) -> Unit)? = null
) : UTSObject()
