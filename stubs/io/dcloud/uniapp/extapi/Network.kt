// Stands in for the uni-app x uploadFile and downloadFile APIs; the HTTP work is in DCloudUniNetwork's NetworkManager.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadTask
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestTask
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions

val uploadFile: (options: UploadFileOptions) -> RequestTask? = { NetworkManager.getInstance().upload(it) }
val downloadFile: (options: DownloadFileOptions) -> DownloadTask? = { NetworkManager.getInstance().download(it) }
