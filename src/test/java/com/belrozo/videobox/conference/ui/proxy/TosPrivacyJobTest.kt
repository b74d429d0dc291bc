package com.belrozo.videobox.conference.ui.proxy

import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.dialog.ZmUserConfirmTosPrivacyDialog
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.sdk.MeetingStatus
import us.zoom.uicommon.dialog.CommonAlertDialog

/**
 * The meeting's server asks the user to agree to its terms and privacy notice: the notice shows on the
 * meeting screen with the server's words, and agreeing keeps the user in the meeting.
 */
@RunWith(RobolectricTestRunner::class)
class TosPrivacyJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theServersTermsShowAndAgreeingKeepsTheMeeting() {
        val screen = joining.join().screen

        ZmConfDefaultCallback.getInstance().onUserConfirmTosPrivacy("Terms of this meeting", "Agree to the terms to stay.")
        shadowOf(Looper.getMainLooper()).idle()
        val notice = screen.supportFragmentManager.findFragmentByTag(ZmUserConfirmTosPrivacyDialog::class.java.name) as DialogFragment
        val dialog = notice.dialog as CommonAlertDialog
        assertEquals("Agree", dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, joining.sdk.meetingService.meetingStatus)
    }
}
