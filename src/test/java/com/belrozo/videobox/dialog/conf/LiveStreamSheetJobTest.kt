package com.belrozo.videobox.dialog.conf

import android.content.Intent
import android.os.Looper
import android.view.View
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.confapp.CustomizeInfo
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.dialog.customizedDisclaimer.ZmLiveStreamReminderWebViewDialog
import com.pelteza.app.AppJoin
import com.pelteza.app.shownWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKLiveStreamHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.videomeetings.R
import java.time.Duration

/**
 * The meeting's host, on another device, streams the meeting live: the status strip shows the live
 * indicator, whose tap opens the live stream sheet with the stream; a participant opens the stream's
 * page from there, a host stops it there (the sheet then closes).
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamSheetJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() {
        ConfInstMgr.getInstance().defaultConfStatus?.stopLiveStream(0)
        ConfMultiInstStorageManagerForJava.getSharedStorage().isLiveStreamLabelStartedByMySelf = false
        joining.stop()
    }

    /** The meeting goes live (on a channel unless told); the live indicator's tap opens the sheet, returned with its page. */
    private fun openTheSheet(screen: ZmConfActivity, goLive: () -> Unit = {
        ZoomMeetingSDKLiveStreamHelper.getInstance().onLiveStreamStarted("youtube", "Class channel", "https://live.example/class")
    }): View {
        goLive()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val indicator = screen.findViewById<View>(R.id.panelLiveStream)!!
        assertTrue(indicator.isShown)
        indicator.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<ZmNewLiveStreamBottomSheetDialog>().single()
        return sheet.dialog!!.window!!.decorView
    }

    @Test
    fun aParticipantOpensTheStreamsPageFromTheSheet() {
        val screen = joining.join().screen
        val page = openTheSheet(screen)

        assertFalse(page.findViewById<View>(R.id.btn_stop_livestream)!!.isShown)
        shownWithText(page, "Meeting is live on YouTube").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication())
        val opened = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://live.example/class", opened.dataString)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmNewLiveStreamBottomSheetDialog })
    }

    @Test
    fun aParticipantOpensACustomChannelsPageFromTheSheet() {
        val screen = joining.join().screen
        val page = openTheSheet(screen) {
            ZoomMeetingSDKLiveStreamHelper.getInstance().onLiveStreamStarted("custom", "Class channel", "https://live.example/custom")
        }

        shownWithText(page, "Meeting is live on a custom streaming service").single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(RuntimeEnvironment.getApplication())
        val opened = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("https://live.example/custom", opened.dataString)
    }

    /** The meeting's live stream reminder, with its title and text, comes three times: one reminder shows. */
    @Test
    fun aRepeatedLiveStreamReminderShowsOnce() {
        val screen = joining.join().screen
        val reminder = ConfViewModelProvider.getInstance().getConfViewModel(screen)!!.confLiveDataHolder
            .getMutableLiveData(ZmConfLiveDataType.LIVE_STREAM_REMINDER)
        val info = CustomizeInfo().apply { title = "This meeting is live"; description = "It is streamed to the class page." }
        repeat(3) {
            reminder.postValue(info)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, screen.supportFragmentManager.fragments.count { it is ZmLiveStreamReminderWebViewDialog })
    }

    @Test
    fun aHostStopsTheLiveStreamFromTheLiveIndicatorsSheet() {
        val screen = joining.join().screen
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        val page = openTheSheet(screen)

        assertEquals(1, shownWithText(page, "Meeting is live on YouTube").size)
        val stop = page.findViewById<View>(R.id.btn_stop_livestream)!!
        assertTrue(stop.isShown)
        stop.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(ConfInstMgr.getInstance().defaultConfStatus!!.isLiveOn)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.panelLiveStream)!!.visibility)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmNewLiveStreamBottomSheetDialog })
    }

    @Test
    fun aHostStopsAParticipantsOwnLiveStreamAndTheSheetCloses() {
        val screen = joining.join().screen
        ZoomMeetingSDKParticipantHelper.getInstance().onHostChanged(ZoomMeetingSDKMeetingHelper.getInstance().myUserId)
        val bob = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!
        val page = openTheSheet(screen) {
            // Bob's device sends his own live stream to the meeting.
            ConfInstMgr.getInstance().defaultConfInst.updateLocalLiveStreamInfo(bob.nodeId, ConfAppProtos.CmmLocalLiveStreamInfo.newBuilder()
                .setLiving(true).setBroadcastUrl("https://live.example/bob").setBroadcastName("Bob's channel").build())
        }

        assertEquals(1, shownWithText(page, "Bob").size)
        page.findViewById<View>(R.id.btn_stop_livestream)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(bob.isLocalLiveStreaming)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.panelLiveStream)!!.visibility)
        assertTrue(screen.supportFragmentManager.fragments.none { it is ZmNewLiveStreamBottomSheetDialog })
    }
}
