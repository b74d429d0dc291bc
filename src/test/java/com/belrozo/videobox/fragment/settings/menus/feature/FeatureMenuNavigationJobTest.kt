package com.belrozo.videobox.fragment.settings.menus.feature

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.IMContactFragment
import com.belrozo.videobox.fragment.settings.SettingMenu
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
import us.zoom.zclips.viewer.entrance.ZClipsViewerEntryFragment
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment

/** A tap on each added-feature row of the settings page opens its page, by its path, in the simple activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureMenuNavigationJobTest {

    private fun tap(menu: SettingMenu): Intent {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        menu.onClick(fragment)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, started.component?.className)
        return started
    }

    @Test
    fun clinicalNotesRowOpensNotesPage() {
        val started = tap(ClinicalNotesFeatureMenu())
        assertEquals(ZmClinicalNotesFragment::class.java.name, started.getStringExtra("fragmentClass"))
        assertEquals(45, started.getBundleExtra("fragmentArguments")?.getInt("module_type"))
    }

    @Test
    fun clipsRowOpensClipsViewer() {
        VideoBoxApplication.initializeForSDK(ApplicationProvider.getApplicationContext(), false, 0, 0, false)
        assertEquals(ZClipsViewerEntryFragment::class.java.name, tap(ClipsFeatureMenu()).getStringExtra("fragmentClass"))
    }

    @Test
    fun faxRowOpensFaxPageForItsRequestCode() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        FaxFeatureMenu().onClick(fragment)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PBXFaxHistoryFragment::class.java.name, started.intent.getStringExtra("fragmentClass"))
        assertEquals(2, started.requestCode)
    }

    @Test
    fun notesRowOpensNotesPage() {
        assertEquals(ZoomNotesPtFragment::class.java.name, tap(NotesSettingMenu()).getStringExtra("fragmentClass"))
    }

    @Test
    fun appsRowOpensAppsLauncher() {
        val started = tap(AppsSettingMenu())
        assertEquals(ZappLauncherFragment::class.java.name, started.getStringExtra("fragmentClass"))
    }

    @Test
    fun zraRowOpensRevenueAcceleratorFromSettings() {
        val started = tap(ZraSettingMenu())
        assertEquals(ZoomRevenueAcceleratorFragment::class.java.name, started.getStringExtra("fragmentClass"))
        assertEquals(IZRAService.SourceType.Settings.ordinal, started.getBundleExtra("fragmentArguments")?.getInt("ZRA_SourceType"))
    }

    @Test
    fun contactsRowOpensContactsPage() {
        val started = tap(ContactsFeatureMenu())
        assertEquals(IMContactFragment::class.java.name, started.getStringExtra("fragmentClass"))
        assertEquals(true, started.getBundleExtra("fragmentArguments")?.getBoolean("is_launch_from_settings"))
    }

    @Test
    fun calendarRowOpensCalendarPage() {
        assertEquals(ZmCalendarFragment::class.java.name, tap(CalendarFeatureMenu()).getStringExtra("fragmentClass"))
    }
}
