package com.belrozo.videobox.confapp.meeting.scene.share

import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.model.message.ConfUiCommand
import com.belrozo.videobox.conference.model.message.UIMsgArgs
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.state.ConfEventBus
import com.belrozo.videobox.utils.meeting.BacksplashUtils
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper
import us.zoom.videomeetings.R

/**
 * Another participant's share: when Bob starts sharing, the meeting screen puts up the share viewer
 * over the active video, showing Bob's share source; when he stops, the share viewer goes and the
 * active video shows again. The viewer follows the meeting's commands: a settings change lays its
 * backsplash out again.
 */
@RunWith(RobolectricTestRunner::class)
class ShareViewerJobTest {
    private val joining = AppJoin()
    private var sharerId = 0L
    private var myNodeId = 0L

    @Before
    fun startBackend() = joining.start()

    @After
    fun stopShareAndLeave() {
        BacksplashUtils.removeUser(myNodeId)
        ZoomMeetingSDKShareHelper.getInstance().stopRemoteShare(sharerId)
        shadowOf(Looper.getMainLooper()).idle()
        joining.stop()
    }

    @Test
    fun anotherParticipantsShareShowsAndGoes() {
        val screen = joining.join().screen
        sharerId = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!.nodeId
        val source = ZoomMeetingSDKShareHelper.getInstance().startRemoteShare(sharerId)
        shadowOf(Looper.getMainLooper()).idle()

        val viewer = screen.supportFragmentManager.findFragmentByTag("user_share_fragment") as ZmUserShareFragment
        val shareView = viewer.shareView!!
        assertEquals(sharerId, shareView.userId)
        assertEquals(source, shareView.streamId)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.videoView)!!.visibility)

        ZoomMeetingSDKShareHelper.getInstance().stopRemoteShare(sharerId)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag("user_share_fragment"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.videoView)!!.visibility)
    }

    @Test
    fun settingsChangeLaysTheViewersBacksplashOut() {
        val screen = joining.join().screen
        sharerId = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!.nodeId
        ZoomMeetingSDKShareHelper.getInstance().startRemoteShare(sharerId)
        shadowOf(Looper.getMainLooper()).idle()
        val shareView = (screen.supportFragmentManager.findFragmentByTag("user_share_fragment") as ZmUserShareFragment).shareView!!
        val confInst = ConfInstMgr.getInstance().currentConfInst
        myNodeId = confInst.myself!!.nodeId
        BacksplashUtils.updateUser(myNodeId, "backsplash.png")
        assertNotEquals("backsplash.png", shareView.backsplash)

        ConfEventBus.getInstance().dispatcher.dispatch(
            ConfUiCommand(UIMsgArgs(confInst.confInstType, ZmConfUICmdType.SETTING_STATUS_CHANGED), true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("backsplash.png", shareView.backsplash)
    }
}
