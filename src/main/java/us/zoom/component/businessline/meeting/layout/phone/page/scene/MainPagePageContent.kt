/*
 * Builds the composable body for one pager slot. It reads the scene name at the slot's index in
 * the updated scene list, looks that name up among the scene page's child pages, and lets the
 * found page compose itself unless Compose may skip.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.runtime.Composer
import unnamed.DefaultComposer
import unnamed.DelegatedValue
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

public fun MainPagePageContent(
    scenePage: ZmMeetingScenePage,
    pageIndex: Int,
    updatedScenesDelegate: DelegatedValue<*>,
): (Composer, Int) -> Unit {
    return { composer: Composer, changed: Int ->
        // Skip recomposition when inputs are unchanged and the composer allows skipping.
        if (changed and 0b1011 == 0b0010 && (composer as DefaultComposer).isSkipping()) {
            composer.skipToEnd()
        } else {
            val pageList = ZmMeetingScenePage.getScenePages(scenePage)
            // pageIndex must lie within the updated scene list; a null page map or a name with no
            // page leaves the slot empty.
            val page = pageList?.get(
                ZmMeetingScenePage.getUpdatedScenes(updatedScenesDelegate)[pageIndex]
            ) as ZmAbsComposePage?
            if (page != null) {
                page.composeMainPage(composer, 8)
            }
        }
    }
}
