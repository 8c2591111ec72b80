/*
 * Holds the two log level names that PluginSetting accepts.
 */
package com.lordarix.uniplugin.mdns.log

object LoggerConstants {
    /**
     * 关闭日志输出
     */
    const val LOG_LEVEL_OFF = "OFF"

    /**
     *  日志级别：调试。打开所有日志输出
     */
    const val LOG_LEVEL_DEBUG = "DEBUG"
}
