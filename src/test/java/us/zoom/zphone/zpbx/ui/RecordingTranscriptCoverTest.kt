package us.zoom.zphone.zpbx.ui

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverTranscriptionView

/** The call history's transcription cover shows the transcript the recording service returns for the bound call. */
@RunWith(RobolectricTestRunner::class)
class RecordingTranscriptCoverTest {

    private fun line(speakerId: String, name: String, text: String, start: Long) =
        PhoneProtos.CmmRecordingTransTimelineProto.newBuilder()
            .setSpeakerId(speakerId).setSpeakerName(name).setText(text).setStartTime(start).build()

    private fun boundCover(): PhonePBXListCoverTranscriptionView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return PhonePBXListCoverTranscriptionView(activity).apply {
            bindCallHistory(CallHistoryActionRequest().apply { callId = "call-7" })
        }
    }

    @Test
    fun readyTranscriptListsItsLinesNamingEachSpeakerOnce() {
        val cover = boundCover()
        val transcript = PhoneProtos.CmmRecordingTranscript.newBuilder()
            .addTimelines(line("s1", "Ann", "Hello", 0))
            .addTimelines(line("s1", "Ann", "Are you there?", 2000))
            .addTimelines(line("s2", "Bob", "Yes", 5000))
            .build()

        CmmRecordingServiceSinkUI.getInstance().OnRequestRecordingTranscriptDone("req-1", 1, "call-7", transcript.toByteArray())

        assertEquals(View.VISIBLE, cover.findViewById<View>(R.id.panelRecordingTranscript)!!.visibility)
        val recycler = cover.findViewById<RecyclerView>(R.id.recordingTranscript)!!
        val adapter = recycler.adapter as TranscriptAdapter
        assertEquals(3, adapter.itemCount)
        val rows = (0 until 3).map { position ->
            adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, position) }.itemView
        }
        assertEquals("Ann", rows[0].findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.gp_avatar_name)!!.visibility)
        assertEquals("Bob", rows[2].findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        cover.release()
    }

    @Test
    fun transcriptTurnedOffByTheAdminSaysSoWithoutProgress() {
        val cover = boundCover()

        CmmRecordingServiceSinkUI.getInstance().OnRequestRecordingTranscriptDone("req-2", 6, "call-7", null)

        assertEquals(cover.context.getString(R.string.zm_recording_transcript_admin_disable_148094),
            cover.findViewById<TextView>(R.id.tvTranscriptLoading)!!.text.toString())
        assertEquals(View.GONE, cover.findViewById<ProgressBar>(R.id.pbTranscriptLoadingProgress)!!.visibility)
        cover.release()
    }

    @Test
    fun anotherCallsTranscriptResultLeavesTheCoverTranscribing() {
        val cover = boundCover()

        CmmRecordingServiceSinkUI.getInstance().OnRequestRecordingTranscriptDone("req-3", 6, "call-8", null)

        assertEquals(cover.context.getString(R.string.zm_sip_transcribe_processing_61402),
            cover.findViewById<TextView>(R.id.tvTranscriptLoading)!!.text.toString())
        cover.release()
    }
}
