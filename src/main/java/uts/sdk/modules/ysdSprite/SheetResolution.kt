package uts.sdk.modules.ysdSprite

import android.graphics.Bitmap
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

// 图集解析结果：bitmap 为按展示尺寸缩放后的图集或原图；variant 为对应缓存后缀（用于区分逐格缓存）
open class SheetResolution(
	@JsonNotNull
	open var bitmap: Bitmap,
	@JsonNotNull
	open var variant: String,
) : UTSObject() {}
