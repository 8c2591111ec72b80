/*
 * Until the EMT export chain (ExportAnimationDialEmt.kt) joins the build, encoding an EMT fails,
 * so the croppers keep their GIF result (their own fallback). Drop this file when it joins.
 */
package uni.UNI1AC321B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise

val exportAnimationDialEmt = fun(options: EmtExportOptions): UTSPromise<EmtExportResult> =
    UTSPromise.reject(UTSError("EMT encoding is not in this build: " + options.sourcePath))
