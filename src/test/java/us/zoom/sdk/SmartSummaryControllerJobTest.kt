package us.zoom.sdk

import android.os.Looper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper

/**
 * The SDK's smart summary controller in a meeting joined from the app: a participant may not start the summary; the
 * host starts it, the controller's listeners hear it, and the meeting screen reads it as running.
 */
@RunWith(RobolectricTestRunner::class)
class SmartSummaryControllerJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun onlyTheHostStartsTheSummaryAndListenersHearIt() {
        joining.join()
        val summary = joining.sdk.inMeetingService.inMeetingSmartSummaryController
        val heard = mutableListOf<Boolean>()
        summary.addListener(object : InMeetingSmartSummaryController.InMeetingSmartSummaryListener {
            override fun onSmartSummaryStartReqResponse(accepted: Boolean, requestValid: Boolean) {}

            override fun onSmartSummaryStatusChange(started: Boolean) {
                heard += started
            }

            override fun onSmartSummaryPrivilegeRequested(requestId: Long, handler: InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler) {}
        })
        assertEquals(MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE, summary.startSmartSummary())

        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, summary.startSmartSummary())
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(summary.isSmartSummaryStarted)
        assertTrue(ConfHelper2.isSummaryStarted())
        assertEquals(listOf(true), heard)
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, summary.stopSmartSummary())
        assertFalse(ConfHelper2.isSummaryStarted())
    }
}
