package uni.UNI1AC321B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.setTimeout

/**
 * Polls every 60 ms. The finally clears the busy flag even when the task fails.
 */
internal suspend fun enqueueNativeCommand(task: () -> UTSPromise<Unit>): Unit {
	// Wait until the native FFmpeg runner is free before starting the next task
	while(ffmpegNativeBusy) {
		await(UTSPromise<Unit>({ resolve, _ ->
			setTimeout({
				resolve(Unit);
			}, 60);
		}
	));
}

ffmpegNativeBusy = true;
try {
	await(task());
}
finally {
	ffmpegNativeBusy = false;
}
}
