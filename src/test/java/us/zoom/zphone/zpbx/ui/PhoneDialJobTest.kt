package us.zoom.zphone.zpbx.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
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

/** The phone tab's keypad: a number keyed in and dialled starts a call that the phone service holds. */
@RunWith(RobolectricTestRunner::class)
class PhoneDialJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the dialled call ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
    }

    @Test
    fun dialledNumberStartsCall() {
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhonePBXTabFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        host.window.decorView.findText("Keypad")!!.performClick()

        val keypad = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = keypad.window.decorView
        "5550123".forEach { root.findText(it.toString())!!.performClick() }
        root.findText("Call")!!.performClick()

        assertEquals("5550123", CmmSIPCallManager.getInstance().currentCall.peerNumber)
        assertTrue(keypad.isFinishing)
        // The engine logs the call in the PBX module's call history.
        assertEquals("5550123", CallHistoryManager.getInstance().callHistoryList.first().displayPhoneNumber)
    }

    private fun View.findText(t: String): View? = when (this) {
        is EditText -> null
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
