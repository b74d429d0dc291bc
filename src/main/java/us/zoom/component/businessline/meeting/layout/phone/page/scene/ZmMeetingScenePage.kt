package us.zoom.component.businessline.meeting.layout.phone.page.scene

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.MeetingScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.LogHelper

/**
 * The phone layout's scene pager: one page per scene of the controller's scene list (primary,
 * meeting, ASL when on, gallery). Swiping selects the scene of the page now shown; a scene selected
 * in the controller scrolls the pager to its page. Pages other than the shown one are composed as
 * inactive (preloaded).
 */
class ZmMeetingScenePage(
    private val controller: MeetingScenePageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsComposePage(controller, composeHost, parentPage) {

    companion object {
        private const val TAG = "ZmMeetingScenePage"

        private const val primarySceneKey = "meeting_scene_primary"
        private const val meetingSceneKey = "meeting_scene_meeting"
        private const val aslSceneKey = "meeting_scene_asl"
        private const val gallerySceneKey = "meeting_scene_gallery"

        fun getPrimarySceneKey(): String = primarySceneKey

        fun getMeetingSceneKey(): String = meetingSceneKey

        fun getAslSceneKey(): String = aslSceneKey

        fun getGallerySceneKey(): String = gallerySceneKey
    }

    init {
        // Built once with this page; the pager looks each one up by its scene key.
        val layouts = MeetingManager.instance.diContainer.layoutContainer
        childPages = linkedMapOf(
            primarySceneKey to PrimaryScenePage(layouts.primaryScenePageController, composeHost, this),
            meetingSceneKey to ZmDriverScenePage(layouts.driverScenePageController, composeHost, this),
            aslSceneKey to ZmASLScenePage(layouts.aslScenePageController, composeHost, this),
            gallerySceneKey to ZmGalleryScenePage(layouts.galleryScenePageController, composeHost, this),
        )
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        val state by controller.sceneState.collectAsState()
        val switchFlag by controller.switchFlag.collectAsState()
        val updatedScenes by rememberUpdatedState(state.scenes)
        val pagerState = rememberPagerState { updatedScenes.size }
        val selectedIndex = state.scenes.indexOf(state.selectedScene)
        // A selection (or a repeated selection, which flips switchFlag) scrolls to its page when
        // another scene is shown; an unknown scene does nothing.
        LaunchedEffect(selectedIndex, switchFlag) {
            val currentScene = state.scenes.getOrNull(pagerState.currentPage)
            val selectedScene = state.scenes.getOrNull(selectedIndex)
            if (selectedScene != null && currentScene != selectedScene) {
                LogHelper.log(TAG, "start changing page, current=$currentScene, target=$selectedScene")
                pagerState.animateScrollToPage(selectedIndex)
            }
        }
        // Each page change selects the scene at that index; an index past the list is ignored.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { index ->
                updatedScenes.getOrNull(index)?.let { controller.switchScene(it) }
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
            // Pages other than the current one are composed as inactive.
            CompositionLocalProvider(ZmAbsComposePage.LocalIsPreloadPage provides (index != pagerState.currentPage)) {
                childPages?.get(updatedScenes[index])?.MainPage()
            }
        }
    }
}
