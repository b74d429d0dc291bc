package com.belrozo.videobox.fragment.settings.menus.feature

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.IMContactFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.clinical.notes.ui.ZmClinicalNotesFragment
import us.zoom.module.api.zra.IZRAService
import us.zoom.notes.ui.ZoomNotesPtFragment
import us.zoom.revenueaccelerator.ui.ZoomRevenueAcceleratorFragment
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.fragment.ZappLauncherFragment
import us.zoom.zcalendar.ui.ZmCalendarFragment
import us.zoom.zoomtasks.ui.ZmTasksFragment
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment

/**
 * A tap on each added-feature row of the settings page opens its page, by its path, in the simple activity, with
 * the arguments the page is opened from settings with; fax opens its page for its request code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureMenuNavigationJobTest {

    @Test
    fun eachFeatureRowOpensItsPage() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        val rows = listOf(
            ClinicalNotesFeatureMenu() to ZmClinicalNotesFragment::class.java,
            ClipsFeatureMenu() to ZClipsViewerEntryFragment::class.java,
            NotesSettingMenu() to ZoomNotesPtFragment::class.java,
            AppsSettingMenu() to ZappLauncherFragment::class.java,
            ZraSettingMenu() to ZoomRevenueAcceleratorFragment::class.java,
            ContactsFeatureMenu() to IMContactFragment::class.java,
            CalendarFeatureMenu() to ZmCalendarFragment::class.java,
            TasksSettingMenu() to ZmTasksFragment::class.java,
        )
        val args = HashMap<Class<*>, Bundle?>()
        for ((menu, page) in rows) {
            val (activity, fragment) = settings()
            menu.onClick(fragment)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(page.name, SimpleActivity::class.java.name, started.component?.className)
            assertEquals(page.name, started.getStringExtra("fragmentClass"))
            args[page] = started.getBundleExtra("fragmentArguments")
        }
        assertEquals(45, args[ZmClinicalNotesFragment::class.java]?.getInt("module_type"))
        assertEquals(34, args[ZmTasksFragment::class.java]?.getInt("module_type"))
        assertEquals(IZRAService.SourceType.Settings.ordinal, args[ZoomRevenueAcceleratorFragment::class.java]?.getInt("ZRA_SourceType"))
        assertEquals(true, args[IMContactFragment::class.java]?.getBoolean("is_launch_from_settings"))

        val (activity, fragment) = settings()
        FaxFeatureMenu().onClick(fragment)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PBXFaxHistoryFragment::class.java.name, started.intent.getStringExtra("fragmentClass"))
        assertEquals(2, started.requestCode)
    }

    /** A page that the rows are tapped on. */
    private fun settings(): Pair<ZMActivity, Fragment> {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        return activity to fragment
    }
}
