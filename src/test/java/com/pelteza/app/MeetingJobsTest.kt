package com.pelteza.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import us.zoom.videomeetings.R as ZmR
import java.lang.reflect.Proxy

/**
 * The meeting's jobs from the app's join: muting and unmuting the local audio and video with the
 * meeting screen's bottom toolbar, and leaving back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingJobsTest {
    private val joining = AppJoin()
    private val sdk: ZoomSDK get() = joining.sdk

    /** The in-meeting events a listener registered on the SDK hears, as method name and arguments. */
    private val heard = mutableListOf<Pair<String, List<Any?>>>()
    private val listener = Proxy.newProxyInstance(
        InMeetingServiceListener::class.java.classLoader, arrayOf(InMeetingServiceListener::class.java)
    ) { _, method, args ->
        if (method.declaringClass == Any::class.java) return@newProxyInstance if (method.name == "equals") false else 0
        heard.add(method.name to (args?.toList() ?: emptyList()))
        null
    } as InMeetingServiceListener

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        if (sdk.isInitialized) sdk.inMeetingService?.removeListener(listener)
        joining.stop()
    }

    private fun waitFor(steps: Int, condition: () -> Boolean) = joining.waitFor(steps, condition)

    private fun join() = joining.join().also { sdk.inMeetingService.addListener(listener) }

    private fun myAudioMuted() = sdk.inMeetingService.run { getUserInfoById(myUserID).audioStatus.isMuted }

    /** Taps a button of the meeting screen's bottom toolbar and lets the main looper run. */
    private fun tap(joined: AppJoin.Joined, id: Int) {
        joined.screen.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun label(joined: AppJoin.Joined, id: Int) = joined.screen.findViewById<TextView>(id)!!.text.toString()

    private fun heardMine(event: String): List<Any?> {
        val mine = sdk.inMeetingService.myUserID
        assertTrue(waitFor(10) { heard.any { it.first == event && it.second[0] == mine } })
        return heard.last { it.first == event && it.second[0] == mine }.second.also { heard.clear() }
    }

    @Test
    fun theToolbarsAudioButtonUnmutesAndMutesTheLocalAudio() {
        val joined = join()
        // The app mutes the microphone on entry.
        assertTrue(myAudioMuted())
        tap(joined, ZmR.id.btnAudio)
        assertFalse(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_UnMuted, heardMine("onUserAudioStatusChanged")[1])
        assertEquals("Mute", label(joined, ZmR.id.btnAudio))
        tap(joined, ZmR.id.btnAudio)
        assertTrue(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_Muted, heardMine("onUserAudioStatusChanged")[1])
        assertEquals("Unmute", label(joined, ZmR.id.btnAudio))
    }

    @Test
    fun theToolbarsVideoButtonStartsAndStopsTheLocalVideo() {
        val joined = join()
        val video = sdk.inMeetingService.inMeetingVideoController
        // The app stops the camera on entry.
        assertTrue(video.isMyVideoMuted)
        tap(joined, ZmR.id.btnVideo)
        assertFalse(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_ON, heardMine("onUserVideoStatusChanged")[1])
        assertEquals("Stop Video", label(joined, ZmR.id.btnVideo))
        tap(joined, ZmR.id.btnVideo)
        assertTrue(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_OFF, heardMine("onUserVideoStatusChanged")[1])
        assertEquals("Start Video", label(joined, ZmR.id.btnVideo))
    }

    @Test
    fun leaveClosesTheMeetingScreenAndReturnsToTheDashboard() {
        val joined = join()
        // Back on the meeting activity leaves the meeting; the ended status (before its 3 s
        // fallback) closes the meeting screen and the meeting activity.
        joined.meeting.onBackPressed()
        assertTrue(waitFor(25) { joined.meeting.isFinishing })
        assertTrue(joined.screen.isFinishing)
        assertTrue(sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_IDLE
            || sdk.meetingService.meetingStatus == MeetingStatus.MEETING_STATUS_ENDED)
        assertFalse(joined.dashboard.isFinishing)
    }
}
