package us.zoom.hybrid.profile

import android.app.Application
import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A WebView without MULTI_PROFILE support: every name gives the single default profile, whose
 * cookies are the system CookieManager's, and it can't be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileCompatTest {
    @Test
    fun withoutMultiProfileEveryNameGivesTheDefaultProfile() {
        val store = ProfileCompat.InstanceHolder.getInstance()
        val profile = store.getOrCreateProfile("unite-1")
        assertEquals(IProfile.Type.DEFUALT, profile.type)
        assertSame(profile, store.getProfile("other"))
        assertSame(CookieManager.getInstance(), profile.cookieManager)
        assertEquals(listOf("DEFUALT"), store.allProfileNames)
        assertFalse(store.deleteProfile("DEFUALT"))
    }
}
