package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpbx.CallHistoryManager

/** A call dialled on the phone tab's keypad shows the in-call screen, whose End button ends the call. */
@RunWith(RobolectricTestRunner::class)
class PhoneInCallJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): a call left over ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
        CmmSIPCallManager.getInstance().callFragment.clear()
        closePhoneTab()
    }

    @Test
    fun dialledCallShowsInCallScreenThatEndsIt() {
        val home = openPhoneTab()
        home.screen().tap("Keypad")
        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        "5550123".forEach { keypad.screen().tap(it.toString()) }
        keypad.screen().tap("Call")
        assertEquals("5550123", CmmSIPCallManager.getInstance().currentCall.peerNumber)
        assertTrue(keypad.isFinishing)
        // The engine logs the call in the PBX module's call history.
        assertEquals("5550123", CallHistoryManager.getInstance().callHistoryList.first().displayPhoneNumber)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(PBXInCallActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(PBXInCallActivity::class.java, started).setup().get()
        assertEquals("5550123", screen.requireViewById<TextView>(R.id.txtOneBuddyName).text.toString())
        assertEquals("Calling…", screen.requireViewById<TextView>(R.id.txtOneDialState).text.toString())

        screen.requireViewById<View>(R.id.btnEndCall).performClick()
        assertNull(CmmSIPCallManager.getInstance().currentCall)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun inCallPanelMutesSendsKeysAndHolds() {
        val home = openPhoneTab()
        home.screen().tap("Keypad")
        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        "5551".forEach { keypad.screen().tap(it.toString()) }
        keypad.screen().tap("Call")
        val screen = Robolectric.buildActivity(PBXInCallActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val manager = CmmSIPCallManager.getInstance()
        val callId = manager.currentCallId

        screen.screen().tap("Mute")
        assertTrue(manager.isCallMuted)
        screen.screen().tap("Unmute")
        assertFalse(manager.isCallMuted)

        screen.screen().tap("Keypad")
        screen.screen().tap("1")
        assertEquals("1", manager.getDTMFSent(callId))
        assertEquals("1", screen.requireViewById<TextView>(R.id.txtOneBuddyName).text.toString())
        screen.screen().tap("Hide keypad")

        // A call still being placed is not held; once the engine reports it connected, it is.
        screen.screen().tap("Hold")
        assertFalse(manager.isCallOnHold(callId))
        ICallServiceListenerUI.instance.OnCallStatusUpdate(callId, 12)
        screen.screen().tap("Hold")
        assertTrue(manager.isCallOnHold(callId))
        assertEquals("On hold", screen.requireViewById<TextView>(R.id.txtOneDialState).text.toString())
        screen.screen().tap("Hold")
        assertEquals("Connected", screen.requireViewById<TextView>(R.id.txtOneDialState).text.toString())
    }
}
