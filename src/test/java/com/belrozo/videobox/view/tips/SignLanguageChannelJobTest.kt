package com.belrozo.videobox.view.tips

import android.os.Looper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.sdk.MobileRTCSDKError

/**
 * The embedding app takes this user out of the sign language channel (the SDK's
 * leaveSignLanguageChannel): the meeting screen's interpretation panels refresh, and with no
 * interpretation running in the meeting they show no "interpretation available" tip and keep the
 * sign interpreter tip for when interpretation starts.
 */
@RunWith(RobolectricTestRunner::class)
class SignLanguageChannelJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    private val signInterpretation get() = ConfInstMgr.getInstance().defaultConfInst.signInterpretationObj

    /** The engine stand-in's tip flag outlives the meeting (one JVM for all tests): it goes back to unset. */
    @After
    fun leaveAndUninitialize() {
        signInterpretation.isNeedShowInterpreterTip = false
        joining.stop()
    }

    @Test
    fun leavingTheChannelWithNoInterpretationRunningShowsNoInterpretationTip() {
        val screen = joining.join().screen
        val controller = joining.sdk.inMeetingService.inMeetingSignInterpretationController
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, controller.leaveSignLanguageChannel())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag(TipType.TIP_INTERPRETATION.name))
        assertTrue(signInterpretation.isNeedShowInterpreterTip)
    }

    /** The host lets this sign interpreter talk, then takes it back: the microphone tip shows, then goes and stays away. */
    @Test
    fun revokedLeaveToTalkTakesTheMicrophoneTipDown() {
        val screen = joining.join().screen
        val allowedToTalk = ConfViewModelProvider.getInstance().getConfViewModel(screen)!!.confLiveDataHolder
            .getMutableLiveData(ZmConfLiveDataType.ON_SIGN_LANGUAGE_INTERPRETER_ALLOWED_TO_TALK)
        allowedToTalk.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.supportFragmentManager.findFragmentByTag(TipType.TIP_MICROPHONE.name))
        allowedToTalk.value = false
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.supportFragmentManager.findFragmentByTag(TipType.TIP_MICROPHONE.name))
    }
}
