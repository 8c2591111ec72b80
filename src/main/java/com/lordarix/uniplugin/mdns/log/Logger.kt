/*
 * Prints tagged messages to the UTS console only while PluginSetting's level equals DEBUG in any
 * case; otherwise both methods print nothing.
 */
package com.lordarix.uniplugin.mdns.log

import com.lordarix.uniplugin.mdns.common.PluginSetting
import io.dcloud.uts.console

object Logger {
    private const val TAG = "MDNS_TOOL_PLUGIN"
    fun info(text: String) {
        if (LoggerConstants.LOG_LEVEL_DEBUG.equals(PluginSetting.logLevelString, ignoreCase =  true)) {
            console.log("[$TAG] $text")
        }
    }

    fun error(text: String) {
        // Errors use the same level check and output as info.
        if (LoggerConstants.LOG_LEVEL_DEBUG.equals(PluginSetting.logLevelString, ignoreCase =  true)) {
            console.log("[$TAG] $text")
        }
    }

}
