package com.belrozo.videobox.conference.ui.proxy

import android.app.Application
import android.os.Looper
import com.belrozo.videobox.MeetingEndMessageActivity
import com.belrozo.videobox.VideoBoxApplication
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import us.zoom.internal.helper.AppLifecycleRegistrar
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import java.time.Duration

/**
 * The meeting's host, on another device, ends the meeting or removes this user from it: the
 * meeting screen finishes and the end message tells the user why.
 */
@RunWith(RobolectricTestRunner::class)
class EndedByHostJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() {
        // The SDK application that shows the end message binds to this test's application, not to one
        // an earlier test initialized the SDK on and left.
        VideoBoxApplication.unInitializeForSDK()
        joining.start()
        // The meeting screens are followed on this application (the end finds the screen to close there): the
        // SDK's initialize skips this when the engine stand-in still holds an earlier test's auth.
        AppLifecycleRegistrar.getInstance().register(joining.app as Application)
    }

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun endsWith(hostAction: () -> Unit, message: String) {
        val screen = joining.join().screen
        hostAction()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertTrue(screen.isFinishing)
        Robolectric.buildActivity(MeetingEndMessageActivity::class.java, joining.started(MeetingEndMessageActivity::class.java)).setup()
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun theHostEndsTheMeeting() = endsWith({ ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost() }, "The host ended the meeting.")

    @Test
    fun theHostRemovesTheUser() = endsWith({ ZoomMeetingSDKMeetingHelper.getInstance().onRemovedByHost() }, "The host removed you from the meeting.")
}
