package com.belrozo.videobox.conference.ui.container.control.dynamic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.jni.ZmConfDefaultCallback
import com.pelteza.app.AppJoin
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.captions.LTTMultiInstHelper

/**
 * Captions on the meeting screen: once this user shows captions, a caption the engine sends shows in
 * the control layer's caption panel, and goes away a while after the last one.
 */
@RunWith(RobolectricTestRunner::class)
class CaptionsJobTest {
    private val joining = AppJoin()

    @Before
    fun startBackend() = joining.start()

    /** The caption choice lives in the process's shared storage: it goes back to unset for the next meeting. */
    @After
    fun leaveAndUninitialize() {
        LTTMultiInstHelper.resetShowCaptionType()
        joining.stop()
    }

    private fun shown(view: View, text: String): Boolean = when {
        !view.isShown -> false
        view is TextView && view.text.toString() == text -> true
        view is ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aCaptionTheEngineSendsShowsOnTheMeetingScreen() {
        val screen = joining.join().screen
        val root = screen.window.decorView
        LTTMultiInstHelper.enableTextSubscription(true)
        val caption = ConfAppProtos.CCMessage.newBuilder().setContent("Welcome to the morning class").setLanguage(400).build()

        ZmConfDefaultCallback.getInstance().onRealtimeClosedCaptionMessageReceived(caption.toByteArray())

        assertTrue(joining.waitFor(10) { shown(root, "Welcome to the morning class") })
        assertTrue(joining.waitFor(80) { !shown(root, "Welcome to the morning class") })
        assertNull(screen.findViewById<View>(us.zoom.videomeetings.R.id.dynamicCaptionsContainer))
    }
}
