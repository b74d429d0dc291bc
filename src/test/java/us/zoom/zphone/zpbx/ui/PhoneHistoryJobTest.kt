package us.zoom.zphone.zpbx.ui

import android.widget.TextView
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.zphone.CallPeerData
import us.zoom.zphone.server.CmmSIPCallManager

/** The home screen's phone tab lists the calls the phone service made. */
@RunWith(RobolectricTestRunner::class)
class PhoneHistoryJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the placed call ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
        closePhoneTab()
    }

    @Test
    fun historyListsPlacedCall() {
        CmmSIPCallManager.getInstance().callPeer(CallPeerData().apply { setPhoneNumber("5550142") })

        val home = openPhoneTab()

        assertNotNull(home.screen().find(TextView::class.java) { it.text.toString() == "5550142" && it.isShown })
    }
}
