package com.belrozo.videobox.conference.ui

import androidx.compose.ui.platform.ComposeView
import android.view.View
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.belrozo.videobox.conference.ui.tip.ZmComposeTipCompat
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.videomeetings.R

/**
 * The meeting screen's tips layer: a tip that a part of the screen sends (ON_SHOW_MEETING_TIP)
 * shows over the meeting, and goes when the part takes it down (ON_DISMISS_MEETING_TIP).
 */
@RunWith(RobolectricTestRunner::class)
class MeetingTipJobTest {
    private val joining = AppJoin()
    private val tips get() = MeetingManager.instance.diContainer.layoutContainer.meetingTipPageController

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        // The tip page's controller lives as long as the process: its tips go with the screen.
        ZmComposeTipCompat().postHideEvent()
        joining.waitFor(5) { tips.bottomTipsFlow.value.isEmpty() }
        joining.stop()
    }

    @Test
    fun talkingWhileMutedShowsATipThatUnmutingTakesDown() {
        val screen = joining.join().screen
        assertTrue(screen.findViewById<ComposeView>(R.id.tip_layer_for_compose)!!.isShown)
        val text = screen.getString(R.string.zm_meeting_talk_detection_when_muted_769455)
        val shown = { tips.bottomTipsFlow.value.any { it.message == text } }

        // The engine tells that the muted user is talking (device status 1, value 9), as the start command's `talkmuted` step.
        ZmConfDefaultCallback.getInstance().onDeviceStatusChanged(1, 9)
        assertTrue(joining.waitFor(5) { shown() })

        // The user unmutes with the toolbar's audio button: the tip goes before its own 4 s are up.
        screen.findViewById<View>(R.id.btnAudio)!!.performClick()
        assertTrue(joining.waitFor(10) { !shown() })
    }
}
