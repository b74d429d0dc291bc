package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.ui.closePhoneTab
import us.zoom.zphone.zpbx.ui.openPhoneTab

/** A voicemail's Share (its row's menu) opens the share page with the voicemail's caller; "Share with" opens the recipient picker. */
@RunWith(RobolectricTestRunner::class)
class PBXVoicemailForwardFragmentTest {
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()

    @After
    fun tearDown() {
        repository.deleteVoicemails(listOf("vm-9"), false)
        closePhoneTab()
    }

    @Test
    fun sharePageShowsCallerAndOpensPicker() {
        repository.addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-9").setDisplayName("Cara Diaz")
            .setNumber("5550111").setCanForward(true).setCreateTime(1_700_000_000L).build())
        val home = openPhoneTab()
        val cm = home.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        home.screen().findText("Voicemail")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val row = generateSequence(home.screen().findText("Cara Diaz")!!) { it.parent as? View }
            .first { it.findViewById<View>(R.id.showDialog) != null }
        row.findViewById<View>(R.id.showDialog)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("Share")!!.clickable().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val host = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.window.decorView.findText("Cara Diaz"))

        host.findViewById<View>(R.id.shareWithClickView)!!.performClick()
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PBXVoicemailForwardSelectFragment::class.java.name, picker.getStringExtra("fragmentClass"))
    }

    private fun View.clickable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
