/*
 * Resolves EMT playback data for a source path, reusing a memory-cached result or an in-flight
 * build before starting a new one.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await

suspend fun prepareEmtPlayback(source: String): Any? {
	val normalizedSource = normalizeMediaPath!!(source);
	if (source.length == 0 || !(isEmtFilePath!!(source))) {
		return null;
	}
	val cached = emtPlaybackMemoryCache.get(source);
	if (cached != null) {
		return cached;
	}
	val existing = emtPlaybackPending.get(source);
	if (existing != null) {
		return existing;
	}
	val task = buildEmtPlayback!!(source);
	emtPlaybackPending.set(source, task);
	try {
		return await<EmtPlayback>((task));
	} finally {
		// The pending entry is cleared even when the build fails, so a later call can retry.
		emtPlaybackPending.delete(source);
	}
}
