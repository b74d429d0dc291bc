package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.TextView
import com.pelteza.app.screen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpbx.PhoneTabItem
import us.zoom.zphone.zpbx.voicemail.external.chat.PBXVoicemailChatCoverView

/** The home screen's phone tab: its voicemail page lists the voicemails left for the user, and a tap on one opens its cover with the caller and the transcript. */
@RunWith(RobolectricTestRunner::class)
class PhoneVoicemailJobTest {
    private val repository get() = CmmSIPModuleManager.instance.pbxModule!!.getRepositoryController()
    private var left = ""

    @After
    fun tearDown() {
        repository.deleteVoicemails(listOf(left), false)
        closePhoneTab()
    }

    @Test
    fun voicemailShowsItsTranscript() {
        val home = openPhoneTab()
        // As the start command's `voicemail` step leaves it, with the phone tab open.
        left = repository.receiveVoiceMail("Dana Reyes", "5550177", "Please call me back about the invoice.")
        home.screen().tap("Voicemail")
        home.screen().tap("Dana Reyes")

        // The voicemail's cover opens over the list with the caller and the transcript.
        val cover = home.findViewById<View>(R.id.voicemailCoverView)!!
        assertEquals(View.VISIBLE, cover.visibility)
        assertEquals("Dana Reyes", cover.findViewById<TextView>(R.id.tvBuddyName)!!.text.toString())
        assertEquals("Please call me back about the invoice.", cover.findViewById<TextView>(R.id.tvTranscription)!!.text.toString())
    }

    @Test
    fun voicemailSheetDeleteDeletesIt() {
        val home = openPhoneTab()
        left = repository.receiveVoiceMail("Dana Reyes", "5550177", "Please call me back about the invoice.")
        val voicemail = PhoneTabItem.fromProto(repository.getVoiceMailHistoryListByID(listOf(left))[0])
        PBXVoicemailChatCoverView.showVoicemailSheet(home, CallHistoryActionRequest(voicemail)) { }

        // The sheet's delete button deletes the voicemail: it leaves the list (or goes to the trash).
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete)!!.performClick()
        assertTrue(repository.getVoiceMailHistoryListByID(listOf(left)).all { it.isInTrash })
    }
}
