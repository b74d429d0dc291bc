/*
 * Returns a composable lambda that calls composeMainPage again with the caller's changed flags,
 * with the lowest bit set before ChangedFlags.update.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.runtime.Composer
import unnamed.ChangedFlags

public fun MainPageRecompose(scenePage: ZmMeetingScenePage, changed: Int): (Composer, Int) -> Unit {
    return { composer: Composer, _: Int ->
        scenePage.composeMainPage(composer, ChangedFlags.update(changed or 1))
    }
}
