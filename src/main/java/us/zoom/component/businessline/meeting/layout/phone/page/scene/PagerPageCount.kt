/*
 * Gives the page count as the size of the updated scene list, read afresh on every call.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import unnamed.DelegatedValue

@Suppress("FunctionName")
public fun PagerPageCount(updatedScenesDelegate: DelegatedValue<*>): () -> Int {
    return { ZmMeetingScenePage.getUpdatedScenes(updatedScenesDelegate).size }
}
