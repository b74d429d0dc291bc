package us.zoom.zphone.zpbx.ui

import android.app.AlertDialog
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import us.zoom.zphone.zpbx.CmmSIPModuleManager

/** The home screen's phone tab: its voicemail page lists the voicemails left for the user, and a tap on one shows its transcript. */
@RunWith(RobolectricTestRunner::class)
class PhoneVoicemailJobTest {
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()

    @After
    fun tearDown() {
        repository.deleteVoicemails(listOf("vm-job"), false)
        closePhoneTab()
    }

    @Test
    fun voicemailShowsItsTranscript() {
        repository.addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId("vm-job")
            .setDisplayName("Dana Reyes").setNumber("5550177").setCreateTime(1_700_000_000L)
            .setTranscriptionText("Please call me back about the invoice.")
            .addMediaFiles(PhoneProtos.CmmSIPMediaFileItemProto.newBuilder().setId("vm-job-audio").setFileDuration(12))
            .build())
        val home = openPhoneTab()
        home.screen().tap("Voicemail")
        home.screen().tap("Dana Reyes")

        val detail = ShadowDialog.getLatestDialog() as AlertDialog
        val message = detail.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("Please call me back about the invoice."))
    }
}
