package com.belrozo.videobox.compat

import android.os.Looper
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.dialog.ZmUserConfirmTosPrivacyDialog
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink

/**
 * The meeting's events as the components' sink reports them reach the conference callbacks: the
 * conference app registers the compat as it starts, and the server's terms and privacy notice comes
 * to the main meeting's callback, whose screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ZmOldConfCallbackCompatJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theTermsTheMeetingSinkReportsShowOnTheMeetingScreen() {
        val screen = joining.join().screen
        val mainMeeting = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(1).build().toByteArray()

        ZmMeetingUISink.INSTANCE.OnUserConfirmTosPrivacy(mainMeeting, "Terms of this meeting", "Agree to the terms to stay.")
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(screen.supportFragmentManager.findFragmentByTag(ZmUserConfirmTosPrivacyDialog::class.java.name))
    }
}
