/*
 * Installs an RTTTL ringtone on a device in a fixed order. It reads a snapshot first, then skips
 * the install if a same-named pattern already holds identical content. Otherwise it writes through
 * the cloud and re-reads the device to confirm. Every exit, failures included, returns a
 * RingtoneInstallOutcome instead of throwing, and the snapshot's channel is carried into each
 * result after the read.
 */
package uni.UNI1AC321B

import io.dcloud.uts.await
import io.dcloud.uts.compareTo

// 读快照 → 同名且内容一致则跳过 → 云端写入 → 写后复读校验。
internal suspend fun installRingtoneToDeviceBody(
	device : StoredDeviceContext?,
	rttl : String,
	deviceName : String,
	shareId : String,
) : RingtoneInstallOutcome {
	// A missing device returns before any validation or network call.
	if (device == null) {
		return buildOutcome(OUTCOME_NO_DEVICE)
	}
	// 入口前置校验：RTTTL 须含 ":"、UTF-8 字节不超硬上限。
	if (rttl.indexOf(":") < 0) {
		return buildOutcome(OUTCOME_INVALID_RTTL)
	}
	// The limit counts UTF-8 bytes, not characters, so multibyte text reaches it sooner.
	if (utf8ByteLength(rttl) > MAX_BUZZER_RTTTL_BYTES) {
		return buildOutcome(OUTCOME_INVALID_RTTL)
	}
	// 读快照
	val existingSnapshot = await(fetchBuzzerPatternSnapshotStrict(device))
		?: return buildOutcome(OUTCOME_READ_FAILED)
	val existingNames = existingSnapshot.names
	// 容量预检：自定义铃声已满则直接拒绝
	if (countCustomPatterns(existingNames) >= MAX_BUZZER_CUSTOM_COUNT) {
		return buildOutcome(OUTCOME_LIBRARY_FULL)
	}
	// 目标文件名按名称清洗
	val finalTargetName = sanitizeName(deviceName, "ring")
	// 同名且内容（去首尾空白后）一致：视为已安装，直接返回
	val sameContent = readExistingContent(existingSnapshot, finalTargetName)
	// Only leading and trailing whitespace is ignored. Any inner difference forces a rewrite.
	if (sameContent != null && sameContent.trim() == rttl.trim()) {
		// No write happens here. This differs from the success at the end only in its fifth
		// argument.
		return RingtoneInstallOutcome(true, finalTargetName, existingSnapshot.channel, true, true, "")
	}
	// The written name also depends on shareId and the snapshot, so it can differ from
	// finalTargetName.
	val targetName = resolveTargetName(deviceName, shareId, existingSnapshot)
	try {
		await(saveDeviceBuzzerPatternCloud(device, targetName, rttl))
	} catch (writeError : Throwable) {
		// The write error is dropped, and only the outcome code reaches the caller.
		return buildOutcome(OUTCOME_WRITE_FAILED)
	}
	val verified = await(verifyInstalled(device, targetName, existingSnapshot.channel))
	if (!verified) {
		// 写后校验未通过：返回 pending
		return RingtoneInstallOutcome(false, targetName, existingSnapshot.channel, false, false, OUTCOME_PENDING)
	}
	return RingtoneInstallOutcome(true, targetName, existingSnapshot.channel, true, false, "")
}
