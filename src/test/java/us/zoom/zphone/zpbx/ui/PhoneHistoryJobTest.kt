package us.zoom.zphone.zpbx.ui

import android.os.Looper
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.find
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.CallPeerData
import us.zoom.zphone.server.CmmSIPCallManager
import java.time.Duration

/** The home screen's phone tab lists the calls the phone service made, and a call dialled while it is open joins the list. */
@RunWith(RobolectricTestRunner::class)
class PhoneHistoryJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the placed call ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
        CmmSIPCallManager.getInstance().callFragment.clear()
        closePhoneTab()
    }

    @Test
    fun historyListsPlacedCall() {
        CmmSIPCallManager.getInstance().callPeer(CallPeerData().apply { setPhoneNumber("5550142") })
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }

        val home = openPhoneTab()

        assertNotNull(home.screen().find(TextView::class.java) { it.text.toString() == "5550142" && it.isShown })

        home.screen().tap("Keypad")
        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        "5550123".forEach { keypad.screen().tap(it.toString()) }
        keypad.screen().tap("Call")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotNull(home.screen().find(TextView::class.java) { it.text.toString() == "5550123" && it.isShown })
    }
}
