/*
 * Returns a function from pager index to the scene at that index, read from the updated list at
 * call time.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import unnamed.DelegatedValue

public fun MainPageSceneLookup(updatedScenesDelegate: DelegatedValue<*>): (Int) -> Any? {
    return { index ->
        ZmMeetingScenePage.getUpdatedScenes(
            updatedScenesDelegate
        )[index]
    }
}
