package us.zoom.notes

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.ZmPTApp
import com.pelteza.app.find
import com.pelteza.app.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.ZmNavigationViewModel
import us.zoom.notes.ui.ZoomNotesPtFragment
import us.zoom.prism.navigationbar.ZMPrismNavigationBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R

/** The account has notes on: the Notes tab (in the More sheet) opens the notes page, which says it holds no notes. */
@RunWith(RobolectricTestRunner::class)
class NotesTabJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun theNotesTabOpensTheNotesPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(true)
        val opener = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        IMActivity.show(opener, false)
        val home = Robolectric.buildActivity(IMActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        home.screen()
        home.findViewById<ZMPrismNavigationBar>(R.id.navigationTabs)!!.navigationItems.last().viewReference!!.get()!!.performClick()
        home.screen()

        val tab = home.findViewById<View>(R.id.moreSheetContainer)!!.find(TextView::class.java) { it.text.toString() == "Notes" }
        (tab!!.parent as View).performClick()
        home.screen()
        home.screen()
        val page = ViewModelProvider(home)[ZmNavigationViewModel::class.java].getContentFragment("notes")
        assertTrue(page is ZoomNotesPtFragment)
        assertTrue(page!!.requireView().texts().contains(home.getString(R.string.zm_notes_empty_shellnotes)))
    }

    private fun android.app.Activity.screen() {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        window.decorView.layout(0, 0, 1080, 1920)
    }
}
