package us.zoom.zphone.zpbx.ui.efax

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.pelteza.app.shownWithText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zphone.zpbx.ui.tap

/** The fax tab's folder chips: a tap on one lists its faxes, here (none deleted) its empty state. */
@RunWith(RobolectricTestRunner::class)
class PhoneFaxFoldersJobTest {
    @Test
    fun aFolderChipShowsThatFoldersFaxesOrItsEmptyState() {
        val tab = Intent(ApplicationProvider.getApplicationContext(), SimpleActivity::class.java)
            .putExtra("fragmentClass", PBXFaxHistoryFragment::class.java.name).putExtra("fragmentArguments", Bundle())
        val history = Robolectric.buildActivity(SimpleActivity::class.java, tab).setup().get()
        history.laidOut().tap("Deleted")

        assertEquals(1, shownWithText(history.laidOut(), "No deleted faxes").size)
    }

    /** The screen at phone size, so the list lays out its rows. */
    private fun Activity.laidOut(): View {
        shadowOf(Looper.getMainLooper()).idle()
        val exactly = View.MeasureSpec.EXACTLY
        return window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
            layout(0, 0, 1080, 1920)
        }
    }
}
