/*
 * Wraps FFmpegKit and FFprobeKit so callers can run media jobs. Each exported function turns its
 * options object into an ffmpeg or ffprobe argument list, runs it, and reports back through the
 * options' callbacks (success, fail, cancel, log, statistics, complete) as UTS objects. The
 * synchronous functions block the calling thread and return a result object instead. Asynchronous
 * FFmpeg jobs are stopped through stopCommand using FFmpegKit's own session ids. FFprobe jobs
 * started by executeFFprobeCommand are kept in FFprobeSessionList so stopFFprobeCommand can cancel
 * them; the start callback gives the caller the id it needs. buildAtempoFilter and
 * getVideoEffectFilter only build filter strings for videoSpeed and videoEffect.
 */
package uts.sdk.modules.XFFfmpegPlusUTS

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFprobeKit
import com.arthenica.ffmpegkit.FFprobeSession
import com.arthenica.ffmpegkit.Log
import com.arthenica.ffmpegkit.MediaInformationSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.Statistics

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uniapp.vue.toRaw
import io.dcloud.uniapp.vue.toTypedArray

// 正在执行的 FFprobe 会话，按会话ID存储
var FFprobeSessionList : Map<Number, FFprobeSession> = Map<Number, FFprobeSession>()
		
/**
 * 执行命令并返回结果
 * @param {string} command 命令字符串
 * @returns {CommandSyncOptions} 执行信息
 */
val executeCommandSync: (command: String) -> CommandSyncOptions = fun (command: String): CommandSyncOptions {
    // FFmpegKit.execute runs the command on the calling thread and returns only after ffmpeg
    // finishes, so calling this from a UI thread stalls it for the whole job. No log or statistics
    // reporting exists on this path.
    val session = FFmpegKit.execute(command) as FFmpegSession;
    val returnCode = session.getReturnCode() as ReturnCode;

    // The outcomes are checked in this order: success, then cancellation, and every other return
    // code is treated as an error.
    if (ReturnCode.isSuccess(returnCode)) {
        return CommandSyncOptions(
            "onCompleted",
        )
    } else if (ReturnCode.isCancel(returnCode)) {
        return CommandSyncOptions(
            "onCancel",
        )
    } else {
        // Only the error result carries the numeric return code and the stack trace FFmpegKit
        // recorded for the session; the other two results hold just the state name.
        return CommandSyncOptions(
            "onError",
            returnCode.getValue(),
            session.getFailStackTrace()
        )
    };
}

val stopCommand: (options: StopCommandOptions) -> Unit = fun (options: StopCommandOptions) {
    // 获取会话ID
    val sessionId = options.sessionId ?: -1;
    if (numberEquals(sessionId, -1)) {
        FFmpegKit.cancel();
    } else {
        // The id arrives as a UTS Number and FFmpegKit expects a Long, hence toLong; a fractional
        // value is truncated.
        FFmpegKit.cancel(sessionId.toLong());
    }

    // success and complete fire right after the cancel request is sent, not when the session has
    // actually stopped. The cancel callback of the function that started the session reports the
    // real end.
    options.success?.invoke(_uO())
    options.complete?.invoke(_uO())
}

val stopFFprobeCommand: (options: StopCommandOptions) -> Unit = fun(options: StopCommandOptions)  {
    // 获取会话ID
    val sessionId = options.sessionId ?: -1;
    if (numberEquals(sessionId, -1)) {
        // Only sessions still in the map are cancelled; a probe's entry is removed when it
        // completes, so finished probes are not touched.
        synchronized(FFprobeSessionList) {
        FFprobeSessionList.forEach(fun(session: FFprobeSession) {
			session.cancel();  
        });
        }
    } else {
		// An unknown or already finished id finds nothing and is ignored without error; success
		// and complete still fire.
		synchronized(FFprobeSessionList) {
			FFprobeSessionList.get(sessionId)?.cancel()
		}
    }

    options.success?.invoke(_uO())
    options.complete?.invoke(_uO())
}

val getMediaFileInfo: (options: FileOptions) -> Unit = fun (options: FileOptions) {
    // getMediaInformation probes the file synchronously, so this blocks even though it reports
    // through callbacks. success or fail, and then complete, are all invoked before the function
    // returns.
    val mediaSession = FFprobeKit.getMediaInformation(options.path) as MediaInformationSession

    val mediaInformation = mediaSession.getMediaInformation();
    // A null result covers any probe that produced no media information; the only detail passed on
    // is a fixed errMsg, followed by complete with the same object.
    if (mediaInformation == null) {
        val json = _uO(
            "errMsg" to "get info is error"
        );
        options.fail?.invoke(json)
        options.complete?.invoke(json)
        return
    }

    // tags and allProperties are handed over as the JSON objects FFprobeKit parsed, unlike
    // getMediaFileInfoSync, which copies them into UTS maps. bitrate, duration and size come
    // through in the text form ffprobe reported.
    val json = _uO(
        "tags" to mediaInformation.getTags(),
        "allProperties" to mediaInformation.getAllProperties(),
        "bitrate" to mediaInformation.getBitrate(),
        "duration" to mediaInformation.getDuration(),
        "filename" to mediaInformation.getFilename(),
        "format" to mediaInformation.getFormat(),
        "longFormat" to mediaInformation.getLongFormat(),
        "size" to mediaInformation.getSize()
    )

    // success and complete receive the same object instance.
    options.success?.invoke(json);
    options.complete?.invoke(json)
}

val getMediaFileInfoSync: (videoPath: String) -> MediaInforOptions = fun (videoPath: String): MediaInforOptions {
    // Same blocking probe as getMediaFileInfo, but the result is returned instead of passed to
    // callbacks; on failure only errMsg is set.
    val mediaSession = FFprobeKit.getMediaInformation(videoPath) as MediaInformationSession
    val mediaInformation = mediaSession.getMediaInformation();
    if (mediaInformation == null) {
        return MediaInforOptions(
            errMsg = "get info is error",
        )
    }

    // tags are copied key by key into a UTS Map so callers receive a UTS structure rather than a
    // JSON object; a file without tags leaves this map empty.
    val tags = Map<String, Any?>()
    val origTags = mediaInformation.getTags()
    // 媒体文件可能不含标签
    origTags?.keys()?.forEach(fun(name: String) {
        val obj = origTags.get(name)
        tags.put(name, obj)
    })

    // Copied the same way as tags; values keep whatever type the JSON object holds, so nested
    // objects and arrays are not converted.
    val allProperties = Map<String, Any>()
    val origAllProperties = mediaInformation.getAllProperties()
    origAllProperties.keys().forEach(fun(name: String) {
        val obj = origAllProperties.get(name)
        allProperties.put(name, obj)
    })

    // Named arguments map each MediaInformation getter onto the result; string fields keep
    // ffprobe's text form.
    val options = MediaInforOptions(
        tags = tags,
        allProperties = allProperties,
        bitrate = mediaInformation.getBitrate(),
        duration = mediaInformation.getDuration(),
        filename = mediaInformation.getFilename(),
        format = mediaInformation.getFormat(),
        longFormat = mediaInformation.getLongFormat(),
        size = mediaInformation.getSize(),
    )

    return options
}


/**
 * 1. 执行命令
 * @param {CommandOptions} options 命令与回调
 */
fun executeCommand(options: CommandOptions) {
  // executeAsync returns at once and runs the command in the background. The three lambdas below
  // are the complete, log and statistics callbacks, in that order, so they run off the calling
  // thread.
  FFmpegKit.executeAsync(
    options.cmd,
    fun(session: FFmpegSession) {
      // Reached once per session, when ffmpeg has exited.
      val returnCode = session.getReturnCode() as ReturnCode;
      // success, cancel and fail exclude each other: exactly one of them runs per session, and
      // complete follows it.
      if (ReturnCode.isSuccess(returnCode)) {
        // CALLBACK_ON_SUCCESS
        options.success?.invoke(_uO());
        options.complete?.invoke(_uO());
      } else if (ReturnCode.isCancel(returnCode)) {
        // CALLBACK_ON_CANCEL
        options.cancel?.invoke(_uO());
        options.complete?.invoke(_uO());
      } else {
        // CALLBACK_ON_FAILURE
        val json = _uO(
          "errCode" to returnCode.getValue(),
          "failStackTrace" to session.getFailStackTrace()
        );
        // fail receives errCode, the ffmpeg return value, and failStackTrace, the stack trace
        // FFmpegKit recorded for the session.
        options.fail?.invoke(json);
        options.complete?.invoke(json);
      }
    },
    fun(log: Log) {
      // CALLBACK_ON_LOG
      val json = _uO(
        "sessionId" to log.getSessionId(),
        "level" to log.getLevel(),
        "message" to log.getMessage()
      );
      // Log entries arrive repeatedly while the command runs; sessionId lets a caller tell apart
      // the entries of jobs that run at the same time.
      options.log?.invoke(json);
    },
    fun(statistics: Statistics) {
		
      // CALLBACK_ON_STATISTICS
      val json = _uO(
        "sessionId" to statistics.getSessionId(),
        "time" to statistics.getTime(),
        "fps" to statistics.getVideoFps(),
        "speed" to statistics.getSpeed(),
        
      );
	 
      // Statistics are emitted repeatedly during processing. time is the output position reached,
      // in milliseconds, while fps and speed describe encoding progress, so time divided by the
      // media duration gives a progress ratio.
      options.statistics?.invoke(json);
    }
  )
}

// atempo 只接受 0.5 到 2.0 之间的倍率，超出范围时拆成多个串联
fun buildAtempoFilter(speed: Number): String {
  // Each loop divides out a factor the filter accepts until the remainder is in range, so the
  // product of all entries equals speed. For speed 5, the remainder goes 5, 2.5, 1.25, giving
  // "atempo=2.0,atempo=2.0,atempo=1.25" (2×2×1.25=5). For speed 0.2, it goes 0.2, 0.4, 0.8, giving
  // "atempo=0.5,atempo=0.5,atempo=0.8".
  var remainingSpeed = speed;
  val filters = UTSArray<String>();

  while (remainingSpeed > 2.0) {
    filters.push("atempo=2.0");
    remainingSpeed /= 2.0;
  }

  // This loop runs only when speed started below 0.5, because the first loop never leaves a value
  // below 1. speed must be positive: 0 divided by 0.5 stays 0 and the loop would not end, which is
  // why videoSpeed rejects non-positive values before calling.
  while (remainingSpeed < 0.5) {
    filters.push("atempo=0.5");
    remainingSpeed /= 0.5;
  }

  // A speed already between 0.5 and 2.0, such as 1.5, yields the single entry "atempo=1.5";
  // toString(10) prints it in decimal.
  filters.push("atempo=${remainingSpeed.toString(10)}");
  // Comma-joining chains the entries inside one filter graph branch, so the audio passes through
  // each atempo in turn.
  return filters.join(",");
}

/**
 * Maps preset effect names to ffmpeg -vf filter strings for videoEffect. Any other string is
 * returned unchanged, so callers may pass a raw filter expression as the effect. For example,
 * "blur" gives "boxblur=5:1", while "hflip" goes through as is.
 */
fun getVideoEffectFilter(effect: String): String {
  when (effect) {
    "grayscale" -> return "hue=s=0";
    "sepia" -> return "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131";
    "invert" -> return "negate";
    "blur" -> return "boxblur=5:1";
    "sharpen" -> return "unsharp=5:5:1.0:5:5:0.0";
    "vignette" -> return "vignette";
    else -> return effect;
  }
}

/**
 * 2. 音频拼接
 * @param {AudioMergeOptions} options 音频路径与回调
 */
fun audioMerge(options: AudioMergeOptions) {
  // The concat: protocol reads the two files' bytes one after the other as a single input, so both
  // should share the same codec and parameters. With -acodec copy nothing is re-encoded. The pipe
  // character separates the two paths inside the URL.
  val commandList = toRaw(
    _uA(
      "-i",
      "concat:${options.onePath}|${options.twoPath}",
      "-acodec",
      "copy",
      options.targetPath
    )).toTypedArray()

  // Callbacks follow the same contract as executeCommand: log and statistics while running, then
  // one of success, cancel or fail, then complete.
  FFmpegKit.executeWithArgumentsAsync(
    commandList,
    // Session Complete Callback
    fun(session: FFmpegSession) {
      val returnCode = session.getReturnCode() as ReturnCode;
      if (ReturnCode.isSuccess(returnCode)) {
        // CALLBACK_ON_SUCCESS
        options.success?.invoke(_uO());
        // The joined audio is written to targetPath; success and complete carry empty objects, so
        // callers read the result from that file.
        options.complete?.invoke(_uO());
      } else if (ReturnCode.isCancel(returnCode)) {
        // CALLBACK_ON_CANCEL
        options.cancel?.invoke(_uO());
        options.complete?.invoke(_uO());
      } else {
        // CALLBACK_ON_FAILURE
        val json = _uO(
          "errCode" to returnCode.getValue(),
          "failStackTrace" to session.getFailStackTrace()
        );
        options.fail?.invoke(json);
        options.complete?.invoke(json);
      }
    },
    // Log Callback
    fun(log: Log) {
      // CALLBACK_ON_LOG
      val json = _uO(
        "sessionId" to log.getSessionId(),
        "level" to log.getLevel(),
        "message" to log.getMessage()
      );
      options.log?.invoke(json);
    },
    // Statistics Callback
    fun(statistics: Statistics) {
      // CALLBACK_ON_STATISTICS
      val json = _uO(
        "sessionId" to statistics.getSessionId(),
        "time" to statistics.getTime(),
        "fps" to statistics.getVideoFps(),
        "speed" to statistics.getSpeed(),
      );
      options.statistics?.invoke(json);
    }
  )
}

/**
 * 3. 视频音频合成
 * @param {VideoMergeOptions} options 视频、音频路径与回调
 */
fun videoMerge(options: VideoMergeOptions) {
    // With two inputs and no -map, ffmpeg's default stream selection picks the video and the audio
    // across both inputs. Video is copied untouched while audio is re-encoded to AAC; -strict
    // experimental allows that encoder on builds that mark it experimental.
    val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-i",
        options.audioPath,
        "-c:v",
        "copy",
        "-c:a",
        "aac",
        "-strict",
        "experimental",
        options.targetPath
    )).toTypedArray();

    // The merged file is written to targetPath. The callbacks report only status, log lines and
    // progress, never media data.
    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 4. 音频剪辑
 * @param {AudioClipOptions} options 音频路径、开始时间、持续时间与回调
 */
fun audioClip(options: AudioClipOptions) {
    // -ss before -i seeks in the input before decoding, and -t then limits the output length, so
    // startTime 10 and duration 5 keep seconds 10 to 15. -vn drops any video stream, such as
    // embedded cover art. -c:a copy keeps the audio packets as they are, so the cut falls on
    // packet boundaries rather than exact samples.
    val commandList = toRaw(
	_uA(
        "-ss",
        options.startTime,
        "-i",
        options.audioPath,
        "-t",
        options.duration,
        "-vn",
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    // Nothing is validated before the call: bad times or paths surface only through fail, with
    // ffmpeg's return code.
    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 5. 视频裁剪
 * @param {VideoCropOptions} options 视频路径、裁剪参数与回调
 */
fun videoCrop(options: VideoCropOptions) {
    // Produces "crop=w:h:x:y". Width 640, height 360, x 0 and y 60 give "crop=640:360:0:60", a
    // 640×360 region whose top-left corner sits 60 pixels down. The rectangle must fit inside the
    // source frame, or ffmpeg fails and fail is invoked.
    val cropFilter = "crop=${options.width.toString(10)}:${options.height.toString(10)}:${options.x.toString(10)}:${options.y.toString(10)}";
	// Filtering forces the video to be re-encoded, while -c:a copy passes the audio through
	// untouched.
	val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-vf",
        cropFilter,
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 6. 视频变速
 * @param {VideoSpeedOptions} options 视频路径、速度与回调
 */
fun videoSpeed(options: VideoSpeedOptions) {
    // Guard run before any command is built. Zero or negative speed fails at once with errCode -1
    // and then complete, and no session is created, so log, statistics and cancel never fire. It
    // also keeps buildAtempoFilter's loops finite.
    if (options.speed <= 0) {
        val json = _uO(
            "errCode" to -1,
            "failStackTrace" to "speed must be greater than 0"
        );
        options.fail?.invoke(json);
        options.complete?.invoke(json);
        return;
    }

    // Video timestamps are scaled by the inverse of speed: speed 2 gives setpts=0.5*PTS, playing
    // twice as fast, and speed 0.5 gives setpts=2*PTS.
    val ptsExpression = "setpts=${(1.0 / options.speed).toString(10)}*PTS";
    // Both branches are labelled, [v] and [a], so the -map options below pick the filtered
    // streams. Speed 2 gives "[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]". Because the graph reads
    // [0:a], an input without an audio stream makes ffmpeg fail, and the error reaches fail.
    val videoFilter = "[0:v]${ptsExpression}[v];[0:a]${buildAtempoFilter(options.speed)}[a]";
	val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-filter_complex",
        videoFilter,
        "-map",
        "[v]",
        "-map",
        "[a]",
        options.targetPath
    )).toTypedArray();

    // Audio and video are both re-encoded, since they pass through filters; only the two labelled
    // outputs are written to targetPath.
    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 7. 图片去除去印
 * @param {ImageRemoveWatermarkOptions} options 图片路径、去除水印参数与回调
 */
fun imageRemoveWatermark(options: ImageRemoveWatermarkOptions) {
    // delogo fills the given rectangle by interpolating from the pixels around its edge. x 10, y
    // 20, width 100 and height 40 give "delogo=x=10:y=20:w=100:h=40".
    val delogoFilter = "delogo=x=${options.x.toString(10)}:y=${options.y.toString(10)}:w=${options.width.toString(10)}:h=${options.height.toString(10)}";
	
	// -frames:v 1 stops after one video frame, so the target receives a single image.
	val commandList = toRaw(
    _uA(
        "-i",
        options.imagePath,
        "-vf",
        delogoFilter,
        "-frames:v",
        "1",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 8. 视频截取时间
 * @param {DurationClipOptions} options 视频路径、开始时间、持续时间与回调
 */
fun durationClip(options: DurationClipOptions) {
	// Same seek-then-limit layout as audioClip, but -c copy copies every stream without
	// re-encoding, so the start follows keyframes and may not match startTime exactly.
	val commandList = toRaw(
    _uA(
        "-ss",
        options.startTime,
        "-i",
        options.path,
        "-t",
        options.duration,
        "-c",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 9. 视频压缩
 * @param {VideoCompressOptions} options 视频路径、比特率、尺寸与回调
 */
fun videoCompress(options: VideoCompressOptions) {
    // A missing videoBitrate defaults to "1000k", ffmpeg's shorthand for 1000 kbit/s. commandList
    // stays a UTSArray here so options can be appended; toRaw converts it only at the call.
    var bitrate = options.videoBitrate ?: "1000k";
    // Base command
    val commandList = _uA(
        "-i",
        options.videoPath,
        "-c:v",
        "mpeg4",
        "-b:v",
        bitrate
    )
    // Scaling
    val targetWidth = options.width ?: 0;
    val targetHeight = options.height ?: 0;

    // Scaling is added only when both sizes are positive. Width 1280 and height 720 append "-vf
    // scale=1280:720"; if either is missing or 0, the original size is kept.
    if (targetWidth > 0 && targetHeight > 0) {
        commandList.push("-vf");
        commandList.push("scale=${targetWidth.toString(10)}:${targetHeight.toString(10)}");
    }

    // Audio codec
    commandList.push("-c:a");
    commandList.push("aac");
    // The output path is pushed after every optional flag, because ffmpeg applies options to the
    // output that follows them.
    commandList.push(options.targetPath);
	
     // Execute command
    FFmpegKit.executeWithArgumentsAsync(
        toRaw(commandList).toTypedArray(),
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 10. 视频滤镜
 * @param {VideoFilterOptions} options 视频路径、滤镜与回调
 */
fun videoFilter(options: VideoFilterOptions) {
	// options.filter is passed unchanged as one -vf argument. Because arguments go in as an array,
	// it may contain spaces without quoting; audio is copied.
	val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-vf",
        options.filter,
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 11. 视频透明度
 * @param {VideoOpacityOptions} options 视频路径、透明度与回调
 */
fun videoOpacity(options: VideoOpacityOptions) {
    // format=rgba first converts to a pixel format with an alpha channel, then colorchannelmixer's
    // aa scales that alpha. Opacity 0.5 gives "aa=0.5", halving it; 1 keeps it, and 0 makes every
    // pixel fully transparent.
    val opacityFilter = "format=rgba,colorchannelmixer=aa=${options.opacity.toString(10)}";
	val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-vf",
        opacityFilter,
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 12. 视频画中画
 * @param {VideoPictureInPictureOptions} options 视频路径、叠加路径、位置、尺寸与回调
 */
fun videoPictureInPicture(options: VideoPictureInPictureOptions) {
    // The second input is scaled to width×height and labelled [pip], then laid over the first
    // input's video with its top-left corner at x,y. Width 320, height 180, x 10 and y 10 give
    // "[1:v]scale=320:180[pip];[0:v][pip]overlay=10:10[v]".
    val scaleFilter = "[1:v]scale=${options.width.toString(10)}:${options.height.toString(10)}[pip]";
    val overlayFilter = "[0:v][pip]overlay=${options.x.toString(10)}:${options.y.toString(10)}[v]";
    val filterComplex = "${scaleFilter};${overlayFilter}";
	
	// Only the overlaid [v] and the first input's audio are mapped; the overlay file's own audio
	// is dropped. The trailing ? in "0:a?" makes that audio optional, so a main video without
	// sound still succeeds.
	val commandList = toRaw(_uA(
        "-i",
        options.videoPath,
        "-i",
        options.overlayPath,
        "-filter_complex",
        filterComplex,
        "-map",
        "[v]",
        "-map",
        "0:a?",
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * 13. 视频特效
 * @param {VideoEffectOptions} options 视频路径、特效与回调
 */
fun videoEffect(options: VideoEffectOptions) {
    // Preset names are translated here; unknown names reach ffmpeg unchanged as the -vf value.
    val effectFilter = getVideoEffectFilter(options.effect);
	
	val commandList = toRaw(
    _uA(
        "-i",
        options.videoPath,
        "-vf",
        effectFilter,
        "-c:a",
        "copy",
        options.targetPath
    )).toTypedArray();

    FFmpegKit.executeWithArgumentsAsync(
        commandList,
        // Session Complete Callback
        fun(session: FFmpegSession) {
            val returnCode = session.getReturnCode() as ReturnCode;
            if (ReturnCode.isSuccess(returnCode)) {
                // CALLBACK_ON_SUCCESS
                options.success?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else if (ReturnCode.isCancel(returnCode)) {
                // CALLBACK_ON_CANCEL
                options.cancel?.invoke(_uO());
                options.complete?.invoke(_uO());
            } else {
                // CALLBACK_ON_FAILURE
                val json = _uO(
                    "errCode" to returnCode.getValue(),
                    "failStackTrace" to session.getFailStackTrace()
                );
                options.fail?.invoke(json);
                options.complete?.invoke(json);
            }
        },
        // Log Callback
        fun(log: Log) {
            // CALLBACK_ON_LOG
            val json = _uO(
                "sessionId" to log.getSessionId(),
                "level" to log.getLevel(),
                "message" to log.getMessage()
            );
            options.log?.invoke(json);
        },
        // Statistics Callback
        fun(statistics: Statistics) {
            // CALLBACK_ON_STATISTICS
            val json = _uO(
                "sessionId" to statistics.getSessionId(),
                "time" to statistics.getTime(),
                "fps" to statistics.getVideoFps(),
                "speed" to statistics.getSpeed(),
            );
            options.statistics?.invoke(json);
        }
    );
}

/**
 * Like executeCommand, but runs ffprobe and registers the session in FFprobeSessionList so
 * stopFFprobeCommand can cancel it by id. FFprobe sessions report only through the complete and
 * log callbacks; there are no statistics.
 */
fun executeFFprobeCommand(options: CommandOptions) {
	val session =	FFprobeKit.executeAsync(
		options.cmd,
		// Session Complete Callback
		fun(session: FFprobeSession) {
		    val returnCode = session.getReturnCode() as ReturnCode;

		    // The entry is removed before any callback runs, so a stop request made from inside
		    // success, cancel or fail no longer finds this session.
		    synchronized(FFprobeSessionList) {
		        FFprobeSessionList.delete(session.getSessionId().toInt())
		    }
		    if (ReturnCode.isSuccess(returnCode)) {
		        // CALLBACK_ON_SUCCESS
		        options.success?.invoke(_uO());
		        options.complete?.invoke(_uO());
		    } else if (ReturnCode.isCancel(returnCode)) {
		        // CALLBACK_ON_CANCEL
		        options.cancel?.invoke(_uO());
		        options.complete?.invoke(_uO());
		    } else {
		        // CALLBACK_ON_FAILURE
		        val json = _uO(
		            "errCode" to returnCode.getValue(),
		            "failStackTrace" to session.getFailStackTrace()
		        );
		        options.fail?.invoke(json);
		        options.complete?.invoke(json);
		    }
		},
		// Log Callback
		fun(log: Log) {
		    // CALLBACK_ON_LOG
		    val json = _uO(
		        "sessionId" to log.getSessionId(),
		        "level" to log.getLevel(),
		        "message" to log.getMessage()
		    );
		    options.log?.invoke(json);
		}
	) as FFprobeSession;

	// Registration happens after executeAsync has returned the session object. The id is converted
	// to Int for the key, the same conversion the complete callback uses when deleting.
	synchronized(FFprobeSessionList) {
		if (session.getReturnCode() == null) {
			FFprobeSessionList.set(session.getSessionId().toInt(), session)
		}
	}
	// start receives the numeric session id, which callers pass as sessionId to
	// stopFFprobeCommand; it fires only after the probe has been launched.
	options.start?.invoke(_uO("sessionId" to session.getSessionId())) 
}
