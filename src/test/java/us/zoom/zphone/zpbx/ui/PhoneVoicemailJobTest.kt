package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPModuleManager

/** The home screen's phone tab: its voicemail page lists the voicemails left for the user, and a tap on one opens its cover with the caller and the transcript. */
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

        // The voicemail's cover opens over the list with the caller and the transcript.
        val cover = home.findViewById<View>(R.id.voicemailCoverView)!!
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals("Dana Reyes", cover.findViewById<TextView>(R.id.tvBuddyName)!!.text.toString())
        assertEquals("Please call me back about the invoice.", cover.findViewById<TextView>(R.id.tvTranscription)!!.text.toString())
    }
}
