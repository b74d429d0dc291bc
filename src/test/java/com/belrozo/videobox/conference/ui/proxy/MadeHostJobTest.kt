package com.belrozo.videobox.conference.ui.proxy

import android.os.Looper
import android.view.View
import com.belrozo.videobox.dialog.ConfirmStartFocusModeDialog
import com.pelteza.app.AppJoin
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.sink.MeetingStateSink
import us.zoom.aicplus.conf.viewmodel.AicPlusUniversalUiViewModel
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The meeting's host, on another device, makes this user host: the meeting screen hears the host
 * change, asks whether to start focus mode, its toolbar's leave button ends the meeting for all and
 * the More sheet offers the host's Security item.
 */
@RunWith(RobolectricTestRunner::class)
class MadeHostJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theUserMadeHostGetsTheHostsControls() {
        val screen = joining.join().screen
        val root = screen.window.decorView
        assertEquals(1, shownWithText(root, "Leave Meeting").size)

        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(joining.sdk.inMeetingService.isMeetingHost)
        val focus = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmStartFocusModeDialog>().single().dialog!!
        assertEquals(1, shownWithText(focus.window!!.decorView, "Start focus mode?").size)
        shownWithText(focus.window!!.decorView, "Cancel").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(focus.isShowing)
        assertEquals(1, shownWithText(root, "End Meeting").size)

        screen.findViewById<View>(R.id.btnMore)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(1, shownWithText(ShadowDialog.getLatestDialog().window!!.decorView, "Security").size)
    }

    /** Another participant's role changes to 0: this user's AI companion page is left as it is; only their own hides it. */
    @Test
    fun anotherParticipantsRoleChangeLeavesThisUsersAicPageAlone() {
        val screen = joining.join().screen
        val page = ViewModelRegistry.getInstance().getViewModel(screen, AicPlusUniversalUiViewModel::class.java)
        val shown = mutableListOf<Boolean>()
        page.pageVisibleLiveData.observe(screen) { shown += it }
        val other = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Ann Lee")!!

        MeetingStateSink.INSTANCE.onUserRoleChanged(ConfInstInfoImpl(1, 0), other.nodeId.toInt(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Boolean>(), shown)
        // This user's own change to role 0 hides it.
        MeetingStateSink.INSTANCE.onUserRoleChanged(ConfInstInfoImpl(1, 0), ZoomMeetingSDKMeetingHelper.getInstance().myUserId.toInt(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), shown)
    }
}
