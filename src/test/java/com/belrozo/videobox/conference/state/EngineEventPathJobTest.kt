package com.belrozo.videobox.conference.state

import android.os.Looper
import android.view.View
import com.belrozo.videobox.conference.model.data.UserListEvent
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R

/**
 * The engine's user events on their way to the meeting screen: an audio change that the engine
 * reports after the toolbar's audio tap reaches the screen's stream of that user command, which
 * the toolbar observes.
 */
@RunWith(RobolectricTestRunner::class)
class EngineEventPathJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    @Test
    fun theEnginesAudioStatusReachesTheMeetingScreensObserver() {
        val screen = joining.join().screen
        val audioStatus = ConfViewModelProvider.getInstance().getConfViewModel(screen)!!
            .confLiveDataHolder.getUserCmdLiveData(11)
        assertTrue(audioStatus.hasActiveObservers())

        screen.findViewById<View>(R.id.btnAudio)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val event = audioStatus.value as UserListEvent
        assertEquals(listOf(joining.sdk.inMeetingService.myUserID), event.userIds)
    }
}
