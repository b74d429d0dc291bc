package com.belrozo.videobox.confapp.personalmeeting

import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.view.meetinglist.ZmStartVoiceRecorderBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.meeting.inperson.ZmOfflineMeetingActivity
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import java.util.Base64

/**
 * A voice recorder (in-person) meeting started from its start sheet: the engine starts the meeting,
 * its page opens on the in-person meeting module, which runs through the meeting's dependency, and
 * closing the page ends the meeting, whose leave's completion closes the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoiceRecorderMeetingJobTest {

    @Before
    fun authenticate() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val exp = System.currentTimeMillis() / 1000 + 3600
        val jwt = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            encoder.encodeToString("""{"sdkKey":"key","exp":$exp}""".toByteArray()) + "." +
            encoder.encodeToString("signature".toByteArray())
        ZmPTApp.getInstance().sdkApp.sdk_Auth(jwt)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun leave() {
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true)
        shadowOf(Looper.getMainLooper()).idle()
        ZmPersonalMeetingMgr.uninitialize()
        VideoBoxApplication.unInitializeForSDK()
        ZmPTApp.getInstance().commonApp.unInitializeForSDK()
    }

    @Test
    fun theStartSheetStartsTheMeetingWhosePageEndsIt() {
        val home = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        ZmStartVoiceRecorderBottomSheetFragment.show(home.supportFragmentManager)
        val sheet = home.supportFragmentManager.findFragmentByTag("ZmStartVoiceRecorderBottomSheetFragment")!!
        sheet.requireView().findViewById<View>(R.id.continueBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting)
        assertTrue(ZmPersonalMeetingMgr.getApi() is ZmPersonalMeetingDependencyImpl)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ZmOfflineMeetingActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(ZmOfflineMeetingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        page.requestClosePage(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ZoomMeetingSDKMeetingHelper.getInstance().isInMeeting)
        assertTrue(page.isFinishing)
    }
}
