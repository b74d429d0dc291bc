package us.zoom.zimmsg.chats

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.openChat
import com.belrozo.videobox.ptapp.ZmPTApp
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.pelteza.app.find
import com.pelteza.app.screen
import com.pelteza.app.texts
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.videomeetings.R
import us.zoom.zimmsg.fragment.IMContentFileViewerFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomFile
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage

/** A chat's image message: a tap opens the file viewer, which shows the image. */
@RunWith(RobolectricTestRunner::class)
class ChatFileViewerJobTest {

    private val messenger = MessengerModule.getInstance().zoomMessenger!!

    /** The stand-in's sessions outlive the test (one JVM for all tests): the chat goes again. */
    @After
    fun removeChat() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
        messenger.deleteSession("fay@local")
    }

    @Test
    fun anImageMessageOpensItsViewer() {
        val photo = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        messenger.addBuddy(ZoomBuddy("fay@local", "Fay Lin"))
        val message = ZoomMessage("file1", "fay@local", "", System.currentTimeMillis() - 1000)
        message.addFileInfo(ZoomMessage.FileInfo("photo.png", photo.length()))
        messenger.getSessionById("fay@local")!!.addMessage(message, false)
        messenger.fileContentMgr!!.addFile(ZoomFile("web-photo1", "fay@local", "file1", "photo.png", "fay@local", photo.length(), 0L)
            .apply { localPath = photo.path })
        val chat = openChat("Fay Lin")
        val list = chat.screen().find(RecyclerView::class.java) { it.id == R.id.threadsRecyclerView }!!

        assertTrue(list.getChildAt(0).texts().any { it.endsWith("photo.png") })
        list.getChildAt(0).performClick()
        val viewer = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        viewer.screen()

        val page = viewer.supportFragmentManager.fragments.filterIsInstance<IMContentFileViewerFragment>().single().requireView()
        assertEquals("photo.png", page.findViewById<TextView>(R.id.txtTitle)!!.text.toString())
        val image = page.findViewById<SubsamplingScaleImageView>(R.id.imagePreviewView)!!
        assertEquals(View.VISIBLE, image.visibility)
        assertTrue(image.hasImage())
    }
}
