/*
 * Groups the meeting's business logic. It builds one fixed list of five handlers, all given the
 * same context, coroutine scope, SDK API and event-handler API, and starts or stops them as one.
 * Only the video and audio handlers also receive the permission config. It also creates a scene
 * manager, a foreground task manager and a single-camera manager, and exposes them as public
 * properties for callers to use directly. All of these objects are created when the center is
 * constructed.
 */
package us.zoom.component.businessline.meeting.business

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi
import us.zoom.component.businessline.meeting.business.camera.SingleCameraManager
import us.zoom.component.businessline.meeting.business.fgtask.ForegroundTaskManager
import us.zoom.component.businessline.meeting.business.handler.AudioBizHandler
import us.zoom.component.businessline.meeting.business.handler.BizHandler
import us.zoom.component.businessline.meeting.business.handler.JoinMeetingBizHandler
import us.zoom.component.businessline.meeting.business.handler.MeetingTipsBizHandler
import us.zoom.component.businessline.meeting.business.handler.SystemBroadcastBizHandler
import us.zoom.component.businessline.meeting.business.handler.VideoBizHandler
import us.zoom.component.businessline.meeting.business.scenemgr.SceneManager
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/************************************************************************
 *  ZmMeetingBizCenter
 ************************************************************************/
class ZmMeetingBizCenter(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    private val config: MeetingPermissionApi,
)
{
    //////////////////////////////////////////////////////////////////////////
    // region Handlers
    private val handlers: List<BizHandler> = listOf(
        JoinMeetingBizHandler(context, scope, sdkApi, meetingApi),
        VideoBizHandler(context, scope, sdkApi, meetingApi, config),
        AudioBizHandler(context, scope, sdkApi, meetingApi, config),
        MeetingTipsBizHandler(context, scope, sdkApi, meetingApi),
        SystemBroadcastBizHandler(context, scope, sdkApi, meetingApi),
    )

    /**
     * Starts the handlers in list order, join first and system broadcast last; if one start
     * throws, the loop ends and the later handlers stay unstarted.
     */
    fun startHandlers()
    {
        for (handler in handlers)
        {
            handler.start()
        }
    }

    /**
     * Stops the handlers in the same order as start, not in reverse; the list itself is kept, so
     * the same handler instances remain in place.
     */
    fun stopHandlers()
    {
        for (handler in handlers)
        {
            handler.stop()
        }
    }
    // endregion

    //////////////////////////////////////////////////////////////////////////
    // region Subcomponent
    val sceneManager = SceneManager(context, scope, sdkApi, meetingApi)
    val fgTaskManager = ForegroundTaskManager()
    val cameraManager = SingleCameraManager(context, scope, sdkApi, meetingApi)
    // endregion

    companion object
    {
        private const val TAG = "ZmMeetingBizCenter"
    }
}
