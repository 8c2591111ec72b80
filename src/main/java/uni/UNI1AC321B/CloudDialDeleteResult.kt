package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 删除方法结果返回
 * code 返回状态码
 * msg 返回消息内容
 */
open class CloudDialDeleteResult (
    @JsonNotNull
    var code: Number,
    @JsonNotNull
    var msg: String,
) : UTSObject()
