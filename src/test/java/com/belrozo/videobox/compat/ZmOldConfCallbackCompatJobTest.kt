package com.belrozo.videobox.compat

import android.os.Looper
import android.view.View
import com.belrozo.videobox.confapp.ConfAppProtos
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink

/**
 * The meeting's events as the components' sink reports them reach the conference callbacks: the
 * conference app registers the compat as it starts, and a command result (45: this user on hold)
 * comes to the main meeting's callback, whose screen shows the on-hold state.
 */
@RunWith(RobolectricTestRunner::class)
class ZmOldConfCallbackCompatJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun aCommandResultTheMeetingSinkReportsReachesTheMeetingScreen() {
        val screen = joining.join().screen
        val mainMeeting = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).build().toByteArray()

        ZmMeetingUISink.INSTANCE.OnConfStatusChanged(mainMeeting, 45, 1L)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ArrayList<View>()
        screen.window.decorView.findViewsWithText(shown, "Please wait, the meeting host will let you in soon.", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.any { it.isShown })
    }
}
