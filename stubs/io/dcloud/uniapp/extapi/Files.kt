// Stands in for the uni-app x getFileSystemManager API.
package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager

private val fileSystemManager = FileSystemManager()

val getFileSystemManager: () -> FileSystemManager = { fileSystemManager }
