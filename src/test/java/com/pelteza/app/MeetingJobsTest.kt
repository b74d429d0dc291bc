package com.pelteza.app

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.MobileRTCSDKError
import us.zoom.sdk.ZoomSDK
import java.lang.reflect.Proxy

/**
 * The meeting's jobs from the app's join: muting and unmuting the local audio and video through
 * the SDK's in-meeting controllers, and leaving back to the app.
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

    private fun heardMine(event: String): List<Any?> {
        val mine = sdk.inMeetingService.myUserID
        assertTrue(waitFor(10) { heard.any { it.first == event && it.second[0] == mine } })
        return heard.last { it.first == event && it.second[0] == mine }.second.also { heard.clear() }
    }

    @Test
    fun theLocalAudioMutesAndUnmutes() {
        join()
        val audio = sdk.inMeetingService.inMeetingAudioController
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, audio.muteMyAudio(false))
        assertFalse(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_UnMuted, heardMine("onUserAudioStatusChanged")[1])
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, audio.muteMyAudio(true))
        assertTrue(myAudioMuted())
        assertEquals(InMeetingServiceListener.AudioStatus.Audio_Muted, heardMine("onUserAudioStatusChanged")[1])
    }

    @Test
    fun theLocalVideoMutesAndUnmutes() {
        join()
        val video = sdk.inMeetingService.inMeetingVideoController
        assertTrue(video.canUnmuteMyVideo())
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, video.muteMyVideo(false))
        assertFalse(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_ON, heardMine("onUserVideoStatusChanged")[1])
        assertEquals(MobileRTCSDKError.SDKERR_SUCCESS, video.muteMyVideo(true))
        assertTrue(video.isMyVideoMuted)
        assertEquals(InMeetingServiceListener.VideoStatus.Video_OFF, heardMine("onUserVideoStatusChanged")[1])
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
