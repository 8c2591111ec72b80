// Stands in for the uni-app x file system manager module: FileSystemManager on real files, its
// option and result classes. Paths are absolute (a `file://` prefix is dropped); callbacks arrive on
// the main looper.
package uts.sdk.modules.DCloudUniFileSystemManager

import android.util.Base64
import io.dcloud.uniapp.UniError
import io.dcloud.uniapp.extapi.UniHost
import io.dcloud.uniapp.extapi.env
import io.dcloud.uts.ArrayBuffer
import io.dcloud.uts.UTSArray
import java.io.File

open class CopyFileOptions(
    open var srcPath: String,
    open var destPath: String,
    open var success: ((res: FileManagerSuccessResult) -> Unit)? = null,
    open var fail: ((res: IFileSystemManagerFail) -> Unit)? = null,
)

open class GetFileInfoOptions(
    open var filePath: String,
    open var success: ((res: GetFileInfoSuccessResult) -> Unit)? = null,
    open var fail: ((res: IFileSystemManagerFail) -> Unit)? = null,
)

open class SaveFileOptions(
    open var tempFilePath: String,
    open var filePath: String? = null,
    open var success: ((res: SaveFileSuccessResult) -> Unit)? = null,
    open var fail: ((res: IFileSystemManagerFail) -> Unit)? = null,
)

open class FileManagerSuccessResult(open var errMsg: String)
open class GetFileInfoSuccessResult(open var size: Number, open var errMsg: String)
open class SaveFileSuccessResult(open var savedFilePath: String)

open class IFileSystemManagerFail(errCode: Number, errMsg: String) : UniError("uni-fileSystemManager", errCode, errMsg)

open class FileSystemManager {
    private fun missing(api: String, path: String) = IFileSystemManagerFail(1300002, "$api:fail no such file or directory, $path")

    /** Runs [work] off the main thread and hands its result or failure to the callbacks on the main looper. */
    private fun <R> async(work: () -> R, success: ((R) -> Unit)?, fail: ((IFileSystemManagerFail) -> Unit)?) = UniHost.background {
        val out = try { Result.success(work()) } catch (e: Exception) { Result.failure(e) }
        UniHost.post {
            out.fold({ success?.invoke(it) }, { e -> fail?.invoke(e as? IFileSystemManagerFail ?: IFileSystemManagerFail(1300201, e.message ?: "fail")) })
        }
    }

    open fun copyFile(options: CopyFileOptions) = async({
        val src = UniHost.file(options.srcPath)
        if (!src.isFile) throw missing("copyFile", options.srcPath)
        val dest = UniHost.file(options.destPath)
        dest.parentFile?.mkdirs()
        src.copyTo(dest, overwrite = true)
        FileManagerSuccessResult("copyFile:ok")
    }, options.success, options.fail)

    open fun getFileInfo(options: GetFileInfoOptions) = async({
        val f = UniHost.file(options.filePath)
        if (!f.isFile) throw missing("getFileInfo", options.filePath)
        GetFileInfoSuccessResult(f.length().toInt(), "getFileInfo:ok")
    }, options.success, options.fail)

    /** Moves the temp file into the user data dir (or to filePath when given). */
    open fun saveFile(options: SaveFileOptions) = async({
        val src = UniHost.file(options.tempFilePath)
        if (!src.isFile) throw missing("saveFile", options.tempFilePath)
        val dest = options.filePath?.let { UniHost.file(it) } ?: File(env.USER_DATA_PATH, "saved/" + System.currentTimeMillis() + "_" + src.name)
        dest.parentFile?.mkdirs()
        src.copyTo(dest, overwrite = true)
        if (src.absolutePath != dest.absolutePath) src.delete()
        SaveFileSuccessResult(dest.absolutePath)
    }, options.success, options.fail)

    /** The file's bytes as text in [encoding] ("base64", "utf-8"...), or an ArrayBuffer when none. */
    open fun readFileSync(filePath: String, encoding: String? = null): Any {
        val f = UniHost.file(filePath)
        if (!f.isFile) throw missing("readFileSync", filePath)
        val bytes = f.readBytes()
        return when (encoding?.lowercase()) {
            null, "binary" -> ArrayBuffer(bytes)
            "base64" -> Base64.encodeToString(bytes, Base64.NO_WRAP)
            "hex" -> bytes.joinToString("") { "%02x".format(it) }
            "ascii", "latin1" -> String(bytes, Charsets.ISO_8859_1)
            else -> String(bytes, Charsets.UTF_8)
        }
    }

    /** The names in the directory, or null when it is not a directory. */
    open fun readdirSync(dirPath: String): UTSArray<String>? = UniHost.file(dirPath).list()?.let { UTSArray(it.sorted()) }

    open fun unlinkSync(filePath: String) {
        val f = UniHost.file(filePath)
        if (!f.isFile || !f.delete()) throw missing("unlinkSync", filePath)
    }
}
