/*
 * Builds the collector that turns each emitted pager index into a scene selection.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import unnamed.DelegatedValue
import unnamed.ValueCollector

public fun MainPageSceneCollector(
    updatedScenesDelegate: DelegatedValue<*>,
    page: ZmMeetingScenePage,
): ValueCollector<Any?> {
    return object : ValueCollector<Any?> {
        override suspend fun emit(value: Any?) {
            onIndexChanged((value as Number).toInt())
        }

        private suspend fun onIndexChanged(index: Int) {
            // getOrNull makes an index past the end of the updated list yield null, so no scene is
            // selected for it; e.g. index 3 with three scenes.
            val scene = ZmMeetingScenePage.getUpdatedScenes(updatedScenesDelegate).getOrNull(index)
            if (scene != null) {
                ZmMeetingScenePage.getSceneController(page).selectScene(scene)
            }
        }
    }
}
