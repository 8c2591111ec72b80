/*
 * Keeps a bitmap cache shared by every sprite view, plus key builders for scaled sheets and cells.
 * Within this file, entries are only added through cacheSheetEntry, which removes the
 * earliest-inserted keys once more than 240 are held.
 */
package uts.sdk.modules.ysdSprite

import android.graphics.Bitmap
import io.dcloud.uts.Map
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.UTSArray

// 缓存位图使用的密度（DENSITY_NONE，避免 Android 高密度设备二次放大）
val CELL_DENSITY_NONE = 0

// 位图缓存：展示尺寸下的图集、单帧 Bitmap 以及回退用的原图
val sheetCellCache = Map<String, Bitmap>()

// 缓存键的插入顺序表：超过上限时按先进先出淘汰，避免常驻占用过多内存
val sheetCellCacheKeys = UTSArray<String>()

val SHEET_CACHE_MAX_ENTRIES = 240

// 按显示尺寸生成的图集键后缀（与显示尺寸强绑定，避免不同 cellSize 下同一 index 误用旧位图）
val buildScaledSheetVariant = fun(w: Int, h: Int): String {
    return "@sheet@" + w + "x" + h
}

// 缩放后图集的缓存键
val buildScaledSheetKey = fun(path: String, w: Int, h: Int): String {
    return path + buildScaledSheetVariant(w, h)
}

// 缩放后单格的缓存键
val buildScaledCellKey = fun(path: String, index: Number, w: Int, h: Int): String {
    return path + "#" + index.toString(10) + "@" + w + "x" + h
}

// 登记一条缓存并淘汰超出上限的最早条目
val cacheSheetEntry = fun(key: String, bitmap: Bitmap) {
    // A key that is already present keeps its first bitmap and is not queued again, so the order
    // list holds each key only once.
    if (sheetCellCache.has(key)) {
        return
    }
    sheetCellCache.set(key, bitmap)
    sheetCellCacheKeys.push(key)
    // Eviction follows insertion order, not last use, because a cache hit never moves its key.
    while (sheetCellCacheKeys.length > SHEET_CACHE_MAX_ENTRIES) {
        val removedKey = sheetCellCacheKeys.shift()
        if (removedKey != null) {
            sheetCellCache.delete(removedKey)
        }
    }
}

// 图集原图的缓存键后缀（未下发目标尺寸或缩放失败、以整张原图展示时使用）
val SHEET_BITMAP_KEY_SUFFIX = "#sheet"
