package us.zoom.feature.videoeffects.ui

import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.feature.videoeffects.di.ZmVideoEffectsPageDependencies

/**
 * The video effects settings page: its home controller is built from the container's page
 * dependencies, with this page as the controller's host.
 */
internal class ZmVideoEffectsPage private constructor(
    dependencies: ZmVideoEffectsPageDependencies,
    host: ComposePageHost,
    parentPage: ZmAbsComposePage?,
    private val pageState: PageState
) : ZmAbsComposePage(
    ZmVideoEffectsHomePageController(
        pageState,
        dependencies.featureSource,
        dependencies.settings,
        dependencies.analytics,
        dependencies.callbackSource,
        dependencies.effectUtils,
        dependencies.context
    ),
    host,
    parentPage
), ZmVideoEffectsPageHost by pageState {

    constructor(
        dependencies: ZmVideoEffectsPageDependencies,
        host: ComposePageHost,
        parentPage: ZmAbsComposePage?
    ) : this(dependencies, host, parentPage, PageState())

    /** State the page owns and its controllers change. */
    private class PageState : ZmVideoEffectsPageHost {
        private val topRightBtn = MutableStateFlow(false)

        override fun topRightBtnState(): MutableStateFlow<Boolean> = topRightBtn
    }
}
