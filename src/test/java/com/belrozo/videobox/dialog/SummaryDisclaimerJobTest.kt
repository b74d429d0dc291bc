package com.belrozo.videobox.dialog

import android.content.DialogInterface
import android.os.Looper
import us.zoom.uicommon.dialog.CommonAlertDialog
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The meeting summary's disclaimer on the meeting screen: asked for when a summary starts, the screen's dialog
 * proxy shows it; it tells the user the meeting is summarized, and "Got it" records the user's consent with the engine.
 */
@RunWith(RobolectricTestRunner::class)
class SummaryDisclaimerJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun gotItOnTheSummaryDisclaimerAgreesToTheSummary() {
        val screen = joining.join().screen
        val confInst = ConfInstMgr.getInstance().defaultConfInst
        assertFalse(confInst.isSmartSummaryDisclaimerAgreed)

        // The status strip's request when a summary starts, which the screen's dialog proxy (MainUIProxy's) shows.
        ConfViewModelProvider.getInstance().getConfViewModel(screen)!!.confLiveDataHolder
            .getMutableLiveData(ZmConfLiveDataType.SHOW_SUMMARY_DISCLAIMER).postValue(true)
        shadowOf(Looper.getMainLooper()).idle()
        val disclaimer = screen.supportFragmentManager.fragments.filterIsInstance<ZmSummaryDisclaimerDialog>().single()
        val dialog = disclaimer.dialog as CommonAlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(confInst.isSmartSummaryDisclaimerAgreed)
    }
}
