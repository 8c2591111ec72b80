package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniFileSystemManager.CopyFileOptions
import uts.sdk.modules.DCloudUniFileSystemManager.FileManagerSuccessResult

/**
 * 把源文件复制到工作目录并返回可读路径，失败回退原路径
 * 复制回调成功但目标不存在时记录日志并尝试下一个候选路径
 */
val relocateFfmpegInputPath = fun(sourcePath: String, workDirectory: String): UTSPromise<String> {
    return wrapUTSPromise(suspend w@{
        val inputPath = collapseSchemeSlashes(normalizeMediaPath(sourcePath))
        val needRelocate = inputPath.startsWith("unifile://") || inputPath.startsWith("_doc/") || inputPath.startsWith("_download/")
        if (!needRelocate || !isRealAbsolutePath(workDirectory)) return@w inputPath
        val ext = getFileExtension(inputPath, "bin")
        val targetPath = workDirectory + "/source." + ext
        // The first candidate is the collapsed path and the second is the path before
        // collapseSchemeSlashes. Both can be the same string, so the same copy can run twice.
        for (candidate in _uA(inputPath, normalizeMediaPath(sourcePath))) {
            try {
                await(UTSPromise<Unit> { resolve, reject ->
                    getFileSystemManager().copyFile(CopyFileOptions(candidate, targetPath, { _: FileManagerSuccessResult ->
                        resolve(Unit)
                    }, { err ->
                        reject(UTSError(getErrorMessage__2(err)))
                    }))
                })
                if (parentDirectoryHasEntry(targetPath)) {
                    logEmtService("extract:relocate", "source=" + candidate + ", target=" + targetPath)
                    return@w targetPath
                }
                logEmtServiceError("extract:relocate-phantom", "copyFile 回调成功但目标不存在: " + targetPath, null)
            } catch (e: Throwable) {
                logEmtServiceError("extract:relocate-fail", "source=" + candidate, e)
            }
        }
        return@w inputPath
    })
}
