// Stands in for the uni-app x showLoading module's options.
package uts.sdk.modules.DCloudUniShowLoading

open class ShowLoadingOptions(open var title: String = "", open var mask: Boolean? = null)
