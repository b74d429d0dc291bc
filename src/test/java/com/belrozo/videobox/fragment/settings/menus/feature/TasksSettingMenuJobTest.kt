package com.belrozo.videobox.fragment.settings.menus.feature

import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zoomtasks.ui.ZmTasksFragment

/** The settings page's Tasks row goes through path navigation ("/tasks") and opens the Tasks page in the simple activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TasksSettingMenuJobTest {

    @Test
    fun tapOpensTasksPage() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()

        TasksSettingMenu().onClick(fragment)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SimpleActivity::class.java.name, started.component?.className)
        assertEquals(ZmTasksFragment::class.java.name, started.getStringExtra("fragmentClass"))
        assertEquals(34, started.getBundleExtra("fragmentArguments")?.getInt("module_type"))
    }
}
