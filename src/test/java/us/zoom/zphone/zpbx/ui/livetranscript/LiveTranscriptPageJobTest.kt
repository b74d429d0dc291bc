package us.zoom.zphone.zpbx.ui.livetranscript

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zphone.CallPeerData
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.LiveTranscriptManager
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI

/** The live transcript page of a call lists what the phone engine transcribes, and finds a typed word in it. */
@RunWith(RobolectricTestRunner::class)
class LiveTranscriptPageJobTest {

    @After
    fun tearDown() {
        CmmSIPCallManager.getInstance().run { currentCallId?.let { hangupCall(it, 0) } }
    }

    /** What the engine's live transcription sink tells its listeners. */
    private fun engineSays(event: (ILiveTranscriptionCallListenerUI.LiveTranscriptionListener) -> Unit) {
        ILiveTranscriptionCallListenerUI.getInstance().getMListenerList().getAll()
            .filterIsInstance<ILiveTranscriptionCallListenerUI.LiveTranscriptionListener>().forEach(event)
    }

    private fun sentence(text: String) =
        PhoneProtos.CmmLiveTranscriptionSentenceProto.newBuilder().setText(text).setTimestamp(1000).build()

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun pageListsTheCallsTranscriptAndCountsTheMatchesOfASearch() {
        CmmSIPCallManager.getInstance().callPeer(CallPeerData().apply { setPhoneNumber("5550142") })
        val callId = CmmSIPCallManager.getInstance().currentCallId!!
        LiveTranscriptManager.getInstance().startTranscript(callId)
        engineSays {
            it.OnLiveTranscriptionResult(callId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto.newBuilder().setAction(1).build())
        }

        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        PBXLiveTranscriptFragment.showInActivity(opener, callId)
        val page = Robolectric.buildActivity(PBXLiveTranscriptActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.findViewById<View>(R.id.fragment_container_view)!!
        engineSays { it.onReceivedLiveTranscriptionSentence(callId, 1, 0, sentence("Hello, can you hear me?")) }
        engineSays { it.onReceivedLiveTranscriptionSentence(callId, 1, 1, sentence("Yes, I can hear you")) }
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.findViewById<PBXLiveTranscriptRecyclerView>(R.id.rvTranscription)!!
        assertEquals(2, list.getData().size)

        page.findViewById<PBXLiveTranscriptSearchBar>(R.id.searchBar)!!.editText.setText("hear")
        // The search runs on a background thread and posts its count back to the page.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (findText(root, "1/2") != null) break
            Thread.sleep(20)
        }
        assertNotNull(findText(root, "1/2"))
    }

    @Test
    fun aSearchSentAgainWithTheSearchKeyCountsEachMatchOnce() {
        CmmSIPCallManager.getInstance().callPeer(CallPeerData().apply { setPhoneNumber("5550142") })
        val callId = CmmSIPCallManager.getInstance().currentCallId!!
        LiveTranscriptManager.getInstance().startTranscript(callId)
        engineSays {
            it.OnLiveTranscriptionResult(callId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto.newBuilder().setAction(1).build())
        }
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        PBXLiveTranscriptFragment.showInActivity(opener, callId)
        val page = Robolectric.buildActivity(PBXLiveTranscriptActivity::class.java, shadowOf(opener).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = page.findViewById<View>(R.id.fragment_container_view)!!
        // A long call: the search takes a while over its transcript.
        for (i in 0 until 3000) {
            engineSays { it.onReceivedLiveTranscriptionSentence(callId, 1, i, sentence("Can you hear me?")) }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The user types a word and then presses the keyboard's search key, so the same search runs again.
        val editText = page.findViewById<PBXLiveTranscriptSearchBar>(R.id.searchBar)!!.editText
        editText.setText("hear")
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (findText(root, "1/3000") != null) break
            Thread.sleep(20)
        }
        assertNotNull(findText(root, "1/3000"))
    }
}
