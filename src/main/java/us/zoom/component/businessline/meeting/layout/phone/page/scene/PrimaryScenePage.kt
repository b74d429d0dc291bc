/*
 * Navigation page with a single route, the speaker scene, whose route state lives in its
 * controller. Construction registers one speaker page as the only child, and createPage builds a
 * new one for that route. The controller's primary state flow supplies the current and start
 * routes.
 */
package us.zoom.component.businessline.meeting.layout.phone.page.scene

import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage
import us.zoom.component.businessline.meeting.layout.phone.controller.scene.PrimaryScenePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

/**
 * Navigation page for the primary scene; it hosts the speaker scene.
 */
internal class PrimaryScenePage(
    private val controller: PrimaryScenePageController,
    private val composeFactory: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, composeFactory, parentPage) {

    /**
     * Holds only sceneKey; getRoutes returns this list.
     */
    private val pageKeys: List<String>

    init {
        val pages = mutableMapOf<String, ZmAbsComposePage>()
        pages[sceneKey] = ZmSpeakerPage(
            MeetingManager.instance.diContainer.featureContainer.speakerContainer.pageController,
            composeFactory, this
        )
        childPages = pages
        pageKeys = listOf(sceneKey)
    }

    override fun createPage(route: String): ZmAbsComposePage? {
        return when (route) {
            // Each call builds a new speaker page, using the shared speaker page controller and
            // this page as parent; other routes get null.
            sceneKey -> ZmSpeakerPage(
                MeetingManager.instance.diContainer.featureContainer.speakerContainer.pageController,
                composeFactory, this
            )
            else -> null
        }
    }

    override fun setCurrentRoute(route: String?) {
        controller.setCurrentScene(route)
    }

    /**
     * Nothing is done on destroy for any route.
     */
    override fun destroyPage(route: String) = Unit

    override fun getRoutes(): List<String> = pageKeys
    override val currentRouteFlow: StateFlow<String>
        get() = controller.primaryState
    /**
     * The start route is whatever primaryState holds when called, so it need not equal sceneKey.
     */
    override fun getStartRoute(): String = controller.primaryState.value

    companion object {
        private const val LOG_TAG = "ZmPrimaryScenePage"

        /**
         * Used both as the child page key and as the single entry in getRoutes.
         */
        val sceneKey: String = "primary_subscene_speaker"
    }
}
