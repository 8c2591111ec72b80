package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 表盘传输进度
 */
open class DeviceDialTransferProgress(
    // 总进度
    @JsonNotNull
    open var total: Number,
    // 当前进度
    @JsonNotNull
    open var completed: Number,
    // 阶段标识
    @JsonNotNull
    open var stage: String,
    // 百分比
    @JsonNotNull
    open var percent: Number
) : UTSObject()
