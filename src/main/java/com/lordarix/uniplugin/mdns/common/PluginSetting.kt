/*
 * Holds the plugin's shared log level, which Logger reads on every call; it starts at OFF and
 * changes only through setLogLevel.
 */
package com.lordarix.uniplugin.mdns.common

import com.lordarix.uniplugin.mdns.log.Logger
import com.lordarix.uniplugin.mdns.log.LoggerConstants

object PluginSetting {
    /**
     * 日志级别设置
     * OFF: 关闭
     * DEBUG: 输出日志
     *
     * 默认关闭日志打印
     */
    var logLevelString: String = LoggerConstants.LOG_LEVEL_OFF
    fun setLogLevel(level: String) {
        // An empty level is ignored silently, keeping the current setting.
        if (level.length == 0) {
            return
        }

        if (!isLogLevelValid(level)) {
            Logger.error("log level is not valid: ${level}")
            return
        }
        logLevelString = level
    }

    /**
     * Accepts DEBUG or OFF in any letter case, so "debug" passes but "INFO" does not.
     */
    private fun isLogLevelValid(level: String): Boolean {
        if (LoggerConstants.LOG_LEVEL_DEBUG.equals(level, ignoreCase =  true)) {
            return true
        } else if (LoggerConstants.LOG_LEVEL_OFF.equals(level, ignoreCase = true)) {
            return true
        }
        return false
    }
}
