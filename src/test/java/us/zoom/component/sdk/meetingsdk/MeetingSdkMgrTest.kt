package us.zoom.component.sdk.meetingsdk

import com.belrozo.videobox.confapp.ConfAppProtos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.component.sdk.meetingsdk.api.impl.meeting.MeetingApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.sink.meeting.ZmMeetingUISink

/**
 * The meeting SDK layer between the engine and the business line: engine events reach the
 * observers registered on the manager's container, and the engine's join question reaches the
 * implementation injected through it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeetingSdkMgrTest {

    @Test
    fun engineEventReachesTheContainersObservers() {
        val received = mutableListOf<ConfInstInfo>()
        val observer = object : MeetingEventSink {
            override fun notifyCallTimeout(confInstInfo: ConfInstInfo) {
                received += confInstInfo
            }
        }
        val observable = MeetingSdkMgr.INSTANCE.container.meetingEventObservable
        observable.observe(observer)
        try {
            val info = ConfAppProtos.ZmConfInstInfoProto.newBuilder().setConfInstType(5).setRoomID(3).build()
            ZmMeetingUISink.INSTANCE.NotifyCallTimeout(info.toByteArray())
            // Instance info that does not decode drops the event.
            ZmMeetingUISink.INSTANCE.NotifyCallTimeout(byteArrayOf(0x7f))
        } finally {
            observable.unobserve(observer)
        }
        assertEquals(1, received.size)
        assertEquals(5, received[0].confInstType)
        assertEquals(3, received[0].roomID)
    }

    @Test
    fun joinConfirmationIsAnsweredByTheInjectedBusinessLine() {
        val injector = MeetingSdkMgr.INSTANCE.uiContainer.bizInjector
        assertFalse(ZmMeetingUISink.INSTANCE.NeedAddtionalUserConfirmWhenJoinMeeting())
        injector.inject(object : MeetingApi {
            override fun needsConfirm() = true
        })
        try {
            assertTrue(ZmMeetingUISink.INSTANCE.NeedAddtionalUserConfirmWhenJoinMeeting())
        } finally {
            injector.uninject()
        }
        assertFalse(ZmMeetingUISink.INSTANCE.NeedAddtionalUserConfirmWhenJoinMeeting())
    }
}
