// Stands in for the ux-frame notification plug-in (uxNotification): one download progress notification,
// posted through Android's NotificationManager; a tap on it is the caller's onClick (NotificationProgress.tap()).
package uts.sdk.modules.uxNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import io.dcloud.uts.UTSAndroid

open class UxCreateNotificationProgressOptions(open var title: String, open var content: String, open var progress: Number, open var onClick: (() -> Unit)? = null)
open class UxFinishNotificationProgressOptions(open var title: String, open var content: String, open var onClick: (() -> Unit)? = null)

object NotificationProgress {
    const val ID = 7301
    private const val CHANNEL = "ux-notification-progress"
    /** The onClick of the notification now shown (null when none is). */
    var onClick: (() -> Unit)? = null
    fun tap() { onClick?.invoke() }
    /** Told each notification as it is posted or taken down, as a line (the driver prints it). */
    var onShow: ((line: String) -> Unit)? = null
    private var showing = false

    internal fun post(title: String, content: String, progress: Int?) {
        val ctx = UTSAndroid.getAppContext() ?: return
        val nm = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(NotificationChannel(CHANNEL, "Download", NotificationManager.IMPORTANCE_LOW))
        val b = Notification.Builder(ctx, CHANNEL).setContentTitle(title).setContentText(content)
            .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(progress != null)
        if (progress != null) b.setProgress(100, progress, false)
        nm.notify(ID, b.build())
        showing = true
        onShow?.invoke("notification: $title / $content")
    }

    internal fun cancel() {
        onClick = null
        if (showing) onShow?.invoke("notification cancelled")
        showing = false
        (UTSAndroid.getAppContext()?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(ID)
    }
}

fun createNotificationProgress(options: UxCreateNotificationProgressOptions) {
    NotificationProgress.onClick = options.onClick
    NotificationProgress.post(options.title, options.content, options.progress.toInt().coerceIn(0, 100))
}

fun finishNotificationProgress(options: UxFinishNotificationProgressOptions) {
    NotificationProgress.onClick = options.onClick
    NotificationProgress.post(options.title, options.content, null)
}

fun cancelNotificationProgress() = NotificationProgress.cancel()
