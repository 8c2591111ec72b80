// Stand-in for the uni-app x framework's app launch/show hook arguments.
package io.dcloud.uniapp.framework.extapi

class OnLaunchOptions(val path: String = "", val query: Map<String, String?> = emptyMap(), val appScheme: String? = null, val appLink: String? = null)
class OnShowOptions(val path: String = "", val query: Map<String, String?> = emptyMap(), val appScheme: String? = null, val appLink: String? = null)
