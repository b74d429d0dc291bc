package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPModuleManager

/** The voicemail share page shows the voicemail's caller, and "Share with" opens the recipient picker. */
@RunWith(RobolectricTestRunner::class)
class PBXVoicemailForwardFragmentTest {
    @Test
    fun sharePageShowsCallerAndOpensPicker() {
        CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController().addVoiceMail(
            PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-9").setDisplayName("Cara Diaz")
                .setNumber("5550111").setCreateTime(1_700_000_000L).build())
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXVoicemailForwardFragment::class.java.name)
            .putExtra("fragmentArguments", Bundle().apply { putString("arg_voicemail_id", "vm-9") })
        val host = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(host.window.decorView.findText("Cara Diaz"))

        host.findViewById<View>(R.id.shareWithClickView)!!.performClick()
        val picker = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(PBXVoicemailForwardSelectFragment::class.java.name, picker.getStringExtra("fragmentClass"))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
