package us.zoom.zimmsg.teamchat.drafts

import android.os.Looper
import com.belrozo.videobox.ptapp.ZMsgProtos
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.draft.ZmDraftsRepositoryProvider
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.sharedspaces.SharedSpacesRepositoryFactory
import us.zoom.zimmsg.teamchat.drafts.viewmodel.IMDraftsViewModel
import us.zoom.zimmsg.teamchat.drafts.viewmodel.factory.IMDraftsViewModelFactory
import java.time.Duration

/** The drafts page's model lists the engine's drafts, newest first, and drops one the user deletes once the engine reports it. */
@RunWith(RobolectricTestRunner::class)
class IMDraftsViewModelTest {

    @Test
    fun draftsAreListedNewestFirstAndADeletedDraftGoes() {
        val inst = MessengerModule.getMessengerInst()
        val drafts = inst.zoomMessenger!!.draftMessageMgr
        drafts.storeMessageDraftSync(draft("vm-d1", "cara@local", "Older", 1000L), true)
        drafts.storeMessageDraftSync(draft("vm-d2", "dan@local", "Newer", 2000L), true)
        val provider = ZmDraftsRepositoryProvider.getDraftsRepositoryProvider(inst)
        val model = IMDraftsViewModelFactory(provider.draftsRepository, provider.deepLinkRepository,
            SharedSpacesRepositoryFactory.createRepository(inst)).create(IMDraftsViewModel::class.java)

        model.loadDraftsList()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("Newer", "Older"), model.getDrafts().value!!.filter { it.sessionId in mine }.map { it.text })

        model.requestToDelete("vm-d1", "cara@local", "")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(listOf("vm-d1"), model.getPendingDraftIds().value)
        assertEquals(listOf("vm-d2"), provider.draftsRepository.getDrafts(null)!!.filter { it.sessionId in mine }.map { it.draftId })
    }

    /** The sessions of this test's drafts (the engine stand-in may hold other tests' drafts). */
    private val mine = setOf("cara@local", "dan@local")

    private fun draft(id: String, sessionId: String, text: String, editedAt: Long) = ZMsgProtos.DraftItemInfo.newBuilder()
        .setDraftId(id).setSessionId(sessionId).setThreadId("").setDraft(text).setLastEditingTime(editedAt)
        .setActiveDraft(true).build()
}
