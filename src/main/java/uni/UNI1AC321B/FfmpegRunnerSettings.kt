/*
 * Settings of the ffmpeg runners (runFfmpegCommandSuspended, runFfmpegFramesCommandSuspended): they
 * poll the output every FFMPEG_POLL_INTERVAL ms, and one command runs at a time.
 */
package uni.UNI1AC321B

// A single output file is done once its size stays the same for FFMPEG_STABLE_ROUNDS polls.
val FFMPEG_POLL_INTERVAL: Number = 200
val FFMPEG_STABLE_ROUNDS: Number = 3
// About five minutes in all.
val FFMPEG_MAX_POLLS: Number = 1500
// ffmpeg may keep a file empty while it reads its whole input (palettegen writes at the end).
val FFMPEG_EMPTY_GRACE_POLLS: Number = 300
// Empty reads allowed once ffmpeg has exited with an error.
val FFMPEG_EMPTY_FAIL_ROUNDS: Number = 3
// Polls between a fatal log line and the failure, so a late return code can still be reported.
val FFMPEG_FATAL_SETTLE_POLLS: Number = 3
// A frame sequence is done once the count of its files stays the same for FRAME_STABLE_ROUNDS polls.
val FRAME_STABLE_ROUNDS: Number = 3
val FRAME_MAX_POLLS: Number = 1500
val FRAME_EMPTY_GRACE_POLLS: Number = 300

// Set while enqueueNativeCommand runs a task.
var ffmpegNativeBusy: Boolean = false
