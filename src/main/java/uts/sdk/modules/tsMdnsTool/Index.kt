/*
 * Holds the shared failure code and a setter for the plugin's log level.
 */
package uts.sdk.modules.tsMdnsTool

import com.lordarix.uniplugin.mdns.common.PluginSetting

public val RESULT_CODE_FAIL: Number = 9999

public val utsSetMdnsPluginLogLevel: (level: String) -> Unit = {
    PluginSetting.setLogLevel(it);
}
