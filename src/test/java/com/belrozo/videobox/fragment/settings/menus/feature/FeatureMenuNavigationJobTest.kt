package com.belrozo.videobox.fragment.settings.menus.feature

import android.view.View
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.IMContactFragment
import com.belrozo.videobox.openSettings
import com.belrozo.videobox.ptapp.ZmPTApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.module.api.zra.IZRAService
import us.zoom.notes.ui.ZoomNotesPtFragment
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment
import us.zoom.videomeetings.R
import us.zoom.zapp.fragment.ZappLauncherFragment
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment

/**
 * On the settings page (home, avatar, Settings) a tap on each added-feature row opens its page, by its path, in the
 * simple activity, with the arguments the page is opened from settings with; fax opens its page for its request code.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureMenuNavigationJobTest {

    @After
    fun signOut() {
        ZmPTApp.getInstance().getLoginApp().setWebSignedOn(false)
    }

    @Test
    fun eachFeatureRowOpensItsPage() {
        val settings = openSettings()
        // The rows of the features this account has on show; clinical notes, calendar, tasks and docs stay hidden.
        val ids = listOf(R.id.clinicalNotesLayout, R.id.clipsLayout, R.id.notesLayout, R.id.appsLayout, R.id.zraLayout,
            R.id.contactsLayout, R.id.calendarLayout, R.id.tasksLayout, R.id.docsLayout, R.id.eventsLayout, R.id.faxLayout)
        assertEquals(listOf(R.id.clipsLayout, R.id.notesLayout, R.id.appsLayout, R.id.zraLayout, R.id.contactsLayout,
            R.id.eventsLayout, R.id.faxLayout), ids.filter { settings.findViewById<View>(it)!!.isShown })
        val rows = listOf(
            R.id.clipsLayout to ZClipsViewerEntryFragment::class.java,
            R.id.notesLayout to ZoomNotesPtFragment::class.java,
            R.id.appsLayout to ZappLauncherFragment::class.java,
            R.id.zraLayout to ZoomRevenueAcceleratorFragment::class.java,
            R.id.contactsLayout to IMContactFragment::class.java,
        )
        val args = rows.associate { (id, page) ->
            settings.findViewById<View>(id)!!.performClick()
            val started = shadowOf(settings).nextStartedActivity
            assertEquals(page.name, SimpleActivity::class.java.name, started.component?.className)
            assertEquals(page.name, started.getStringExtra("fragmentClass"))
            page to started.getBundleExtra("fragmentArguments")
        }
        assertEquals(IZRAService.SourceType.Settings.ordinal, args[ZoomRevenueAcceleratorFragment::class.java]?.getInt("ZRA_SourceType"))
        assertEquals(true, args[IMContactFragment::class.java]?.getBoolean("is_launch_from_settings"))

        settings.findViewById<View>(R.id.faxLayout)!!.performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(PBXFaxHistoryFragment::class.java.name, started.intent.getStringExtra("fragmentClass"))
        assertEquals(2, started.requestCode)
    }
}
