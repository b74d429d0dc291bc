package com.belrozo.videobox.dialog

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import us.zoom.uicommon.dialog.CommonAlertDialog
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.bottomsheet.ZmSummaryBottomSheetDialog
import com.pelteza.app.AppJoin
import com.pelteza.app.withText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import us.zoom.aicplus.base.viewmodel.ViewModelRegistry
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R

/**
 * The meeting summary's disclaimer on the meeting screen: the host starts the summary from the summary sheet, the
 * engine reports it running, and the status strip asks for the disclaimer, which the screen's dialog proxy shows;
 * "Got it" records the user's consent with the engine, and the host's "Stop summary" stops it.
 */
@RunWith(RobolectricTestRunner::class)
class SummaryDisclaimerJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    /** The host starts the summary from the summary sheet; the disclaimer that the screen then shows. */
    private fun startTheSummaryAsHost(joined: AppJoin.Joined = joining.join()): CommonAlertDialog {
        val screen = joined.screen
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        ZmSummaryBottomSheetDialog.show(screen.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmSummaryBottomSheetDialog>().single()
        withText(sheet.requireView(), "Start summary").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val disclaimer = screen.supportFragmentManager.fragments.filterIsInstance<ZmSummaryDisclaimerDialog>().single()
        val dialog = disclaimer.dialog as CommonAlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun startingTheSummaryShowsItsDisclaimerAndGotItAgrees() {
        val joined = joining.join()
        val dialog = startTheSummaryAsHost(joined)
        // The status strip's AI companion icon shows while the summary runs.
        assertEquals(View.VISIBLE, joined.screen.findViewById<View>(R.id.showMeetingAIImg)!!.visibility)
        val confInst = ConfInstMgr.getInstance().defaultConfInst
        assertFalse(confInst.isSmartSummaryDisclaimerAgreed)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(confInst.isSmartSummaryDisclaimerAgreed)
    }

    /** The host may stop the summary from its disclaimer instead: the engine's summary stops. */
    @Test
    fun theHostsStopSummaryOnTheDisclaimerStopsIt() {
        val dialog = startTheSummaryAsHost()
        assertTrue(ConfHelper2.isSummaryStarted())
        val stop = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)!!
        assertEquals("Stop summary", stop.text.toString())
        stop.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ConfHelper2.isSummaryStarted())
        assertFalse(dialog.isShowing)
    }

    /** The host ends the meeting while the disclaimer shows: the next join still reaches the meeting. */
    @Test
    fun aMeetingEndedWhileTheDisclaimerShowsLetsTheNextJoinIn() {
        val first = joining.join()
        startTheSummaryAsHost(first)
        ZoomMeetingSDKMeetingHelper.getInstance().onEndedByHost()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        first.screenController.pause().stop().destroy()

        joining.join()
    }

    /** The AI companion's query setting changes: the meeting screen refreshes the query status, which the summary's observers don't hear. */
    @Test
    fun aQuerySettingChangeRefreshesTheQueryStatusOnly() {
        val screen = joining.join().screen
        val model = ViewModelRegistry.getInstance().getViewModel(screen, AicPlusReceiveConfViewModel::class.java)
        val heard = mutableListOf<String>()
        model.meetingStatusQueryLiveData.observe(screen) { heard += "query" }
        model.meetingStatusSummaryLiveData.observe(screen) { heard += "summary" }
        model.meetingStatusQuerySettingChange()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("query"), heard)
    }
}
