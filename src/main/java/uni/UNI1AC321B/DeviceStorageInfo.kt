/*
 * Holds a device's total, used and available byte counts as a reactive object; __v_create wraps
 * this same instance in DeviceStorageInfoReactiveObject, passing the readonly, shallow and skip
 * flags through unchanged.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * 设备存储信息
 */
open class DeviceStorageInfo(
    // 总容量
    @JsonNotNull
    open var totalBytes: Number,
    // 已使用
    @JsonNotNull
    open var usedBytes: Number,
    // 可用
    @JsonNotNull
    open var availableBytes: Number
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return DeviceStorageInfoReactiveObject(this as DeviceStorageInfo, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
