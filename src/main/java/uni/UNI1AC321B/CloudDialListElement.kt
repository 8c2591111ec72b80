package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 列表查询结果，
 * path 路径字符串，
 * count 子节点数量
 * size 占用空间大小
 */
open class CloudDialListElement (
    @JsonNotNull
    var path: String,
    @JsonNotNull
    var count: Number,
    @JsonNotNull
    var size: Number,
) : UTSObject()
