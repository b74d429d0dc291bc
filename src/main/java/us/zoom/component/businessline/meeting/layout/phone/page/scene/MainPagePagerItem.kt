/*
 * Produces the item lambda the pager calls for each slot. It provides a page-inactive flag that is
 * true whenever the slot index differs from pagerState.k(), then composes MainPagePageContent for
 * that index under the flag. The item scope and the changed flags are not used.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import unnamed.ComposableLambdas
import unnamed.DelegatedValue
import unnamed.LocalValues
import unnamed.PagerItemScope
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

public fun MainPagePagerItem(
    pagerState: PagerState,
    scenePage: ZmMeetingScenePage,
    updatedScenesDelegate: DelegatedValue<*>,
): (PagerItemScope, Int, Composer, Int) -> Unit {
    return { _: PagerItemScope, index: Int, composer: Composer, _: Int ->
        // Pages other than the current one are marked inactive for their content.
        val result = ZmAbsComposePage.Companion.pageInactiveLocal().withValue(index != pagerState.k())
        val itemComposer: Composer = composer
        // The slot content is created inside this provide call, so any read of the page-inactive
        // local within the page sees this slot's value.
        LocalValues.provide(result, ComposableLambdas.create(
            itemComposer,
            -1338075177,
            MainPagePageContent(
                scenePage,
                index,
                updatedScenesDelegate
            )
        ), itemComposer, 56)
    }
}
