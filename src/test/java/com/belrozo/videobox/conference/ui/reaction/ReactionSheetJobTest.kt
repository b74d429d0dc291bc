package com.belrozo.videobox.conference.ui.reaction

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.internal.jni.helper.ZoomMeetingSDKEmojiHelper
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper
import us.zoom.sdk.IEmojiReactionControllerEvent
import us.zoom.sdk.MobileRTCEmojiFeedbackType
import us.zoom.sdk.SDKEmojiReactionType
import us.zoom.sdk.ZoomSDK
import us.zoom.videomeetings.R

/**
 * The toolbar's reactions sheet in a joined meeting: a reaction tapped there reaches the meeting,
 * and its hand button raises the hand; a reaction another participant sends rises over the video.
 */
@RunWith(RobolectricTestRunner::class)
class ReactionSheetJobTest {
    private val joining = AppJoin()
    private val sdk: ZoomSDK get() = joining.sdk

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun openSheet(screen: FragmentActivity): ZmScrollReactionActionSheet {
        screen.findViewById<View>(R.id.btnReactions)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.supportFragmentManager.fragments.filterIsInstance<ZmScrollReactionActionSheet>().single()
    }

    @Test
    fun aReactionAndTheRaisedHandFromTheSheetReachTheMeeting() {
        val screen = joining.join().screen
        val received = mutableListOf<Pair<Long, SDKEmojiReactionType>>()
        sdk.inMeetingService.emojiReactionController.setEvent(object : IEmojiReactionControllerEvent {
            override fun onEmojiReactionReceived(userId: Long, type: SDKEmojiReactionType) { received.add(userId to type) }
            override fun onEmojiReactionReceivedInWebinar(type: SDKEmojiReactionType) {}
            override fun onEmojiFeedbackCanceled(userId: Long) {}
            override fun onEmojiFeedbackReceived(userId: Long, type: MobileRTCEmojiFeedbackType) {}
        })

        val views = ArrayList<View>()
        openSheet(screen).requireView().findViewsWithText(views, "Clapping hands", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        views.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(sdk.inMeetingService.myUserID to SDKEmojiReactionType.Clap), received)

        views.clear()
        openSheet(screen).requireView().findViewsWithText(views, "Raise Hand", View.FIND_VIEWS_WITH_TEXT)
        views.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sdk.inMeetingService.run { getUserInfoById(myUserID).isRaisedHand })
    }

    @Test
    fun aReactionAnotherParticipantSendsShowsOnTheMeetingScreen() {
        val screen = joining.join().screen
        val bob = ZoomMeetingSDKParticipantHelper.getInstance().onUserJoined("Bob")!!
        shadowOf(Looper.getMainLooper()).idle()

        ZoomMeetingSDKEmojiHelper.getInstance().receiveEmojiReaction(bob.nodeId, 1, 1)

        // Looked at before the looper runs the float animation, which ends by hiding the item.
        val shown = ArrayList<View>()
        screen.findViewById<ZmFloatingReactionView>(R.id.floatingReactionView)!!
            .findViewsWithText(shown, "Bob", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.single().isShown)
    }
}
