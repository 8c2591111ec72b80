/*
 * Wraps EmtNative calls for encoding, frame-image preview, frame-sheet decoding and play-mode
 * rewriting, and turns their results into typed objects. Each native call returns text made of
 * key=value lines, which goes through parseEmtNativeTextSafe. A false ok produces a failed result
 * full of zeros. Otherwise each field is read by key, and a missing or non-numeric value becomes
 * 0. The raw native text is kept as detail in both outcomes, and no state is shared between calls.
 */
package uts.sdk.modules.ysdEmt

import io.dcloud.uts.*
import io.dcloud.uts.Map

import unnamed.EmtNative

// Parses the native "key=value" lines; "ok" and "message" are taken out, all other keys go into values.
val parseEmtNativeText: (String) -> EmtNativeRaw = fun(text: String): EmtNativeRaw {
	// Map.set overwrites, so when a key repeats, the last value wins.
	val values = Map<String, String>()

	var ok = false

	var message = ""

	// Lines are split on "\n" alone, so a trailing "\r" stays part of the value.
	val lines = text.split("\n")
	
	var i = 0
	
	while (i < lines.length) {
		val line = lines[i]
	
		if (line.isEmpty()) {
			i += 1
			continue
		}

		// Only the first "=" splits the line, so "a=b=c" gives key "a" and value "b=c".
		val separator = line.indexOf("=")
	
		// A result of -1 means there is no "=", and 0 means the key is empty; both lines are
		// skipped.
		if (separator <= 0) {
			i += 1
			continue
		}
	
		val key = line.substring(0, separator)

		val value = line.substring(separator + 1)
	
		if (key == "ok") {
			// Only the exact text "1" sets ok, and a later ok line replaces an earlier one.
			ok = value == "1"
			i += 1
			continue
		}
	
		if (key == "message") {
			message = value
			i += 1
			continue
		}
	
		values.set(key, value)
		i += 1
	}

	return EmtNativeRaw(ok, message, values)
}

val readEmtNativeNumber: (Map<String, String>, String) -> Number = fun(values: Map<String, String>, key: String): Number {
	val text = values.get(key)

	if (text == null) {
		return 0
	}

	// For example, "frames=12" gives 12, while "frames=abc" gives NaN and so 0. An absent key also
	// gives 0, so a missing value cannot be told apart from a real zero.
	val value = "" + text
	val number = parseInt(value)

	if (isNaN(number)) {
		return 0
	}

	return number
}

val readEmtNativeBool: (Map<String, String>, String) -> Boolean = fun(values: Map<String, String>, key: String): Boolean {
	val value = readEmtNativeNumber(values, key)

	// Only a numeric 1 counts as true; "true", "0" or a missing key all give false.
	return numberEquals(value, 1)
}

val readEmtNativeList: (Map<String, String>, String) -> UTSArray<String> = fun(values: Map<String, String>, key: String): UTSArray<String> {
	val text = values.get(key)

	if (text == null) {
		return utsArrayOf()
	}

	val value = "" + text

	// Returning early keeps an empty value as an empty array instead of splitting it into one
	// empty element.
	if (value.length == 0) {
		return utsArrayOf()
	}

	return value.split(",")
}

val parseEmtNativeTextSafe: (String) -> EmtNativeRaw = fun(text: String): EmtNativeRaw {
	try {
		return parseEmtNativeText(text)
	} catch (e: Throwable) {
		return EmtNativeRaw(false, "原生返回解析失败", Map<String, String>())
	}
}

val buildFailedEncodeResult: (String, String) -> EmtNativeEncodeResult = fun(message: String, detail: String): EmtNativeEncodeResult {
	// The arguments are positional. Every number is 0 except the slot that the success path fills
	// from "stride", which is 1, and planTable is empty.
	return EmtNativeEncodeResult(
		false,
		message,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		1,
		0,
		0,
		0,
		"",
		detail
	)
}

val buildFailedPreviewResult: (String, String) -> EmtNativePreviewResult = fun(message: String, detail: String): EmtNativePreviewResult {
	// A failed preview has loop set to true and empty delays and names.
	return EmtNativePreviewResult(
		false,
		message,
		0,
		0,
		true,
		0,
		utsArrayOf(),
		utsArrayOf(),
		0,
		0,
		0,
		detail
	)
}

val buildFailedSheetResult: (String, String) -> EmtNativeSheetResult = fun(message: String, detail: String): EmtNativeSheetResult {
	return EmtNativeSheetResult(
		false,
		message,
		0,
		0,
		true,
		0,
		utsArrayOf(),
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		0,
		detail
	)
}

val isEmtNativeAvailable: () -> Boolean = fun(): Boolean {
	return EmtNative.isAvailable()
}

val resolveEmtDocumentsDirectory: () -> String = fun(): String {
	return ""
}

val encodeEmtFromRawFileNative: (EmtNativeEncodeOptions) -> EmtNativeEncodeResult = fun(options: EmtNativeEncodeOptions): EmtNativeEncodeResult {
	val text = EmtNative.encodeFile(
		options.rawPath,
		options.emtPath,
		parseInt(options.width).toInt(),
		parseInt(options.height).toInt(),
		parseInt(options.delayMs).toInt(),
		options.loop,
		parseInt(options.colors).toInt(),
		options.rawPixelFormat
	)

	val raw = parseEmtNativeTextSafe(text)

	// The native message becomes the result message, and the whole native text becomes detail.
	if (!raw.ok) {
		return buildFailedEncodeResult(raw.message, text)
	}

	val values = raw.values

	// The order must follow the EmtNativeEncodeResult constructor, because values are matched by
	// position and not by key.
	return EmtNativeEncodeResult(
		true,
		"",
		readEmtNativeNumber(values, "bytes"),
		readEmtNativeNumber(values, "frames"),
		readEmtNativeNumber(values, "keyFrames"),
		readEmtNativeNumber(values, "deltaFrames"),
		readEmtNativeNumber(values, "rawBytes"),
		readEmtNativeNumber(values, "readMs"),
		readEmtNativeNumber(values, "paletteMs"),
		readEmtNativeNumber(values, "fillMs"),
		readEmtNativeNumber(values, "applyMs"),
		readEmtNativeNumber(values, "rleMs"),
		readEmtNativeNumber(values, "finishMs"),
		readEmtNativeNumber(values, "writeMs"),
		readEmtNativeNumber(values, "totalMs"),
		readEmtNativeNumber(values, "colors"),
		readEmtNativeNumber(values, "stride"),
		readEmtNativeNumber(values, "delayMs"),
		readEmtNativeNumber(values, "planMs"),
		readEmtNativeNumber(values, "planPsnr"),
		(values.get("planTable")) ?: "",
		text
	)
}

val decodeEmtToFrameImagesNative: (EmtNativePreviewOptions) -> EmtNativePreviewResult = fun(options: EmtNativePreviewOptions): EmtNativePreviewResult {
	val text = EmtNative.decodeToFrameImages(
		options.emtPath,
		options.outDirectory,
		options.prefix
	)

	val raw = parseEmtNativeTextSafe(text)

	if (!raw.ok) {
		return buildFailedPreviewResult(raw.message, text)
	}

	val values = raw.values
	val delayTexts = readEmtNativeList(values, "delays")
	val delayValues = UTSArray<Number>()
	var i = 0
	// Bad entries become 0 so the array keeps one entry per listed delay, for example
	// "delays=40,x,60" gives [40, 0, 60].
	while (i < delayTexts.length) {
		var delay = parseInt(delayTexts[i])
		if (isNaN(delay)) {
			delay = 0
		}
		delayValues.push(delay)
		i += 1
	}

	// Here a missing loop key gives false, while the failure builder uses true.
	return EmtNativePreviewResult(
		true,
		"",
		readEmtNativeNumber(values, "width"),
		readEmtNativeNumber(values, "height"),
		readEmtNativeBool(values, "loop"),
		readEmtNativeNumber(values, "frameCount"),
		delayValues,
		readEmtNativeList(values, "names"),
		readEmtNativeNumber(values, "decodeMs"),
		readEmtNativeNumber(values, "renderMs"),
		readEmtNativeNumber(values, "totalMs"),
		text
	)
}

val decodeEmtToFrameSheetNative: (EmtNativeSheetOptions) -> EmtNativeSheetResult = fun(options: EmtNativeSheetOptions): EmtNativeSheetResult {
	// Only cellWidth is sent; the native side reports the other sheet dimensions back.
	val text = EmtNative.decodeToFrameSheet(
		options.emtPath,
		options.sheetPath,
		parseInt(options.cellWidth).toInt()
	)

	val raw = parseEmtNativeTextSafe(text)

	if (!raw.ok) {
		return buildFailedSheetResult(raw.message, text)
	}

	val values = raw.values
	val delayTexts = readEmtNativeList(values, "delays")
	val delayValues = UTSArray<Number>()
	var i = 0
	while (i < delayTexts.length) {
		var delay = parseInt(delayTexts[i])
		if (isNaN(delay)) {
			delay = 0
		}
		delayValues.push(delay)
		i += 1
	}

	// These are positional in the same order as the EmtNativeSheetResult fields.
	return EmtNativeSheetResult(
		true,
		"",
		readEmtNativeNumber(values, "width"),
		readEmtNativeNumber(values, "height"),
		readEmtNativeBool(values, "loop"),
		readEmtNativeNumber(values, "frameCount"),
		delayValues,
		readEmtNativeNumber(values, "columns"),
		readEmtNativeNumber(values, "rows"),
		readEmtNativeNumber(values, "cellWidth"),
		readEmtNativeNumber(values, "cellHeight"),
		readEmtNativeNumber(values, "sheetWidth"),
		readEmtNativeNumber(values, "sheetHeight"),
		readEmtNativeNumber(values, "sheetBytes"),
		readEmtNativeNumber(values, "decodeMs"),
		readEmtNativeNumber(values, "composeMs"),
		readEmtNativeNumber(values, "writeMs"),
		readEmtNativeNumber(values, "totalMs"),
		text
	)
}

val rewriteEmtPlayModeNative: (String, Boolean) -> Boolean = fun(filePath: String, loop: Boolean): Boolean {
	// Only ok is returned, so the native message is dropped and a parse failure reads as false.
	val text = EmtNative.rewritePlayMode(filePath, loop)
	val raw = parseEmtNativeTextSafe(text)

	return raw.ok
}
