package us.zoom.zimmsg.teamchat

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.teamchat.viewmodel.IMStatusNoteViewModel

/**
 * Team chat's status message banner: the user's status message shows on it, and "Hide banner"
 * hides it.
 */
@RunWith(RobolectricTestRunner::class)
class StatusNoteBannerTest {

    @Test
    fun myStatusMessageShowsOnTheBannerUntilTheBannerIsHidden() {
        MessengerModule.getInstance().zoomMessenger!!.setUserSignature("In a workshop")
        val viewModel = IMStatusNoteViewModel()

        viewModel.refreshPersonalNoteAlert()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.bannerVisibleData.value)
        assertEquals("In a workshop", viewModel.signatureTextData.value.toString())

        viewModel.handleMenuAction(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.bannerVisibleData.value)
        NavigationRouter.getInstance().notificationSettingMgr!!.setHideUserSignatureBanner(false)
    }
}
