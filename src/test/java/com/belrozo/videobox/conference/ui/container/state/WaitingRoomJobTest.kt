package com.belrozo.videobox.conference.ui.container.state

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper

/**
 * The waiting room on the meeting screen: when the meeting's server says the host moved this user
 * into the waiting room, the on-hold screen shows over the meeting, and goes when the user is let in.
 */
@RunWith(RobolectricTestRunner::class)
class WaitingRoomJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    @After
    fun leaveAndUninitialize() = joining.stop()

    private fun shown(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun theHostsHoldShowsTheWaitingRoomAndLettingInHidesIt() {
        val screen = joining.join().screen
        val root = screen.window.decorView
        val wait = "Please wait, the meeting host will let you in soon."

        ZoomMeetingSDKWaitingRoomHelper.getInstance().onMovedByHost(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(root, wait))

        ZoomMeetingSDKWaitingRoomHelper.getInstance().onMovedByHost(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(root, wait))
    }
}
