package us.zoom.component.businessline.meeting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.belrozo.videobox.share.ScreenShareServiceForSDK
import kotlinx.coroutines.CoroutineScope
import unnamed.AppHelper
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.interfaces.BusinessLineListener
import us.zoom.component.blbase.blcore.interfaces.ReadyCallback
import us.zoom.component.blbase.blcore.messenger.interfaces.ChannelManager
import us.zoom.component.blbase.blcore.utils.BusinessLineUtils
import us.zoom.component.businessline.meeting.api.MeetingControlApi
import us.zoom.component.businessline.meeting.api.enums.IZmMeetingState
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.clientbase.uicore.activity.ZmBLLaunchingActivity
import us.zoom.component.clientbase.uicore.activity.ZmBLLeavingActivity
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.ServiceUtils
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Controls the meeting business line, which runs in its own process. A command starts the meeting
 * service (and with it that process), shows the launching screen once the process is up and hands
 * the command to the service; a meeting still running is terminated first. Leaving leaves the
 * conference, and once it has left the meeting is terminated: released, its service stopped, its
 * process gone. Listeners hear when the line opens and closes.
 */
open class ZmMeetingCtrl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val blInterface: ReadyCallback,
    private val messenger: ChannelManager,
    private val blUtils: BusinessLineUtils,
) : MeetingControlApi {

    companion object {
        private const val TAG = "ZmMeetingCtrl"

        const val STATUS_IDLE = 0
        const val STATUS_LAUNCHING = 1
        const val STATUS_RUNNING = 2

        /** Extras of the service intent: the command's id and text. */
        const val EXTRA_COMMAND_ID = "key_command_id"
        const val EXTRA_COMMAND = "key_command"

        /** The meeting's process is waited for at most 200 x 50 ms = 10 s, coming up or going. */
        private const val WAIT_INTERVAL_MS = 50L
        private const val WAIT_ROUNDS = 200
    }

    private val lineId = IZmBusinessLine.Meeting.ordinal
    private val listeners = CopyOnWriteArrayList<BusinessLineListener>()

    @Volatile
    private var status = STATUS_IDLE

    @Volatile
    private var meetingPid = 0

    private val meetingProcessName: String
        get() = context.packageName + ":" + IZmBusinessLine.Meeting.processExtName

    /**
     * Starts the meeting line with a command and returns the meeting's process id.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun sendCommand(sId: String, message: String, params: Bundle): Int {
        LogHelper.i(TAG, "sendCommand called, sId=$sId, status=$status")
        if (status != STATUS_IDLE) {
            isFeatureEnabled(meetingPid)
            waitForMeetingProcessExit()
        }
        status = STATUS_LAUNCHING
        val intent = Intent().setClassName(context.packageName, getMeetingServiceName())
            .putExtras(params)
            .putExtra(EXTRA_COMMAND_ID, sId)
            .putExtra(EXTRA_COMMAND, message)
        if (context.startService(intent) == null) {
            status = STATUS_IDLE
            throw IOException("no meeting service " + getMeetingServiceName())
        }
        val pid = waitForMeetingProcessPid()
        meetingPid = pid
        showLaunchingScreen(pid)
        status = STATUS_RUNNING
        for (listener in listeners) {
            listener.onBusinessLineOpened(lineId)
        }
        return pid
    }

    /**
     * Waits until the meeting's process runs; throws when it has not come up within the wait.
     */
    open fun waitForMeetingProcessPid(): Int {
        for (i in 0 until WAIT_ROUNDS) {
            val pid = AppVersionUtil.getPid(context, meetingProcessName)
            if (pid > 0) {
                return pid
            }
            Thread.sleep(WAIT_INTERVAL_MS)
        }
        throw IOException("meeting process did not start")
    }

    /**
     * The launching screen stays until the meeting's own screen comes up.
     */
    open fun showLaunchingScreen(pid: Int) {
        LogHelper.i(TAG, "showLaunchingScreen called, pid=$pid")
        ZmBLLaunchingActivity.requestDoingAction(context, ZmBLLaunchingActivity.ACTION_SHOW_PREPARE)
    }

    /**
     * Waits, at most the wait above, until the meeting's process has gone.
     */
    open fun waitForMeetingProcessExit() {
        for (i in 0 until WAIT_ROUNDS) {
            if (AppVersionUtil.getPid(context, meetingProcessName) <= 0) {
                return
            }
            Thread.sleep(WAIT_INTERVAL_MS)
        }
        LogHelper.i(TAG, "waitForMeetingProcessExit, process still running")
    }

    /**
     * Terminates the meeting by ending its process.
     */
    override fun isFeatureEnabled(pid: Int): Boolean {
        LogHelper.i(TAG, "terminateMeeting called, pid=$pid")
        if (pid <= 0 || pid == Process.myPid()) {
            return false
        }
        Process.killProcess(pid)
        onMeetingClosed()
        return true
    }

    open fun getMeetingServiceName(): String {
        return MeetingManager.instance.extras.getString("custom_key_meeting_service_name")
            ?: ZmMeetingService::class.java.name
    }

    /**
     * Leaves the conference (ending it for everyone when end is set). Once the conference has left,
     * the meeting is terminated instead; while it is leaving, the left state will do that.
     */
    override fun requestLeaveMeeting(showLeaving: Boolean, end: Boolean): Boolean {
        val instInfo = AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE)
        val state = MeetingManager.instance.stateProvider.getMeetingState(instInfo)
        LogHelper.i(TAG, "requestLeaveMeeting called, state=$state, end=$end")
        if (state >= IZmMeetingState.Leaved) {
            return requestTerminateMeeting(showLeaving, end)
        }
        if (showLeaving) {
            ZmBLLeavingActivity.requestDoingAction(context, ZmBLLeavingActivity.ACTION_SHOW_LEAVING)
        }
        if (state == IZmMeetingState.Leaving) {
            return true
        }
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.leaveConf(instInfo, "0", true, end)
    }

    fun requestLeaveMeeting(showLeaving: Boolean): Boolean {
        return requestLeaveMeeting(showLeaving, false)
    }

    /**
     * Releases the meeting and stops its service, which ends the meeting's process.
     */
    override fun requestTerminateMeeting(showLeaving: Boolean, end: Boolean): Boolean {
        LogHelper.i(TAG, "requestTerminateMeeting called, end=$end")
        if (showLeaving) {
            ZmBLLeavingActivity.requestDoingAction(context, ZmBLLeavingActivity.ACTION_SHOW_LEAVING)
        }
        MeetingManager.instance.stateProvider.releaseMeeting()
        context.stopService(Intent().setClassName(context.packageName, getMeetingServiceName()))
        onMeetingClosed()
        return true
    }

    private fun onMeetingClosed() {
        if (status == STATUS_IDLE) {
            return
        }
        status = STATUS_IDLE
        meetingPid = 0
        blInterface.onReadyChanged(false)
        for (listener in listeners) {
            listener.onBusinessLineClosed(lineId)
        }
    }

    /**
     * launchRequest(requestCode, start): start = true starts the screen capture foreground service
     * for a granted request and hands the request's code back as a command event (the share
     * manager goes on from there); false stops the service.
     */
    override fun setFeatureEnabled(i: Int, z: Boolean): Boolean {
        LogHelper.i(TAG, "launchRequest called, requestCode=$i, start=$z")
        val intent = Intent(context, ScreenShareServiceForSDK::class.java)
        if (!z) {
            return context.stopService(intent)
        }
        ServiceUtils.startServiceCompat(context, intent, true, false)
        MeetingManager.instance.eventHandlerApi.launchCommandEvent(scope, CustomEvent.ValueEvent(i))
        return true
    }

    override fun getStatus(): Int = status

    /**
     * The main conference's meeting state, as its ordinal.
     */
    override fun getSessionState(): Int {
        return MeetingManager.instance.stateProvider
            .getMeetingState(AppHelper.getMainConfInstInfo(MeetingSdkMgr.INSTANCE)).ordinal
    }

    override fun isMeetingActive(): Boolean = status != STATUS_IDLE

    override fun addListener(listener: BusinessLineListener): Boolean = listeners.addIfAbsent(listener)

    override fun removeListener(listener: BusinessLineListener): Boolean = listeners.remove(listener)
}
