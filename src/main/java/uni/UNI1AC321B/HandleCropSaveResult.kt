/*
 * Records a finished crop and leaves the page. The saved path is made absolute and its size is
 * looked up. The result is then stored as either an animation-dial static image or a dial digit
 * crop, depending on returnTo, followed by a success toast and a delayed navigateBack.
 */
package uni.UNI1AC321B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.substring
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun handleCropSaveResult(
    savedFilePath: String,
    digitId: Ref<String>,
    returnTo: Ref<String>,
    imagePath: Ref<String>,
    sourceImageWidth: Ref<Number>,
    sourceImageHeight: Ref<Number>,
    t: (key: String) -> String
): Number {
    console.log(
        "[digit-cropper][debug:save:0] digitId=${digitId.value}, returnTo=${returnTo.value}, savedFilePath=${savedFilePath}"
    )
    var finalPath: String = savedFilePath
    if (finalPath.startsWith("file://")) {
        finalPath = finalPath.substring(7 as Number)
    }
    try {
        finalPath = UTSAndroid.convert2AbsFullPath(finalPath)
    } catch (e: Throwable) {
        // keep the path as it is when it cannot be converted
    }
    console.log(
        "[digit-cropper][debug:save:1] normalizedPath=${finalPath}"
    )
    val fileSize: Number = await(resolveLocalFileSize(finalPath))
    // Only the exact value animation-dial takes the first branch; any other returnTo, including an
    // empty one, saves a digit crop.
    if (returnTo.value == "animation-dial") {
        saveAnimationDialStaticImageResult(
            AnimationDialStaticImageResult(targetId = digitId.value, imagePath = finalPath, sourcePath = imagePath.value, sourceWidth = sourceImageWidth.value, sourceHeight = sourceImageHeight.value, size = fileSize)
        )
    } else {
        saveDialDigitCropResult(
            DialDigitCropResult(id = digitId.value, path = finalPath, size = fileSize)
        )
    }
    showToast(ShowToastOptions(title = t("digitCropper.cropCompleted"), icon = "success"))
    // Returns the timer id; the 250 ms delay gives the toast time to appear before the page
    // closes.
    return setTimeout(fun() {
        navigateBack(null)
    }, 250)
}
