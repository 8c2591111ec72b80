/*
 * Turns an EMT source, local or remote, into an EmtPlayback, reusing a decoded preview stored on
 * disk when it is still complete and decoding a new one otherwise. The local path is resolved
 * first, and a cache key is built from the source, its size, the sprite mode and the cache
 * version. A cache hit rebuilds playback from info.json. A miss decodes into a frame sheet and
 * falls back to frame images for each pixel format while a preview slot is held. Either way the
 * result goes into the memory cache and the preview root is pruned; any failure returns null.
 */
package uni.UNI1AC321B

import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

suspend fun loadEmtPlayback(source: String): EmtPlayback? {
    val sourcePath = if (isRemoteSource(source)) {
        downloadRemoteEmtFile(source).await()
    } else {
        collapseSchemeSlashes(normalizeMediaPath(source))
    }
    // A null or empty path, such as one from a failed download, ends the load with null.
    if (sourcePath == null || sourcePath.length == 0) {
        return null
    }
    // Only local sources are checked here; a remote source uses the downloaded path as it is.
    if (!isRemoteSource(source) && !parentDirectoryHasEntry(sourcePath)) {
        logEmtService("preview:missing-source", "source=${source}, localPath=${sourcePath}")
        return null
    }
    val sourceSize = resolveLocalFileSize(sourcePath).await()
    // emtChainLogged is shared state, so the chain configuration is logged once while the flag
    // stays set.
    if (!emtChainLogged) {
        emtChainLogged = true
        logEmtService(
            "chain",
            "chain=${(if (useEmtSprite()) { "sheet"; } else { "frames"; })}, " +
            "spriteSwitch=${isEmtSpriteEnabled()}, nativeEncoding=${isEmtNativeEncodingEnabled()}, " +
            "nativeReachable=${useEmtNative()}, nativePlayer=${isEmtNativePlayerEnabled()}"
        )
    }
    // A changed file size or a switch between sheet ("s") and frames ("f") mode yields another key
    // and directory. For example, a source of 1024 bytes in sheet mode hashes
    // "source|1024|s|version".
    val cacheKey = hashText(
        "${source}|${sourceSize.toString(10)}|${(if (useEmtSprite()) { "s"; } else { "f"; })}|${EMT_PREVIEW_CACHE_VERSION}"
    )
    val previewRoot = resolveEmtRootDirectory("emt-preview", emtPreviewRootDirectory, _uA(
        sourcePath
    ))
    ensureDirectory(previewRoot)
    val previewDir = "${previewRoot}/${cacheKey}"
    // Only a directory that also contains info.json is read back as a cached preview.
    var cached: EmtPreviewInfo? = if (parentDirectoryHasEntry(previewDir) && parentDirectoryHasEntry("${previewDir}/info.json")) {
        readEmtPreviewInfo(previewDir)
    } else {
        null
    }
    if (cached != null) {
        val existingCached = cached
        val firstFrame = if (existingCached.names.length > 0) {
            "${previewDir}/${existingCached.names[0]}"
        } else {
            ""
        }
        val sheetPath = if (existingCached.sheetName.length > 0) {
            "${previewDir}/${existingCached.sheetName}"
        } else {
            ""
        }
        // Only the first frame is probed. An entry with no names passes, and so does one with no
        // sheetName.
        val framesExist = !(!numberEquals(existingCached.names.length, 0) && !parentDirectoryHasEntry(firstFrame))
        val sheetExists = !(existingCached.sheetName.length > 0 && !parentDirectoryHasEntry(sheetPath))
        if (!framesExist || !sheetExists) {
            logEmtService(
                "preview:cache-stale",
                "source=${source}, framesExist=${framesExist}, sheetExists=${sheetExists}"
            )
            // The stale directory is deleted so the decode below starts in an empty directory.
            removeDirectoryRecursively(previewDir)
            cached = null
        }
    }
    if (cached != null) {
        val existingCached = cached
        val playback = buildPlaybackFromPreviewInfo(source, cacheKey, previewDir, existingCached)
        emtPlaybackMemoryCache.set(source, playback)
        // The key is marked as used before pruning, and the result of that touch is handed to the
        // prune.
        pruneEmtPreviewCache(previewRoot, touchEmtPreviewLru(cacheKey))
        logEmtService(
            "preview:cache-hit",
            "source=${source}, frames=${playback.frameCount.toString(10)}, sheet=${(playback.sheetPath.length > 0)}"
        )
        return playback
    }
    // On a miss, any partial output left under this key is cleared before decoding.
    removeDirectoryRecursively(previewDir)
    ensureDirectory(previewDir)

    var effectivePath: String = sourcePath
    if (!isRemoteSource(source)) {
        // An empty result from the relocation keeps the original sourcePath as the decode input.
        val relocated = relocateFfmpegInputPath(sourcePath, previewDir).await()
        if (relocated.length > 0) {
            effectivePath = relocated
        }
    }
    logEmtService(
        "preview:source",
        "source=${source}, localPath=${effectivePath}, size=${resolveLocalFileSize(effectivePath).await().toString(10)}, remote=${isRemoteSource(source)}"
    )
    // The slot is acquired before the try, so the finally block releases only a slot that was
    // actually taken.
    acquireEmtPreviewSlot().await()
    var pixelFormatCandidates = buildPixelFormatCandidates()
    var sheetMessage = ""
    var lastMessage = ""
    var parsed: EmtPreviewInfo? = null
    try {
        // The sheet decode runs first; the frame loop below runs only if it produced no info.
        val sheetAttempt = decodeEmtToFrameSheet(effectivePath, previewDir)
        if (sheetAttempt.info != null) {
            parsed = sheetAttempt.info
        }
        sheetMessage = sheetAttempt.message
        var index = 0
        // Fall back to frame images, trying each pixel format until one decodes
        while (parsed == null && index < pixelFormatCandidates.length) {
            val pixelFormat = pixelFormatCandidates[index]
            try {
                val frameAttempt = decodeEmtToFrameImages(effectivePath, previewDir, pixelFormat).await()
                if (frameAttempt.info != null) {
                    parsed = frameAttempt.info
                }
                if (frameAttempt.message.length > 0) {
                    lastMessage = frameAttempt.message
                }
            } catch (error: Throwable) {
                // A throwing format counts as a failure, and its message is kept so the next
                // candidate is still tried.
                parsed = null
                lastMessage = getErrorMessage__2(error)
                logEmtServiceError(
                    "preview:decode-fail",
                    "pixelFormat=${pixelFormat}, source=${source}",
                    error
                )
            }
            if (parsed != null) {
                // Only the format that produced info is saved, and the loop stops after it.
                savePreferredPixelFormat(pixelFormat)
            }
            index += 1
        }
    } finally {
        releaseEmtPreviewSlot()
    }
    val sheetOk = if (parsed != null) {
        parsed.sheetName.length > 0
    } else {
        false
    }
    val framesOk = if (parsed != null) {
        // Frames count as the successful path only when no sheet was produced and at least one
        // frame exists.
        parsed.sheetName.length == 0 && parsed.frameCount > 0
    } else {
        false
    }
    val finalFrames = if (parsed != null) {
        parsed.frameCount
    } else {
        0
    }
    // On failure both the sheet message and the last frame message are kept for the log.
    val chainMessage = if (parsed != null) {
        ""
    } else {
        "sheet=[${sheetMessage}] frames=[${lastMessage}]"
    }
    logEmtService(
        "preview:chain",
        "source=${source}, sheetOk=${sheetOk}, framesOk=${framesOk}, finalFrames=${finalFrames.toString(10)}, msg=${chainMessage}"
    )
    if (parsed == null) {
        // Partial decode output is removed so a later call does not read it as a cache entry.
        removeDirectoryRecursively(previewDir)
        logEmtServiceError("preview:fail", "source=${source}, message=${chainMessage}", null)
        return null
    }
    val decoded = parsed
    // Writing info.json is what lets the next call with the same key take the cache-hit path.
    writeEmtPreviewInfo(previewDir, decoded)
    dropEmtPreviewSourceCopy(previewDir)
    val freshPlayback = buildPlaybackFromPreviewInfo(source, cacheKey, previewDir, decoded)
    emtPlaybackMemoryCache.set(source, freshPlayback)
    pruneEmtPreviewCache(previewRoot, touchEmtPreviewLru(cacheKey))
    logEmtService(
        "preview:ready",
        "source=${source}, frames=${freshPlayback.frameCount.toString(10)}, loop=${freshPlayback.loop}, sheet=${(freshPlayback.sheetPath.length > 0)}"
    )
    return freshPlayback
}
