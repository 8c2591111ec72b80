/*
 * Drives a native sprite view: an ImageView plays an AnimationDrawable that is built either from
 * separate frame files or by cutting a grid sheet into cells. loadSheet gets a sheet at display
 * size, crops each cell, and scales the cell to the target cell size, storing the sheets and cells
 * in the shared cache. setCellTargetSize must be called before loadSheet for that scaling to
 * apply. Each successful load stops the old animation and swaps in the new one, but playback
 * begins only when startAnim is called.
 */
package uts.sdk.modules.ysdSprite

import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import io.dcloud.uniapp.runtime.UniNativeViewElement
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import java.io.InputStream

/**
 * ysd-sprite 原生视图（Android 侧）。
 *
 * 两种加载方式：
 *   1. loadSheet：传入精灵图 + 行列 + 帧数，原生侧切帧；
 *   2. loadFrames：传入逐帧路径数组。
 *
 */
open class YsdSprite(element: UniNativeViewElement) {
	// 承载原生 View 的元素，在构造期赋值
	open lateinit var `$element`: UniNativeViewElement
	/**
	 * Set to null by dispose; after that, every load returns 0 and the fit and layer setters do
	 * nothing.
	 */
	open var imageView: ImageView? = null
	open var drawable: AnimationDrawable? = null
	// 由 setCellTargetSize 下发的逐格目标显示尺寸（像素）。<=0 代表未下发。
	open var cellTargetWidth: Int = 0;
	open var cellTargetHeight: Int = 0;

	// 在构造期创建原生 ImageView 并绑定到 element
	init {
		this.`$element` = element
		val view = ImageView(UTSAndroid.getAppContext()!!)
		view.setScaleType(ImageView.ScaleType.FIT_CENTER)
		this.`$element`.bindAndroidView(view)
		this.imageView = view
	}

	// 设置逐格目标显示尺寸（像素），用于 sheet 按格缓存裁切
	open fun setCellTargetSize(width: Number, height: Number) {
		// The values are truncated, so 48.7 becomes 48. A zero or negative value turns off
		// scaling, and the change applies only to later loads.
		this.cellTargetWidth = width.toInt()
		this.cellTargetHeight = height.toInt()
	}

	open fun setLayerMode(mode: String) {
		val imageView = this.imageView
		if (imageView == null) return
		try {
			// Any mode other than "hardware" removes the layer.
			if (mode == "hardware") {
				imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
			} else {
				imageView.setLayerType(View.LAYER_TYPE_NONE, null)
			}
		} catch (_e: Throwable) {
			// ignore
		}
	}

	open fun setFit(mode: String) {
		val imageView = this.imageView
		if (imageView == null) return
		if (mode == "scaleToFill") {
			imageView.setScaleType(ImageView.ScaleType.FIT_XY)
		} else if (mode == "aspectFill") {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
		} else {
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
		}
	}

	open fun loadFrames(frames: UTSArray<String>, durations: UTSArray<Number>, fallbackDuration: Number, loop: Boolean): Number {
		val imageView = this.imageView
		if (imageView == null) return 0
		val animation = AnimationDrawable()
		var frameCount = 0
		var index = 0
		// Frames that fail to decode are skipped. Durations still follow the source index, so if
		// frames[1] fails, the frame taken from frames[2] uses durations[2].
		while (index < frames.length) {
			val bitmap = decodeFrame(frames[index])
			if (bitmap == null) {
				index += 1
				continue
			}
			// A missing or non-positive duration uses fallbackDuration, and the result is raised
			// to at least 10 ms. For example, durations [0, 5] with a fallback of 100 give 100 and
			// 10.
			var duration: Number = if (index < durations.length && durations[index] > 0) durations[index] else fallbackDuration
			if (duration < 10) duration = 10

			animation.addFrame(android.graphics.drawable.BitmapDrawable(UTSAndroid.getAppContext()!!.getResources(), bitmap), duration.toInt())
			frameCount += 1
			index += 1
		}

		// Returning here leaves the previous animation and drawable in place.
		if ((frameCount == 0)) return 0

		animation.setOneShot(!loop)

		stopAnim()
		this.drawable = animation
		imageView.setImageDrawable(animation)

		return frameCount
	}

	open fun loadSheet(
		path: String,
		columns: Number,
		rows: Number,
		frameCount: Number,
		durations: UTSArray<Number>,
		fallbackDuration: Number,
		loop: Boolean,
	): Number {
		val imageView = this.imageView
		if (imageView == null) return 0
		// frameCount may be larger than columns×rows. Cells past the last row fail the bounds
		// check in resolveSheetCell and are skipped.
		if (columns <= 0 || rows <= 0 || frameCount <= 0) return 0

		// 1) 取展示尺寸下的图集（带缓存），随后按格切帧
		val resolution = resolveSheetForDisplay(path, columns, rows)
		if (resolution == null) return 0
		val sheetBitmap = resolution.bitmap
		val colCount = columns.toInt()
		val rowCount = rows.toInt()
		val totalFrames = frameCount.toInt()
		// Integer division drops leftover pixels. A 100 px sheet with 3 columns gives 33 px cells,
		// and the last pixel is unused. A scaled sheet divides exactly into the target size.
		val cellWidth = sheetBitmap.getWidth() / colCount
		val cellHeight = sheetBitmap.getHeight() / rowCount
		if (cellWidth <= 0 || cellHeight <= 0) return 0
		val sheetVariant = resolution.variant

		// 2) 逐格放入 AnimationDrawable
		val animation = AnimationDrawable()
		var added = 0
		var index = 0
		while (index < totalFrames) {
			// Cells are read row by row: with 4 columns, index 5 is column 1, row 1.
			val col = index % colCount
			val row = index / colCount
			val cellBitmap = resolveSheetCell(path, sheetBitmap, sheetVariant, index, col, row, cellWidth, cellHeight)
			if (cellBitmap == null) {
				index += 1
				continue
			}
			// 按 cellTargetSize 将单格缩放到展示尺寸（未下发时原样返回）
			val displayBitmap = resolveCellForDisplay(path, cellBitmap, index)
			var duration: Number = if (index < durations.length && durations[index] > 0) durations[index] else fallbackDuration
			if (duration < 10) duration = 10
			animation.addFrame(
				android.graphics.drawable.BitmapDrawable(UTSAndroid.getAppContext()!!.getResources(), displayBitmap),
				duration.toInt()
			)
			added += 1
			index += 1
		}

		if ((added == 0)) return 0

		animation.setOneShot(!loop)

		stopAnim()
		this.drawable = animation
		imageView.setImageDrawable(animation)

		return added
	}

	open fun startAnim() {
		val animationDrawable = this.drawable
		if (animationDrawable != null) {
			animationDrawable.start()
		}
	}

	open fun stopAnim() {
		val animationDrawable = this.drawable
		if (animationDrawable != null) {
			animationDrawable.stop()
		}
	}

	/**
	 * The animation is stopped before the view lets go of it. Bitmaps stay in the shared cache
	 * after dispose.
	 */
	open fun dispose() {
		stopAnim()
		val imgView = this.imageView
		if (imgView != null) {
			imgView.setImageDrawable(null)
		}
		this.drawable = null
		this.imageView = null
	}

	// 解析图集：已下发目标尺寸时把整张图集缩放到「列数×目标宽、行数×目标高」并缓存；否则使用原图
	open fun resolveSheetForDisplay(path: String, columns: Number, rows: Number): SheetResolution? {
		val colCount = columns.toInt()
		val rowCount = rows.toInt()
		val tw = this.cellTargetWidth
		val th = this.cellTargetHeight
		val hasTarget = tw > 0 && th > 0
		if (!hasTarget || colCount <= 0 || rowCount <= 0) {
			val raw = resolveSheetBitmap(path) ?: return null
			return SheetResolution(raw, SHEET_BITMAP_KEY_SUFFIX)
		}
		// The scaled sheet's size follows the grid, so the grid is part of its key and variant.
		val sheetVariant = buildScaledSheetVariant(tw, th) + "@" + colCount + "x" + rowCount
		val sheetKey = buildScaledSheetKey(path, tw, th) + "@" + colCount + "x" + rowCount
		val cached = sheetCellCache.get(sheetKey)
		if (cached != null) return SheetResolution(cached, sheetVariant)
		val source = decodeFrame(path) ?: return null
		// For example, a 64×48 target on a 4×2 grid gives a 256×96 sheet, so each cell comes out
		// exactly 64×48.
		val sheetWidth = tw * colCount
		val sheetHeight = th * rowCount
		try {
			val scaled = android.graphics.Bitmap.createScaledBitmap(source, sheetWidth, sheetHeight, true)
			scaled.setDensity(CELL_DENSITY_NONE)
			cacheSheetEntry(sheetKey, scaled)
			return SheetResolution(scaled, sheetVariant)
		} catch (_: Throwable) {
			// 缩放失败时退回原图展示
			cacheSheetEntry(path + SHEET_BITMAP_KEY_SUFFIX, source)
			return SheetResolution(source, SHEET_BITMAP_KEY_SUFFIX)
		}
	}

	// 读取或解码并缓存图集原图
	open fun resolveSheetBitmap(path: String): android.graphics.Bitmap? {
		val sheetKey = path + SHEET_BITMAP_KEY_SUFFIX
		val cached = sheetCellCache.get(sheetKey)
		if (cached != null) return cached
		val decoded = decodeFrame(path) ?: return null
		cacheSheetEntry(sheetKey, decoded)
		return decoded
	}

	// 从图集中按列、行切出单格并缓存；越界或切图失败时返回 null
	open fun resolveSheetCell(path: String, sheet: android.graphics.Bitmap, variant: String, index: Number, column: Number, row: Number, cellWidth: Number, cellHeight: Number): android.graphics.Bitmap? {
		// The key includes the variant and the cell size, so cells cut from the raw sheet, from
		// scaled sheets, or from different grids never share an entry.
		val cellKey = path + variant + "#" + index.toString(10) + "@" + column.toInt() + "," + row.toInt() + "/" + cellWidth.toInt() + "x" + cellHeight.toInt()
		val cached = sheetCellCache.get(cellKey)
		if (cached != null) return cached
		val cw = cellWidth.toInt()
		val ch = cellHeight.toInt()
		val left = column.toInt() * cw
		val top = row.toInt() * ch
		if (left + cw > sheet.getWidth() || top + ch > sheet.getHeight()) return null
		try {
			// An identity matrix with filtering off makes this a plain crop.
			val cell = android.graphics.Bitmap.createBitmap(sheet, left, top, cw, ch, android.graphics.Matrix(), false)
			cacheSheetEntry(cellKey, cell)
			return cell
		} catch (_: Throwable) {
			return null
		}
	}

	// 单格按目标显示尺寸缩放并缓存；未下发尺寸或缩放失败时原样返回
	open fun resolveCellForDisplay(path: String, cell: android.graphics.Bitmap, index: Number): android.graphics.Bitmap {
		val tw = this.cellTargetWidth
		val th = this.cellTargetHeight
		if (tw <= 0 || th <= 0) return cell
		// 已是展示尺寸时只标记密度后直接返回
		if (cell.getWidth() == tw && cell.getHeight() == th) {
			cell.setDensity(CELL_DENSITY_NONE)
			return cell
		}
		val scaledKey = buildScaledCellKey(path, index.toInt(), tw, th)
		val cached = sheetCellCache.get(scaledKey)
		if (cached != null) return cached
		try {
			val scaledCell = android.graphics.Bitmap.createScaledBitmap(cell, tw, th, true)
			scaledCell.setDensity(CELL_DENSITY_NONE)
			cacheSheetEntry(scaledKey, scaledCell)
			return scaledCell
		} catch (_: Throwable) {
			// A cell that fails to scale is returned as it is and is not cached.
			return cell
		}
	}

	open fun decodeFrame(src: String): android.graphics.Bitmap? {
		try {
			var srcPath = src
			if (src.startsWith("file://")) {
				srcPath = src.substring(7)
			}
			val resourcePath = UTSAndroid.getResourcePath(srcPath)
			if (resourcePath.startsWith("/android_asset")) {
				// substring(15) removes "/android_asset/" so the path is relative to the asset
				// manager.
				val inputStream: InputStream? = UTSAndroid.getAppContext()!!.getAssets().open(resourcePath.substring(15))
				if (inputStream == null) return null
				val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
				return bitmap
			}
			val file = java.io.File(resourcePath)
			if (!file.exists()) return null
			// A file that cannot be decoded yields null, and any exception above also ends in
			// null.
			return BitmapFactory.decodeFile(resourcePath)
		} catch (_e: Throwable) {
			return null
		}
	}
}
