package us.zoom.zphone.zpbx.ui

import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager

/** The home screen's phone tab: a number keyed in on its keypad and dialled starts a call that the phone service holds. */
@RunWith(RobolectricTestRunner::class)
class PhoneDialJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the dialled call ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
        closePhoneTab()
    }

    @Test
    fun dialledNumberStartsCall() {
        val home = openPhoneTab()
        home.screen().tap("Keypad")

        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        "5550123".forEach { keypad.screen().tap(it.toString()) }
        keypad.screen().tap("Call")

        assertEquals("5550123", CmmSIPCallManager.getInstance().currentCall.peerNumber)
        assertTrue(keypad.isFinishing)
        // The engine logs the call in the PBX module's call history.
        assertEquals("5550123", CallHistoryManager.getInstance().callHistoryList.first().displayPhoneNumber)
    }
}
