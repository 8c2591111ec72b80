// Stands in for the uni-app x prompt module's option classes (showToast; showLoading's options live in DCloudUniShowLoading).
package uts.sdk.modules.DCloudUniPrompt

open class ShowToastOptions(
    open var title: String = "",
    open var icon: String? = null,
    open var duration: Number? = null,
    open var position: String? = null,
)

typealias ShowLoadingOptions = uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions
