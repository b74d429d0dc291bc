package com.belrozo.videobox.fragment.settings.menus.feature

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.IMContactFragment
import com.belrozo.videobox.provider.deeplink.NavigationServiceProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.core.helper.AppContextProvider
import us.zoom.libtools.services.ServiceRegistry
import us.zoom.module.api.navigation.IUiNavigationService
import us.zoom.module.api.navigation.IUiPageNavigationService
import us.zoom.uicommon.activity.ZMActivity

/**
 * On a tablet a settings row that opens its page by path goes through the tablet's navigation
 * executor. The bridge makes its navigation service once per process, at the process's screen
 * size: the test makes it at tablet size and gives the process its own service back afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w1024dp-h768dp-land")
class TabletFeatureMenuNavigationJobTest {

    private val registry = ServiceRegistry.getInstance()
    private val keptApplication = AppContextProvider.getApplication()
    private val keptNavigation = registry.getService(IUiNavigationService::class.java)
    private val keptPageNavigation = registry.getService(IUiPageNavigationService::class.java)

    @Before
    fun startAtTabletSize() {
        AppContextProvider.setApplication(ApplicationProvider.getApplicationContext())
        val navigation = NavigationServiceProcessor()
        registry.registerService(IUiNavigationService::class.java, navigation)
        registry.registerService(IUiPageNavigationService::class.java, navigation)
    }

    @After
    fun restoreNavigation() {
        AppContextProvider.setApplication(keptApplication)
        if (keptNavigation == null) registry.removeService(IUiNavigationService::class.java)
        else registry.registerService(IUiNavigationService::class.java, keptNavigation)
        if (keptPageNavigation == null) registry.removeService(IUiPageNavigationService::class.java)
        else registry.registerService(IUiPageNavigationService::class.java, keptPageNavigation)
    }

    @Test
    fun contactsRowOpensContactsPage() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        ContactsFeatureMenu().onClick(fragment)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SimpleActivity::class.java.name, started.intent.component?.className)
        assertEquals(IMContactFragment::class.java.name, started.intent.getStringExtra("fragmentClass"))
        assertEquals(3, started.requestCode)
    }
}
