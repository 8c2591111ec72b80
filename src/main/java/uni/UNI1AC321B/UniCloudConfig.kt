/*
 * Fixes the uniCloud client settings as constants: production mode, no debugger info, and secure
 * networking turned off with an empty JSON array as its config.
 */
package uni.UNI1AC321B

import uts.sdk.modules.DCloudUniCloudClient.InternalUniCloudConfig

internal open class UniCloudConfig: InternalUniCloudConfig() {
    override var isDev: Boolean = false
    /**
     * The decode call runs once, when the config object is constructed.
     */
    override var spaceList: String = __decodeUniCloudSpaceList()
    override var debuggerInfo: String? = null
    override var secureNetworkEnable: Boolean = false
    override var secureNetworkConfig: String? = "[]"
}
