// Stands in for the uni-app x media module's option and result classes (chooseImage, chooseVideo,
// getImageInfo, compressImage).
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uniapp.UniError
import io.dcloud.uts.UTSArray

/**
 * These option classes carry only success and fail, while in uni-app x chooseImage, chooseVideo,
 * getImageInfo and compressImage also take a complete callback.
 */
open class ChooseImageOptions(
    open var count: Number? = null,
    open var sizeType: UTSArray<String>? = null,
    open var sourceType: UTSArray<String>? = null,
    open var success: ((res: ChooseImageSuccess) -> Unit)? = null,
    open var fail: ((res: IMediaError) -> Unit)? = null,
)

open class ChooseImageSuccess(open var tempFilePaths: UTSArray<String>)

open class ChooseVideoOptions(
    open var sourceType: UTSArray<String>? = null,
    open var compressed: Boolean? = null,
    open var maxDuration: Number? = null,
    open var success: ((res: ChooseVideoSuccess) -> Unit)? = null,
    open var fail: ((res: IMediaError) -> Unit)? = null,
)

open class ChooseVideoSuccess(open var tempFilePath: String, open var duration: Number, open var size: Number, open var height: Number, open var width: Number)

open class GetImageInfoOptions(
    open var src: String,
    open var success: ((res: GetImageInfoSuccess) -> Unit)? = null,
    open var fail: ((res: IMediaError) -> Unit)? = null,
)

open class GetImageInfoSuccess(open var width: Number, open var height: Number, open var path: String, open var type: String? = null)

/** Positional as its one caller writes it: the seventh value caps the longer side in pixels. */
open class CompressImageOptions(
    open var src: String,
    open var quality: Number? = null,
    open var compressedWidth: Number? = null,
    open var compressedHeight: Number? = null,
    open var width: Number? = null,
    open var height: Number? = null,
    open var maxSide: Number? = null,
    open var success: ((res: CompressImageSuccess) -> Unit)? = null,
    open var fail: ((res: IMediaError) -> Unit)? = null,
)

open class CompressImageSuccess(open var tempFilePath: String)

open class IMediaError(errCode: Number, errMsg: String) : UniError("uni-media", errCode, errMsg)
