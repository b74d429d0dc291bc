package us.zoom.zphone.zpbx.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.zphone.zpbx.CmmSIPModuleManager

/** The phone tab's voicemail page lists the voicemails left for the user, and a tap on one shows its transcript. */
@RunWith(RobolectricTestRunner::class)
class PhoneVoicemailJobTest {
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()

    @After
    fun tearDown() {
        repository.deleteVoicemails(listOf("vm-job"), false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun voicemailShowsItsTranscript() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        repository.addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-job")
            .setDisplayName("Dana Reyes").setNumber("5550177").setCreateTime(1_700_000_000L)
            .setTranscriptionText("Please call me back about the invoice.")
            .addMediaFiles(PhoneProtos.CmmSIPMediaFileItemProto.newBuilder().setId("vm-job-audio").setFileDuration(12))
            .build())
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PhonePBXTabFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val host = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        host.window.decorView.findText("Voicemail")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val row = host.window.decorView.findText("Dana Reyes")!!
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        val message = detail.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Please call me back about the invoice."))
    }

    private fun View.findText(t: String): View? = when (this) {
        is TextView -> if (text.toString() == t) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(t) }
        else -> null
    }
}
