/*
 * Renders the speaker scene as a centered column, with an optional paged stripe of videos above
 * the active speaker's video. The page collects its state from the controller as Compose state, so
 * any change recomposes it: the UI state, the speaker render unit, and the stripe controller's
 * video list, current page and page count. Stripe paging callbacks go straight back to the stripe
 * controller. When auto aspect ratio is on, the speaker view's ratio is chosen from the space
 * available to it.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.collectAsState
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideo
import us.zoom.component.businessline.meeting.feature.scene.speaker.controller.ZmSpeakerPageController
import us.zoom.component.businessline.meeting.feature.scene.speaker.ui.ZmSpeakerView
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost

class ZmSpeakerPage(
    private val controller: ZmSpeakerPageController,
    private val host: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsComposePage(controller, host, parentPage) {

    @Composable
    override fun MainPage() {
        super.MainPage()
        val speakerUIState by controller.speakerDataState.collectAsState()
        val speakerVideo by controller.speaker.collectAsState()

        val stripeVideoController = controller.stripeController
        val stripeVideoList by stripeVideoController.videoList.collectAsState()

        // The stripe appears only when the UI state enables it and at least one video exists, so
        // an empty list hides it even if showStripeVideo is true.
        val shouldShowStripeVideo = speakerUIState.showStripeVideo && stripeVideoList.size > 0

        val localDensity = LocalDensity.current
        // The stripe height is given in pixels and converted to dp
        val stripeHeight = with(localDensity) {
            // For example, at a density of 2.0, 162 px becomes 81 dp.
            STRIPE_HEIGHT_PX.toDp()
        }

        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (shouldShowStripeVideo) {
                    // Page state is collected only inside this branch, so it is observed only
                    // while the stripe is visible.
                    val currentPage by stripeVideoController.currentPage.collectAsState()
                    val pageCount by stripeVideoController.pageCount.collectAsState()
                    StripeVideo(
                        modifier = Modifier.fillMaxWidth().height(height = stripeHeight),
                        stripe = stripeVideoList,
                        currentPage = currentPage,
                        pageCount = pageCount,
                        onPrePage = stripeVideoController::prevPage,
                        onNextPage = stripeVideoController::nextPage,
                        onPageCountChanged = stripeVideoController::onPageCountChanged
                    )
                }

                // Nothing is drawn for the speaker while the render unit is null.
                speakerVideo?.let {
                    BoxWithConstraints {
                        val aspectRatio = if (speakerUIState.autoAspectRatio) {
                            // Space taller than it is wide picks 9:16, so 360x640 dp gives
                            // portrait. A square area falls to landscape, because maxWidth is not
                            // less than maxHeight.
                            if (maxWidth < maxHeight) {
                                PORTRAIT_ASPECT_RATIO
                            } else {
                                LANDSCAPE_ASPECT_RATIO
                            }
                        } else {
                            // With autoAspectRatio off, the view is 16:9 whatever its constraints
                            // are.
                            LANDSCAPE_ASPECT_RATIO
                        }

                        ZmSpeakerView(
                            modifier = Modifier.aspectRatio(aspectRatio),
                            renderUnit = it
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * This height is in pixels, so its dp size changes with screen density.
         */
        private const val STRIPE_HEIGHT_PX = 162
        private const val PORTRAIT_ASPECT_RATIO = 9f / 16f
        private const val LANDSCAPE_ASPECT_RATIO = 16f / 9f
        private const val TAG = "ZmSpeakerPage"
    }
}
