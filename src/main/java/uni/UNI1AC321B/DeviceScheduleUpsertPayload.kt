package uni.UNI1AC321B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * 日程新增/更新载荷
 */
open class DeviceScheduleUpsertPayload(
    // ID
    @JsonNotNull
    open var id: Number,
    // 是否启用
    @JsonNotNull
    open var enabled: Boolean = false,
    // 年
    @JsonNotNull
    open var year: Number,
    // 月
    @JsonNotNull
    open var month: Number,
    // 日
    @JsonNotNull
    open var day: Number,
    // 时
    @JsonNotNull
    open var hour: Number,
    // 分
    @JsonNotNull
    open var minute: Number,
    // 标题
    @JsonNotNull
    open var title: String,
    // 内容
    @JsonNotNull
    open var content: String,
    // 重复类型
    @JsonNotNull
    open var repeat: Number,
    // 周几
    @JsonNotNull
    open var weekDays: Number,
    // 动作
    @JsonNotNull
    open var action: Number,
    // 蜂鸣模式
    @JsonNotNull
    open var buzzerPattern: String
) : UTSObject()
