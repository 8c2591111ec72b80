/*
 * Animates a number from startVal toward endVal one display frame at a time, passing each
 * intermediate value to frame and the final value to end. Each step adds either the fixed
 * offsetSpeed or a speed from getSpeed that shrinks as more of the distance is covered, rounding
 * and clamping when max or min is set. After landing on endVal, a positive offset chains two
 * further runs that overshoot by offset and then return.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.runtime.requestAnimationFrame
import io.dcloud.uts.Math
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.times

open class Animation {
    open fun run(options: UxAnimationOptions) {

        // Missing speed, lastVal, offset and offsetSpeed default to 1, 0, 0 and 0; progress for
        // getSpeed is measured from lastVal, not from startVal.
        val speed: Number = options.speed ?: 1
        var value: Number = options.startVal
        val endVal: Number = options.endVal
        var lastVal: Number = options.lastVal ?: 0
        val isOffset: Boolean = options._isOffset ?: false
        val offset: Number = options.offset ?: 0
        val offsetSpeed: Number = options.offsetSpeed ?: 0
        // 计算需要移动的总距离 (使用绝对值处理升降序)
        val distance = Math.abs(endVal - options.startVal)
        // 动画的方向
        val increasing = options.startVal < endVal

        var step: () -> Unit = {}
        // step starts as an empty lambda so that the real body can refer to itself when it
        // schedules the next frame.
        step = {
            if (if (increasing) {
                    value < endVal
                } else {
                    value > endVal
                }) {
                // 如果是 offset 模式，使用 offsetSpeed，否则使用动态速度
                // 并限制在 max / min 内取整
                if (increasing) {
                    // Example with startVal 0, endVal 100, lastVal 0 and speed 1: steps of 2 until
                    // 40, then 1.2 until 70, then 0.6, with rounding only when max is set.
                    value += if (isOffset)  {
                        offsetSpeed
                    } else  {
                        getSpeed(value - lastVal, distance, speed)
                    }
                    if (options.max != null) {
                        // Without max the value can pass endVal, and that value is still sent to
                        // frame; the next step then snaps it to endVal.
                        value = Math.round(Math.min(options.max!!, value))
                    }
                } else {
                    value -= if (isOffset)  {
                        offsetSpeed
                    } else  {
                        getSpeed(lastVal - value, distance, speed)
                    }
                    if (options.min != null) {
                        value = Math.round(Math.max(options.min!!, value))
                    }
                }

                options.frame?.invoke(value)

                requestAnimationFrame { _ ->
                    step()
                }
            } else {
                // 强制落到 endVal
                value = endVal
                lastVal = endVal
                options.end?.invoke(value)
                // 进行偏移补偿
                if (offset > 0) {
                    val target = if (increasing)  {
                        endVal + offset
                    } else  {
                        endVal - offset
                    }
                    this.run(options = UxAnimationOptions(
                        startVal = endVal,
                        endVal = target,
                        offsetSpeed = offsetSpeed,
                        _isOffset = true,
                        frame = { num ->
                            options.frame?.invoke(Math.round(num))
                        },
                        end = { _ ->
                            this.run(options = UxAnimationOptions(
                                startVal = target,
                                endVal = endVal,
                                offsetSpeed = offsetSpeed,
                                _isOffset = true,
                                frame = { num ->
                                    options.frame?.invoke(Math.round(num))
                                }
                            ))
                        }
                    ))
                }
            }
        }
        step()
    }
    // 辅助函数：获取动态速度
    private fun getSpeed(kVal: Number, total: Number, speed: Number): Number {
        val ratio = kVal / total
        if (ratio < 0.4) return speed * 2      // 开始时更快
        if (ratio < 0.7) return speed * 1.2    // 中间较快
        return speed * 0.6           // 结束时更慢
    }
}
