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
}
