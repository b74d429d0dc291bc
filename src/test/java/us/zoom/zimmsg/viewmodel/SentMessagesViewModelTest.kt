package us.zoom.zimmsg.viewmodel

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.viewmodel.model.MessageInfoBySender
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.ApiRequestState

/** The Sent page's data: only my messages, newest first, and the next page holds the older ones. */
@RunWith(RobolectricTestRunner::class)
class SentMessagesViewModelTest {

    /** The stand-in's sessions outlive the test (one JVM for all tests): the messages added here go again. */
    @After
    fun removeMessages() {
        MessengerModule.getInstance().zoomMessenger!!.getSessionById("bo@local")?.run {
            for (i in 0 until 25) deleteMessage("m$i")
            deleteMessage("theirs")
        }
    }

    @Test
    fun pagesListMyMessagesNewestFirst() {
        val messenger = MessengerModule.getInstance().zoomMessenger!!
        val me = messenger.myself.jid
        // The engine stand-in outlives each test (one JVM): start from no message, as other tests send some.
        for (id in messenger.chatSessionIds) messenger.getSessionById(id)?.let { s ->
            while (s.messageCount > 0 && s.deleteMessage(s.getMessageAt(0).messageID)) continue
        }
        messenger.addBuddy(ZoomBuddy("bo@local", "Bo Chen"))
        val session = messenger.getSessionById("bo@local")!!
        val now = System.currentTimeMillis() - 100_000
        for (i in 0 until 25) session.addMessage(ZoomMessage("m$i", me, "note $i", now + i * 1000), true)
        session.addMessage(ZoomMessage("theirs", "bo@local", "hi", now + 50_000), false)
        val model = SentMessagesViewModel()
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }

        val first = page(model) { model.refresh(owner) }
        assertEquals((24 downTo 5).map { "m$it" } to true, first.first.map { it.messageID } to first.second)
        val next = page(model) { model.loadMore(owner) }
        assertEquals((4 downTo 0).map { "m$it" } to false, next.first.map { it.messageID } to next.second)
        assertEquals(true, model.noMoreMessageLiveData.value)
    }

    private fun page(model: SentMessagesViewModel, ask: () -> Unit) = runBlocking {
        var result: ApiRequestState.Success<*>? = null
        val job = launch(Dispatchers.Unconfined) {
            result = model.requestFlow.first { it is ApiRequestState.Success } as ApiRequestState.Success<*>
        }
        ask()
        shadowOf(Looper.getMainLooper()).idle()
        job.join()
        @Suppress("UNCHECKED_CAST")
        result!!.data as Pair<List<MessageInfoBySender>, Boolean>
    }
}
