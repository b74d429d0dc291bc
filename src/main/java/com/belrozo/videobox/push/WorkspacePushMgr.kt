/*
 * Drives workspace desk check-in from push notifications. showCheckInNotification turns push data
 * into a notification whose tap opens the check-in jump flow and whose optional action carries the
 * check-in URL, token, desk and event IDs. checkIn dismisses that notification and runs
 * CheckInTask, which POSTs the desk and event IDs over HTTPS and reports the outcome through
 * showWorkspaceNotification. jumpToWorkspace opens the workspaces page in IMActivity through a
 * deeplink. The check-in notification ID and the one checkIn cancels both come from
 * BusinessUtils.getLastNotifyId(1) plus 1000000, so they match only while that value is unchanged.
 */
package com.belrozo.videobox.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.conference.model.intent.IntentActions
import com.belrozo.videobox.util.NotificationMgr
import com.belrozo.videobox.utils.ZmUtils
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import org.json.JSONObject
import androidx.core.app.NotificationCompat
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import us.zoom.business.utils.BusinessUtils
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.ZMAsyncTask
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.LocaleUtils
import us.zoom.libtools.utils.PlatformUtils
import us.zoom.videomeetings.R

class WorkspacePushMgr {
    /**
     * Gson fills these from the check-in reply; every field is nullable because a key missing from
     * the JSON leaves the field null.
     */
    class CheckInResponse(
        @SerializedName("code") val code: Int?,
        @SerializedName("message") val message: String?,
        @SerializedName("data") val data: CheckInData?,
        @SerializedName("success") val success: Boolean?
    )

    /**
     * businessError decides whether the server's own message or a generic failure text is shown.
     */
    class CheckInData(
        @SerializedName("businessError") val businessError: Boolean?
    )

    companion object {
        var TAG: String = "ZmWorkspacePushMgr"

        @JvmStatic
        fun jumpToWorkspace(context: Context, jumpCode: String) {
            // The jump code becomes the jump_check_in query value of the workspaces route.
            val deeplink =
                "videoapp://app.example/router?page=workspaces&jump_check_in=$jumpCode"
            LogHelper.debug(TAG, "Jumping to Workspace using deeplink %s", deeplink)
            var zoomImIntent = Intent(context, IMActivity::class.java)
            // REORDER_TO_FRONT brings an existing IMActivity to the front instead of stacking a
            // new copy; the deeplink travels as an extra alongside the open-deeplink action.
            zoomImIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            zoomImIntent.action = IMActivity.ACTION_OPEN_DEEPLINK_PAGE
            zoomImIntent.putExtra("pushNotificationDeeplinkUrl", deeplink)
            ZmUtils.safeStartActivity(context, zoomImIntent, null, null)
        }

        @JvmStatic
        fun checkIn(
            context: Context,
            checkInCode: String,
            url: String,
            token: String,
            deskId: String,
            eventId: String
        ) {
            // Same ID formula as showCheckInNotification, so this cancels the check-in
            // notification the user just acted on.
            val lastNotifyId = BusinessUtils.getLastNotifyId(1)
            val nm =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(lastNotifyId + 1000000)
            LogHelper.debug(TAG, "jordan* check in workspace")
            try {
                val t =
                    CheckInTask(context, checkInCode, url, token, deskId, eventId)
                if (t.getStatus() == ZMAsyncTask.Status.RUNNING) {
                    return
                }
                // Each call builds its own task, so each tap starts its own request.
                t.execute()
            } catch (e: Exception) {
                LogHelper.debug(TAG, "jordan* check in workspace failed")
            }
        }

        @JvmStatic
        fun showWorkspaceNotification(context: Context, text: String, checkInCode: String) {
            var zoomImIntent = Intent(context, IntegrationActivity::class.java)
            zoomImIntent.action = IntentActions.ACTION_WORKSPACE_JUMP_CHECK_IN
            zoomImIntent.putExtra("args_workspace_jump_check_in", checkInCode)
            // The +1000000 ID is used here only as the PendingIntent request code; the
            // notification itself is posted under the fixed ID 4000000.
            var notificationId = BusinessUtils.getLastNotifyId(1) + 1000000
            // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent so the new check-in
            // code extra is the one delivered.
            val contentIntent =
                BroadcastUtils.getActivityPendingIntent(context, notificationId, zoomImIntent, PendingIntent.FLAG_CANCEL_CURRENT)

            // Modern platforms get the dedicated notification icon; others fall back to the older
            // unread-message drawable.
            var smallIconId = if (PlatformUtils.isModernPlatform()) {
                R.drawable.ic_notification
            } else {
                R.drawable.zm_unread_message_5_0
            }
            val mBuilder = NotificationMgr.createNotificationBuilder(context, false)
            mBuilder.setSmallIcon(smallIconId)
            mBuilder.setContentTitle(context.getString(R.string.zm_workspaces_419448))
            mBuilder.setContentText(text)
            mBuilder.setContentIntent(contentIntent)
            mBuilder.setBadgeIconType(1)
            mBuilder.setTicker(context.getString(R.string.zm_workspaces_419448) + "\n" + text)
            mBuilder.setAutoCancel(true)
            mBuilder.setOnlyAlertOnce(true)
            mBuilder.foregroundServiceBehavior = 1
            val notification = mBuilder.build()
            val nm =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Because the ID is fixed, a newer result notification replaces the previous one
            // rather than adding another.
            nm.notify(4000000, notification)
        }

        @JvmStatic
        fun showCheckInNotification(
            context: Context?,
            notificationItem: BusinessUtils.PushInfo?,
            callToAction: Boolean,
            jsonData: Map<String, String>?
        ) {
            LogHelper.debug(TAG, "jordan* log at show workspace notification")
            // Any null argument ends the call after logging which of the three was null, so no
            // notification appears.
            if (null == context || null == notificationItem || null == jsonData) {
                LogHelper.debug(
                    TAG,
                    "jordan* context %s, notificationItem %s, extradata %s",
                    null == context,
                    null == notificationItem,
                    null == jsonData
                )
                return
            }

            val nm =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            var zoomImIntent = Intent(context, IntegrationActivity::class.java)
            zoomImIntent.action = IntentActions.ACTION_WORKSPACE_JUMP_CHECK_IN
            // A key missing from the push data simply puts a null extra on the intent.
            zoomImIntent.putExtra("args_workspace_jump_check_in", jsonData.get("jump_checkin_code"))

            // Both intents target IntegrationActivity with different actions: the tap intent only
            // jumps to check-in, while this one also carries what the POST needs.
            var checkInIntent = Intent(context, IntegrationActivity::class.java)
            checkInIntent.action = IntentActions.ACTION_WORKSPACE_CHECK_IN
            checkInIntent.putExtra("args_workspace_jump_check_in", jsonData.get("jump_checkin_code"))
            checkInIntent.putExtra("args_workspace_check_in_url", jsonData.get("check_in_url"))
            checkInIntent.putExtra(
                "args_workspace_check_in_token",
                jsonData.get("check_in_token")
            )
            checkInIntent.putExtra("args_workspace_desk_id", jsonData.get("desk_id"))
            checkInIntent.putExtra("args_workspace_event_id", jsonData.get("event_id"))

            var notificationId = BusinessUtils.getLastNotifyId(1) + 1000000

            // The two PendingIntents share a request code but differ in action, and Android
            // compares actions when matching PendingIntents, so they stay separate and each keeps
            // its own extras.
            val checkInPendingIntent = BroadcastUtils.getActivityPendingIntent(
                context,
                notificationId,
                checkInIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            val contentIntent = BroadcastUtils.getActivityPendingIntent(
                context,
                notificationId,
                zoomImIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
            )

            var smallIconId = if (PlatformUtils.isModernPlatform()) {
                R.drawable.ic_notification
            } else {
                R.drawable.zm_unread_message_5_0
            }

            val channel = NotificationMgr.createNotificationBuilder(context, false)
            channel.setSmallIcon(smallIconId)
            channel.setContentTitle(notificationItem.getTitle())
            channel.setContentText(notificationItem.getMessage())
            channel.setContentIntent(contentIntent)
            channel.setBadgeIconType(1)
            channel.setTicker(
                "${notificationItem.getTitle()}\n${notificationItem.getMessage()}"
            )
            channel.setAutoCancel(true)
            channel.setOnlyAlertOnce(true)
            channel.foregroundServiceBehavior = 1

            // The action button is added only when the push asked for a call to action; otherwise
            // the notification only opens the jump flow.
            if (callToAction) {
                val callToActionButton = NotificationCompat.Action(
                    0,
                    context.getString(R.string.zm_checkin_bt_title_289199),
                    checkInPendingIntent
                )
                channel.addAction(callToActionButton)
            }

            var notification = channel.build()

            // Posting under the derived ID lets checkIn cancel this exact notification later.
            nm.notify(
                notificationId,
                notification
            )
        }
    }

    class CheckInTask(
        val context: Context,
        val checkInCode: String,
        val url: String,
        val token: String,
        val deskId: String,
        val eventId: String
    ) : ZMAsyncTask<Void, Void, CheckInResponse?>() {
        /**
         * Counts attempts: starting at 1 and retrying only while below 2 allows one retry, so at
         * most two requests.
         */
        var retryCount = 1
        override fun doInBackground(vararg params: Void?): CheckInResponse? {
            var connection: HttpsURLConnection? = null
            try {
                // This local shadows the task's context property inside this method only.
                val context: SSLContext = createSslContext()
                val url = URL(url)
                val httpsUrlConnection = url.openConnection() as HttpsURLConnection
                connection = httpsUrlConnection
                // The custom socket factory makes the connection trust the CAs chosen in
                // createSslContext.
                httpsUrlConnection.sslSocketFactory = context.socketFactory
                val jsonObject = JSONObject()
                jsonObject.put("deskId", deskId)
                jsonObject.put("eventId", eventId)
                httpsUrlConnection.requestMethod = "POST"
                httpsUrlConnection.setRequestProperty("Content-Type", "application/json")
                httpsUrlConnection.setRequestProperty("Authorization", "Bearer $token")
                httpsUrlConnection.setRequestProperty("useAcceptLanguage", "true")
                httpsUrlConnection.setRequestProperty(
                    "Accept-Language",
                    LocaleUtils.getLocaleTag()
                )
                // Opening the output stream already connects, so the connect call after writing
                // has no further effect; the body must be fully written before the response is
                // read.
                val outputStream = DataOutputStream(httpsUrlConnection.outputStream)
                outputStream.write(jsonObject.toString().toByteArray(Charsets.UTF_8))
                outputStream.flush()
                outputStream.close()
                httpsUrlConnection.connect()
                // An HTTP error status makes reading the input stream throw, which lands in the
                // catch, yields null and so triggers the retry.
                val inputStream = BufferedReader(
                    InputStreamReader(
                        httpsUrlConnection.inputStream
                    )
                )
                val response = inputStream.use { it.readText() }
                inputStream.close()
                LogHelper.debug(TAG, "response is  %s", response)
                // Malformed JSON also throws and becomes null, while a valid body with missing
                // keys yields a response with null fields.
                return Gson().fromJson(response, CheckInResponse::class.java)
            } catch (e: Exception) {
                LogHelper.debug(
                    TAG,
                    "Request to check in failed with exception: %s",
                    e.toString()
                )
                return null
            } finally {
                // The connection is released whether the request succeeded or failed.
                connection?.disconnect()
            }
        }

        override fun onPostExecute(result: CheckInResponse?) {
            // A null result retries once, and code 0 shows success. Any other code shows a failure
            // only when data is present. A null code, or a nonzero code without data, shows
            // nothing.
            when {
                result == null -> {
                    LogHelper.debug(TAG, "Workspace Check In Returns null")
                    if (retryCount < 2) {
                        ++retryCount
                        execute()
                    }
                }
                result.code != null -> {
                    if (result.code == 0) {
                        LogHelper.debug(TAG, "Workspace Checked In success")

                        showWorkspaceNotification(
                            context,
                            context.getString(R.string.zm_workspaces_check_in_successfully_706040),
                            checkInCode
                        )
                    } else if (result.data != null) {
                        val defaultMessage =
                            context.getString(R.string.zm_workspaces_check_in_failed_706040)
                        // Example: code 3 with data.businessError true and a message shows that
                        // message. businessError false or null, or a null message, shows the
                        // generic failure text.
                        val message =
                            if (result.data.businessError == true) result.message
                                ?: defaultMessage else defaultMessage
                        showWorkspaceNotification(
                            context,
                            message,
                            checkInCode
                        )
                    }
                }
            }
        }

        @Throws(
            IOException::class,
            KeyManagementException::class,
            KeyStoreException::class,
            NoSuchAlgorithmException::class,
            CertificateException::class
        )
        fun createSslContext(): SSLContext {
            // AndroidCAStore holds the system CAs plus any the user installed; loading it with
            // null needs no file or password.
            val keyStore: KeyStore = KeyStore.getInstance("AndroidCAStore")
            keyStore.load(null, null)
            val tmf: TrustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(keyStore)
            val sc = SSLContext.getInstance("TLS")
            // With no key managers no client certificate is offered; trust comes from the CA store
            // above, and a null random source uses the default.
            sc.init(null, tmf.trustManagers, null)
            return sc
        }
    }
}
