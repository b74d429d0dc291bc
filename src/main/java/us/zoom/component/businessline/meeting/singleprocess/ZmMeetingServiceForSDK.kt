/*
 * Meeting service variant for SDK use that adds SDK notification handling and reports when the
 * meeting reaches the Prepared state. In onCreate it registers a state listener with the meeting
 * info agent, and in onDestroy it unregisters it before the base teardown. The listener forwards
 * Prepared transitions to one process-wide MeetingPreparedListener held in the companion.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.app.NotificationManager
import android.content.Context
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.LogHelper
import us.zoom.internal.helper.MeetingStateHelper
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.sdk.SDKNotificationMgr

class ZmMeetingServiceForSDK : ZmMeetingServiceForSP() {

    companion object {
        private const val TAG = "ZmMeetingServiceForSDK"

        /**
         * One slot shared by every service instance; setListener replaces any earlier listener,
         * and null clears it.
         */
        private var listenerInstance: MeetingPreparedListener? = null

        fun setListener(listener: MeetingPreparedListener?) {
            listenerInstance = listener
        }

        fun getListener(): MeetingPreparedListener? {
            return listenerInstance
        }

    }

    private val stateListener = PreparedStateListener()

    override fun showNotification() {
        // Shows the notification only when isAtLeastU holds. If the first call throws, the error
        // is logged and the call is retried once with the foreground service type from
        // MeetingStateHelper, and a second failure is not caught.
        if (ZmOsUtils.isAtLeastU()) {
            try {
                SDKNotificationMgr.showConfNotificationForSDK(this, true, getMeetingForegroundServiceType())
            } catch (e: Exception) {
                LogHelper.error(TAG, e, "showNotification")
                SDKNotificationMgr.showConfNotificationForSDK(
                    this,
                    true,
                    MeetingStateHelper.getForegroundServiceType()
                )
            }
        }
    }

    override fun removeNotification() {
        super.removeNotification()
        // Returns early when the system service is not a NotificationManager; cancel failures are
        // logged, not rethrown.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        try {
            notificationManager.cancel(4)
        } catch (e: Exception) {
            LogHelper.e(TAG, "removeNotification failed, MEETING_NOTIFICATION_ID")
        }
    }

    override fun onCreate() {
        super.onCreate()

        MeetingManager.instance.diContainer.meetingInfoAgent.registerListener(stateListener)
    }

    override fun onDestroy() {
        MeetingManager.instance.diContainer.meetingInfoAgent.unregisterListener(stateListener)
        super.onDestroy()
    }


    class PreparedStateListener : us.zoom.component.businessline.meeting.api.MeetingStateListener {

        override fun onMeetingStateChanged(
            instInfo: ConfInstInfo,
            oldState: IZmMeetingState,
            newState: IZmMeetingState
        ) {
            // Other transitions are ignored, and nothing happens when no listener is set.
            if (newState == IZmMeetingState.Prepared) {
                getListener()?.onMeetingPrepared()
            }
        }

    }

}
