package us.zoom.zphone.zpbx.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.CallPeerData
import us.zoom.zphone.server.CmmSIPCallManager

/** The phone tab's call history lists the calls the phone service made. */
@RunWith(RobolectricTestRunner::class)
class PhoneHistoryJobTest {

    /** The engine stand-in outlives the test (one JVM for all tests): the placed call ends. */
    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
    }

    @Test
    fun historyListsPlacedCall() {
        CmmSIPCallManager.getInstance().callPeer(CallPeerData().apply { setPhoneNumber("5550142") })

        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhonePBXTabFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(host.window.decorView.findText("5550142"))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
