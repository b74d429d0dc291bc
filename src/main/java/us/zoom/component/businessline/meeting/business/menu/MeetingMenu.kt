package us.zoom.component.businessline.meeting.business.menu

import androidx.compose.runtime.Composable

/**
 * A menu that a meeting bar opens from one of its items. The bar keeps it by tag while it is
 * shown and composes it through MainPage.
 */
interface MeetingMenu {
    val tag: String

    @Composable
    fun MainPage()
}
