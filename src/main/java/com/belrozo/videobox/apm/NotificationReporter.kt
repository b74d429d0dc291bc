/*
 * Turns each reported APM issue into a system notification. The issue's short description is the
 * text, its full string form is the expandable big text, and the reporter's name is the title.
 * Every issue is posted under the same fixed id, so a newer issue replaces the one already shown.
 */
package com.belrozo.videobox.apm

import android.app.NotificationManager
import android.content.Context

import com.belrozo.videobox.util.NotificationMgr

import androidx.core.app.NotificationCompat

import us.zoom.apm.apis.ApmIssue
import us.zoom.apm.apis.ApmListener
import us.zoom.videomeetings.R

class NotificationReporter(context: Context) : ApmListener {
    /**
     * The application context is kept rather than the passed-in context.
     */
    private val appContext = context.applicationContext

    override fun onIssue(apmIssue: ApmIssue) {
        // If the notification service is missing or is not a NotificationManager, the issue is
        // dropped without any notification.
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        val notificationBuilder = NotificationMgr.createNotificationBuilder(appContext, false).apply {
            setSmallIcon(R.drawable.zm_conf_notification_5_0)
            setContentTitle(getName())
            setContentText(apmIssue.describe())
            setStyle(
                NotificationCompat.BigTextStyle().also {
                    it.bigText(apmIssue.toString())
                }
            )
        }

        val notification = notificationBuilder.build()
        notificationManager.notify(4, notification)
    }

    override fun getName(): String {
        return "NotificationReporter"
    }

    companion object {
        private const val TAG = "ZMNotificationReporter"
    }
}
