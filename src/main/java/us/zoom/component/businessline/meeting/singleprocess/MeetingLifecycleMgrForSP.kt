/*
 * Lifecycle manager for single process mode that passes its constructor arguments unchanged to
 * ZmMeetingLifecycleMgr. It changes only the activity class used to launch the meeting.
 */
package us.zoom.component.businessline.meeting.singleprocess

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.lifecycle.ZmMeetingLifecycleMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class MeetingLifecycleMgrForSP(
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi
) : ZmMeetingLifecycleMgr(appContext, scope, sdkApi, meetingApi) {

    companion object {
        private const val TAG = "ZmMeetingLifecycleMgrForSP"
    }

    override fun getLaunchActivityClass(): Class<out Activity> {
        return ZmMainMeetingActivityForSP::class.java
    }

}
