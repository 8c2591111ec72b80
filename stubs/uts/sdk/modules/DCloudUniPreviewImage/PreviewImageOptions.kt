// Stands in for the uni-app x previewImage module's options.
package uts.sdk.modules.DCloudUniPreviewImage

import io.dcloud.uts.UTSArray

open class PreviewImageOptions(open var current: String? = null, open var urls: UTSArray<String> = UTSArray())
