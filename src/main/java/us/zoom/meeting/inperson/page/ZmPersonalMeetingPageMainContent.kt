/*
 * Builds the main in-person meeting screen in Compose: a full-size background Box holds a Scaffold
 * whose top bar, bottom bar and body come from the page, plus a set of dialogs, each shown while
 * its State flag is true. The page supplies the bar, list and dialog composables, and controller
 * callbacks report when dialogs and the more menu close. The controller's main page effect starts
 * once, when the content enters composition.
 */
package us.zoom.meeting.inperson.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.ui.ZmLttContentElement
import us.zoom.prism.compose.theme.ZMPrismThemeColors

/**
 * Takes State holders rather than plain values, so reading .value inside Content subscribes the
 * composition, and any flag change recomposes it.
 */
class ZmPersonalMeetingPageMainContent(
    private val controller: ZmPersonalMeetingPageController,
    private val hostActivity: FragmentActivity,
    private val page: ZmPersonalMeetingPage,
    private val waitingText: String,
    private val endRecordingText: String,
    private val isVisible: State<Boolean>,
    private val topic: State<String>,
    private val statusItem: State<List<InPersonMeetingStatusItem>>,
    private val showLidCoachMark: State<Boolean?>,
    private val bottombar: State<List<InPersonMeetingBottomBarItem>>,
    private val listState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val messages: State<List<ZMLttMessage>>,
    private val loading: State<Boolean>,
    private val editMeetingTopic: State<Boolean>,
    private val isEndConfirmDialogVisible: State<Boolean>,
    private val isDeleteConfirmDialogVisible: State<Boolean>,
    private val isDeleteF2FMeetingAssetsProcessingDialog: State<Boolean>,
    private val isEndProcessingDialog: State<Boolean>,
    private val showMoreMenu: State<Boolean?>,
) {
    @Composable
    fun Content() {
        // Keyed on Unit, the effect runs once each time Content enters composition and is
        // cancelled when Content leaves it; recomposition does not restart it.
        LaunchedEffect(Unit) {
            controller.mainPageEffect(hostActivity)
        }

        val containerModifier = Modifier
            .fillMaxSize()
            .background(ZMPrismThemeColors.getColors().background, RectangleShape)

        Box(
            modifier = containerModifier
        ) {

            // The transparent container color lets the Box background show through, and the body
            // receives inner padding that accounts for both bars.
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    mainTopBar(
                        zmPersonalMeetingPage = page,
                        isVisible = isVisible,
                        topic = topic,
                        statusItem = statusItem,
                        showLidCoachMark = showLidCoachMark
                    )
                },
                bottomBar = { page.bottomBar(bottombar.value) },
                containerColor = Color.Transparent,
                content = listContent(listState, coroutineScope, page, messages),
            )

            // The dialog checks are independent ifs, so several flags can be true and their
            // dialogs composed in the same pass, each after the Scaffold inside the Box.
            if (loading.value) {
                page.showMessageDialog(waitingText)
            }

            if (editMeetingTopic.value) {
                page.showControllerDialog(
                    controller
                ) { controller.onEditMeetingTopicDialogClosed() }
            }

            // The end-confirm flag shows the page's processing dialog, whose close callback
            // reports back through onEndConfirmDialogClosed.
            if (isEndConfirmDialogVisible.value) {
                page.showProcessingDialog(
                    controller
                ) { controller.onEndConfirmDialogClosed() }
            }

            if (isDeleteConfirmDialogVisible.value) {
                page.showDeleteConfirmDialog(
                    controller
                ) { controller.onDeleteConfirmDialogClosed() }
            }

            if (isDeleteF2FMeetingAssetsProcessingDialog.value) {
                //show waiting dialog
                page.showMessageDialog(waitingText)
            }

            // Uses the same message dialog as the loading case, but with the end-recording text.
            if (isEndProcessingDialog.value) {
                //show ending dialog
                page.showMessageDialog(endRecordingText)
            }

            // Called on every composition with the nullable flag itself, so the page decides how
            // null, false and true differ; the last lambda runs page.onRemoveFromScreen.
            page.showMoreMenuDialog(
                showMoreMenu.value,
                { controller.onMoreMenuDismiss() },
                { controller.onMoreMenuItemClicked() }
            ) { page.onRemoveFromScreen() }

        }
    }

    /**
     * Returns the Scaffold body lambda, which pads the message list with the Scaffold's
     * PaddingValues so messages are not laid under either bar; link clicks go to
     * page.onContentClicked.
     */
    @Composable
    private fun listContent(
        listState: LazyListState,
        scope: CoroutineScope,
        zmPersonalMeetingPage: ZmPersonalMeetingPage,
        messages: State<List<ZMLttMessage>>
    ): @Composable (PaddingValues) -> Unit = {
        ZmLttContentElement(
            modifier = Modifier.padding(it),
            messages = messages.value,
            listState = listState,
            scope = scope,
            onMessageLinkClicked = zmPersonalMeetingPage::onContentClicked,
            zmPersonalMeetingPageViewModel = zmPersonalMeetingPage.getViewModel()
        )
    }
}
