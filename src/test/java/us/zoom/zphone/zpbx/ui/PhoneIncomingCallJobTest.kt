package us.zoom.zphone.zpbx.ui

import android.os.Looper
import android.widget.TextView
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
import us.zoom.zphone.zpbx.CallHistoryManager

/**
 * A call that comes in rings on the incoming call page: Accept connects it and the in-call screen opens on it,
 * Decline ends it and the page closes; the call history lists it either way.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneIncomingCallJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): a call left over ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
        CmmSIPCallManager.getInstance().callFragment.clear()
        closePhoneTab()
    }

    /** The call that rings: the page the phone service opened for it. */
    private fun ringingPage(number: String, name: String): SipIncomeActivity {
        val home = openPhoneTab()
        val callId = CmmSIPCallManager.getInstance().receiveCall(number, name)!!
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SipIncomeActivity::class.java.name, started.component!!.className)
        assertEquals(callId, started.getStringExtra(SipIncomeActivity.ARG_CALL_ID))
        val page = Robolectric.buildActivity(SipIncomeActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(name, page.requireViewById<TextView>(R.id.tvBuddyName).text.toString())
        assertEquals(number, page.requireViewById<TextView>(R.id.to_line_number).text.toString())
        return page
    }

    @Test
    fun answeredCallShowsInCallScreen() {
        val page = ringingPage("+14085550111", "Bo Chen")

        page.screen().tap("Accept")
        val call = CmmSIPCallManager.getInstance().currentCall
        assertEquals("+14085550111", call.peerNumber)
        assertTrue(call.isActive)
        assertTrue(page.isFinishing)

        val started = shadowOf(page).nextStartedActivity
        assertEquals(PBXInCallActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(PBXInCallActivity::class.java, started).setup().get()
        assertEquals("Bo Chen", screen.requireViewById<TextView>(R.id.txtOneBuddyName).text.toString())
        assertEquals("Connected", screen.requireViewById<TextView>(R.id.txtOneDialState).text.toString())
        assertTrue(CallHistoryManager.getInstance().callHistoryList.first().isInBound)
    }

    @Test
    fun declinedCallEndsAndPageCloses() {
        val page = ringingPage("+14085550122", "Mia Ford")

        page.screen().tap("Decline")
        assertNull(CmmSIPCallManager.getInstance().currentCall)
        assertTrue(page.isFinishing)
        assertFalse(CmmSIPCallManager.getInstance().isCallRinging)
        CallHistoryManager.getInstance().callHistoryList.first().let {
            assertEquals("Mia Ford", it.displayName)
            assertTrue(it.isInBound)
        }
    }
}
