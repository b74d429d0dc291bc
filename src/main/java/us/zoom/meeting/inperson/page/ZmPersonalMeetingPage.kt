/*
 * Renders an in-person meeting screen from the state flows of ZmPersonalMeetingPageController and
 * sends user actions back to that controller. When the page is added, it starts collectors in the
 * attached activity's lifecycle scope; these react to one-shot controller signals by finishing the
 * activity, showing dialogs or showing a toast. When the page is removed, it cancels them and
 * notifies the controller. MainPage turns each flow into Compose state, lays out the top bar,
 * message list and bottom toolbar, and overlays a menu and dialogs whose visibility flags the
 * controller owns; dismissing a dialog calls the controller method that clears its flag. Most
 * handlers need an attached activity and return without effect when there is none.
 */
package us.zoom.meeting.inperson.page

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController
import us.zoom.meeting.inperson.data.ToolbarItem
import us.zoom.meeting.inperson.data.ZmStatusBarItem
import us.zoom.meeting.inperson.data.ZmTitleBarItem
import us.zoom.meeting.inperson.ui.CloseOtherMeetingDialog
import us.zoom.meeting.inperson.ui.ZmComposeableAlertDialog
import us.zoom.meeting.inperson.ui.ZmDefaultBottomControlbarElementUI
import us.zoom.meeting.inperson.ui.ZmDeleteMeetingAlertDialog
import us.zoom.meeting.inperson.ui.ZmEndMeetingAlertDialog
import us.zoom.meeting.inperson.ui.ZmLanguageSelectionBottomSheet
import us.zoom.meeting.inperson.ui.ZmMiniBottomBar
import us.zoom.meeting.inperson.ui.ZmRecordingControlElemetUI
import us.zoom.meeting.inperson.ui.ZmTopBarElementUI
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.MenuItemVariation
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.widget.ZMToastHelper
import us.zoom.videomeetings.R

/**
 * Every action asks attachActivityHost for its activity again rather than storing one, because the
 * host may have no activity attached at that moment.
 */
class ZmPersonalMeetingPage(
    val controller: ZmPersonalMeetingPageController,
    private val attachActivityHost: ComposePageHost,
    private val parentCompose: ZmAbsComposePage?
) : ZmAbsComposePage(controller, attachActivityHost, parentCompose) {

    /**
     * Job holding the flow collectors started in onAddToScreen. It is null before the first add
     * and after removal. Keeping it lets a repeated add cancel the previous set instead of running
     * two sets of collectors side by side.
     */
    private var collectJob: Job? = null

    /**
     * 添加到视图树中
     */
    override fun onAddToScreen() {
        super.onAddToScreen()
        // Without an attached activity, neither the collectors nor onPageAdded run, although
        // super.onAddToScreen has already been called.
        val activity = attachActivityHost.getAttachedActivity() ?: return
        // This scope belongs to the activity, not to the page, so the job is kept and cancelled
        // when the page is removed.
        collectJob?.cancel()
        // repeatOnLifecycle starts the five collectors each time the activity reaches STARTED and
        // cancels them when it drops below STARTED. Values emitted while the activity is stopped
        // are therefore not seen by these collectors. Each child launch lets one flow's endless
        // collect suspend without blocking the others.
        collectJob = activity.lifecycle.coroutineScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectConfFail() }
                launch { collectConfLeaveComplete() }
                launch { collectUserConfirmStartArchive() }
                launch { collectCloseOtherMeeting() }
                launch { collectAICompanionIsOnTips() }
            }
        }

        // The activity captured above is handed to the controller through runWhenStarted, the same
        // wrapper every collector uses before touching the activity.
        runWhenStarted {
            controller.onPageAdded(activity)
        }
    }

    /**
     * 从视图树中移除
     */
    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        // Cancelling and nulling the job lets a later onAddToScreen start a fresh set of
        // collectors. onPageRemoved is skipped when no activity is attached, so the controller can
        // receive an add without a matching remove.
        collectJob?.cancel()
        collectJob = null
        val activity = attachActivityHost.getAttachedActivity()
        if (activity != null) {
            controller.onPageRemoved(activity)
        }
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        // With no attached activity, only the base page content is drawn.
        attachActivityHost.getAttachedActivity() ?: return

        // Keyed on controller, so the lambdas below capture one stable reference for the lifetime
        // of this controller.
        val currentController = remember(controller) { controller }
        // Each collectAsState recomposes this page whenever its flow emits a new value; the local
        // names below are what the layout and dialogs read.
        val messages by currentController.getItemsFlow().collectAsState()
        val isStatusBarVisible by currentController.statusBarVisibleFlow.collectAsState()
        val statusItems by currentController.getStatusBarItemsFlow().collectAsState()
        val showMoreMenu by currentController.getShowMoreMenuFlow().collectAsState()
        val topic by currentController.getTopicFlow().collectAsState()
        val needShowCoachMark by currentController.getLanguageDetectFlow().collectAsState()
        val isLoading by currentController.getStartPendingFlow().collectAsState()
        val toolbarItem by currentController.getBottomBarFlow().collectAsState()
        val showEndMeeting by currentController.getDoneRequestedFlow().collectAsState()
        val showDeleteMeeting by currentController.getDeleteRequestedFlow().collectAsState()
        // The delete-assets waiting dialog is driven by getEndMeetingPendingState, while the
        // end-recording dialog is driven by getEndMeetingFlow.
        val isDeleteAssetsProcessing by currentController.getEndMeetingPendingState().collectAsState()
        val isEndProcessing by currentController.getEndMeetingFlow().collectAsState()
        val showEditTopic by currentController.getShowEditTopicFlow().collectAsState()

        val listState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        // Both strings are resolved during composition because ProcessingDialog takes a plain
        // String.
        val waitingMessage = stringResource(R.string.zm_msg_waiting)
        val endRecordingMessage = stringResource(R.string.zm_meeting_end_recording_899636)

        ZMPrismTheme(PrismThemeStyle.Light) {
            // Keep the newest message in view
            LaunchedEffect(messages.size) {
                // The guard avoids scrolling to lastIndex -1 when the list is empty.
                if (messages.isNotEmpty()) {
                    // The scroll is launched in the remembered page scope, not the effect's own
                    // scope, so it is not cancelled when the size changes again and the effect
                    // restarts.
                    scope.launch { listState.animateScrollToItem(messages.lastIndex) }
                }
            }

            Column(modifier = Modifier.fillMaxSize()) {
                TopBar(
                    isVisible = isStatusBarVisible,
                    topic = topic,
                    statusItem = statusItems,
                    needShowCoachMark = needShowCoachMark,
                    onCoachMarkDismiss = { currentController.dismissCoachMark() }
                )

                // weight(1f) gives the list all the height left over after the top bar and bottom
                // buttons.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    state = listState
                ) {
                    // Each message is shown only as its contentDescription text.
                    items(messages) { message ->
                        Text(text = message.contentDescription)
                    }
                }
                // The toolbar item may be null; BottomBtns then draws nothing.
                BottomBtns(toolbarItem)
            }

            // 即时会议更多菜单弹窗
            MoreMenu(
                showMoreMenu = showMoreMenu,
                onDismiss = { currentController.dismissMoreMenu() },
                onEditTopic = { currentController.showEditTopic() },
                onSpeakingLanguageClicked = { onLanguageSelect() }
            )

            // Each dialog is composed only while its controller flag is true, and its onDismiss
            // clears that flag, which removes the dialog on the next recomposition.
            if (showEditTopic) {
                EditMeetingTopicDialog(
                    currentController = currentController,
                    onDismiss = { currentController.dismissEditTopic() }
                )
            }

            if (showEndMeeting) {
                EndMeetingDialog(
                    currentController = currentController,
                    onDismiss = { currentController.clearDoneRequested() }
                )
            }

            if (showDeleteMeeting) {
                DeleteMeetingDialog(
                    currentController = currentController,
                    onDismiss = { currentController.clearDeleteRequested() }
                )
            }

            // The start-pending and delete-assets-pending flags share one waiting dialog. If
            // isEndProcessing is also true, a second dialog with the end-recording text is
            // composed alongside it.
            if (isLoading || isDeleteAssetsProcessing) {
                ProcessingDialog(waitingMessage)
            }

            if (isEndProcessing) {
                ProcessingDialog(endRecordingMessage)
            }
        }
    }

    @Composable
    private fun LoadingContent() {
        // Fixed 250 by 60 dp card that centres a 42 dp spinner and the waiting text, spaced 16 dp
        // apart.
        Box(
            modifier = Modifier
                .size(250.dp, 60.dp)
                .background(LocalZMPrismColors.current.loadingBackground, MaterialTheme.shapes.medium)
                .padding(8.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(42.dp),
                    color = LocalZMPrismColors.current.loadingIndicator,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
                Text(
                    text = stringResource(R.string.zm_msg_waiting),
                    color = LocalZMPrismColors.current.loadingText,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    @Composable
    private fun ShowLoadingUI() {
        val loading by controller.getStartPendingFlow().collectAsState()
        if (loading) {
            // An empty onDismissRequest means back presses and outside taps do not close the
            // dialog; it goes away only when the flow turns false.
            Dialog(onDismissRequest = {}) {
                LoadingContent()
            }
        }
    }

    @Composable
    private fun ShowdeleteF2FMeetingAssetsProcessingUI() {
        val isProcessing by controller.getEndMeetingPendingState().collectAsState()
        if (isProcessing) {
            // Uses the same waiting text and dialog as MainPage's shared waiting dialog.
            ProcessingDialog(stringResource(R.string.zm_msg_waiting))
        }
    }

    @Composable
    private fun ShowEndMeetingUI() {
        val showEndMeeting by controller.getDoneRequestedFlow().collectAsState()
        if (showEndMeeting) {
            // Sends the same telemetry event as EndMeetingDialog.
            TelemetryHelper.getInstance().sendClientInteract(385, 64, 178, 213, 29)
            ZmEndMeetingAlertDialog(
                {
                    // Confirm prepares the end of the meeting and clears the flag only while an
                    // activity is attached; otherwise the dialog stays open.
                    if (attachActivityHost.getAttachedActivity() != null) {
                        controller.prepairEndMeeting()
                        controller.clearDoneRequested()
                    }
                },
                { controller.clearDoneRequested() }
            )
        }
    }

    @Composable
    private fun ShowEndProcessingUI() {
        val showEndProcessing by controller.getEndMeetingFlow().collectAsState()
        if (showEndProcessing) {
            ProcessingDialog(stringResource(R.string.zm_meeting_end_recording_899636))
        }
    }

    @Composable
    private fun ShowDeleteMeetingUI() {
        val showDeleteMeeting by controller.getDeleteRequestedFlow().collectAsState()
        if (showDeleteMeeting) {
            TelemetryHelper.getInstance().sendClientInteract(420, 64, 196, 227, 29)
            // The first lambda confirms and the second cancels; both clear the delete request so
            // the dialog closes.
            ZmDeleteMeetingAlertDialog(
                {
                    controller.deleteMeeting()
                    controller.clearDeleteRequested()
                },
                { controller.clearDeleteRequested() }
            )
        }
    }

    @Composable
    private fun EndMeetingDialog(
        currentController: ZmPersonalMeetingPageController,
        onDismiss: () -> Unit
    ) {
        // The telemetry event is sent once each time the dialog enters composition.
        LaunchedEffect(Unit) {
            TelemetryHelper.getInstance().sendClientInteract(385, 64, 178, 213, 29)
        }
        ZmEndMeetingAlertDialog(
            {
                // Without an attached activity, confirm does nothing and the dialog stays open,
                // because onDismiss is skipped as well.
                if (attachActivityHost.getAttachedActivity() != null) {
                    currentController.prepairEndMeeting()
                    onDismiss()
                }
            },
            onDismiss
        )
    }

    @Composable
    private fun EditMeetingTopicDialog(
        currentController: ZmPersonalMeetingPageController,
        onDismiss: () -> Unit
    ) {
        // No dialog is shown when the controller has no topic or an empty one, even though
        // showEditTopic is true; the flag is left set.
        val topic = currentController.getMeetingTopicOrNull()
        if (topic.isNullOrEmpty()) return

        // remember has no key, so the field starts from the topic at first composition, and later
        // topic changes do not overwrite the user's edits.
        var name by remember { mutableStateOf(topic) }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Read once per dialog appearance. It gates only the OK button; the text field stays
        // editable either way.
        val canEditTopic = remember { currentController.isSpeakerTagEnabled() }

        val saveEditRecordNameTxt = stringResource(R.string.zm_meeting_rename_recording_893176)

        ZmComposeableAlertDialog(
            { Text(text = saveEditRecordNameTxt) },
            {
                EditTopicTextField(
                    name,
                    { newName -> name = newName },
                    keyboardController
                )
            },
            {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            {
                // OK saves the name exactly as typed, which is an empty string after Clear, and
                // then closes the dialog.
                TextButton(
                    enabled = canEditTopic,
                    onClick = {
                        currentController.setMeetingTopic(name)
                        onDismiss()
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            onDismiss
        )
    }

    @Composable
    private fun EditTopicTextField(
        name: String,
        onNameChange: (String) -> Unit,
        keyboardController: SoftwareKeyboardController?
    ) {
        val label = stringResource(R.string.zm_meeting_rename_recording_893176)
        val clearDescription = stringResource(R.string.zm_accessibility_clear_105990)
        // The field's accessibility description is set to the same rename label shown as the
        // dialog title.
        val modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .semantics(mergeDescendants = false) { contentDescription = label }
        // Both border colours are transparent, so the outline never shows; the text colour is the
        // same for the focused, unfocused and disabled states.
        val colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = LocalZMPrismColors.current.textFieldText,
            unfocusedTextColor = LocalZMPrismColors.current.textFieldText,
            disabledTextColor = LocalZMPrismColors.current.textFieldText,
            focusedBorderColor = Color.Transparent,
            unfocusedBorderColor = Color.Transparent
        )
        val shape = OutlinedTextFieldDefaults.shape
        val keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        )
        // The Done key only hides the keyboard; it does not save the name.
        val keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })

        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = modifier,
            readOnly = false,
            placeholder = { Text(text = name) },
            trailingIcon = {
                IconButton(onClick = { onNameChange("") }) {
                    // The trailing clear button empties the value through onNameChange.
                    Icon(imageVector = Icons.Default.Clear, contentDescription = clearDescription)
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = shape,
            colors = colors
        )
    }

    @Composable
    private fun MoreMenu(
        showMoreMenu: Boolean,
        onDismiss: () -> Unit,
        onEditTopic: () -> Unit,
        onSpeakingLanguageClicked: () -> Unit,
    ) {
        // The 48 dp full-width box, wrapped to TopEnd, anchors the dropdown at the top-right
        // corner of the page.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .wrapContentSize(Alignment.TopEnd)
                .padding(horizontal = 16.dp, vertical = 20.dp)
        ) {
            // Visibility comes from showMoreMenu, and onDismiss handles taps outside the menu. The
            // edit item is enabled by the same isSpeakerTagEnabled check that gates the dialog's
            // OK button. The language item is always enabled and calls getMeetingSpeakingLanguage
            // twice per composition: once for its trailing text and once for its accessibility
            // description.
            ZMMenu(
                Modifier.wrapContentSize(Alignment.TopEnd),
                showMoreMenu,
                onDismiss
            ) {
                // edit topic
                CompactZMMenuItem(
                    text = stringResource(R.string.zm_meeting_edit_record_title_893176),
                    onClick = onEditTopic,
                    trailingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) },
                    enabled = controller.isSpeakerTagEnabled(),
                    contentDescription = stringResource(R.string.zm_meeting_edit_record_title_ax_949339)
                )

                // Separates the topic item from the language item.
                HorizontalDivider()

                // speaking language item
                CompactZMMenuItem(
                    text = stringResource(R.string.zm_multi_captions_language_title_283773),
                    onClick = onSpeakingLanguageClicked,
                    trailingIcon = { Text(text = controller.getMeetingSpeakingLanguage()) },
                    enabled = true,
                    contentDescription = stringResource(
                        R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554,
                        controller.getMeetingSpeakingLanguage()
                    )
                )
            }
        }
    }

    @Composable
    private fun CompactZMMenuItem(
        text: String,
        onClick: () -> Unit,
        leadingIcon: @Composable (() -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        enabled: Boolean = true,
        contentDescription: String? = null
    ) {
        // A minimum height of 40 dp, combined with the 12 by 4 dp content padding below, gives a
        // compact menu row.
        val sizeModifier = Modifier.sizeIn(minHeight = 40.dp)
        var descriptionModifier: Modifier = Modifier
        // Semantics are added only when a description is given, so items without one keep the
        // default semantics that DropdownMenuItem derives from its text.
        if (contentDescription != null) {
            descriptionModifier = descriptionModifier.semantics(mergeDescendants = false) {
                this.contentDescription = contentDescription
            }
        }
        DropdownMenuItem(
            text = { Text(text = text) },
            onClick = onClick,
            modifier = sizeModifier.then(descriptionModifier),
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            colors = MenuItemVariation.Default.colors(),
            contentPadding = PaddingValues(12.dp, 4.dp, 12.dp, 4.dp)
        )
    }

    @Composable
    private fun TopBar(
        isVisible: Boolean,
        topic: String,
        statusItem: List<ZmStatusBarItem>,
        needShowCoachMark: Boolean = false,
        title: String = "",
        message: String = "",
        onCoachMarkDismiss: () -> Unit = {},
    ) {
        // The title bar's topic tap goes to onTopicClick and its more button to onMore, which
        // opens the menu through the controller.
        val zmTitleBarItem = ZmTitleBarItem(
            topic,
            { onTopicClick() },
            { onMore() }
        )

        // Status items are passed as null while the status bar is hidden, rather than being
        // removed from the list.
        ZmTopBarElementUI(
            Modifier,
            zmTitleBarItem,
            if (isVisible) statusItem else null,
            { onStatusClick() },
            { onRecordClick() },
            needShowCoachMark,
            title,
            message,
            onCoachMarkDismiss
        )
    }

    @Composable
    private fun BottomBtns(item: ToolbarItem?) {
        // One bottom bar is chosen by toolbar variant; EmptyItem, null and any other variant all
        // draw nothing.
        when (item) {
            is ToolbarItem.DefaultItem -> {
                DefaultBottomUI(item)
            }

            is ToolbarItem.MiniItem -> {
                ShowMiniBottomUI(item)
            }

            is ToolbarItem.RecordingItem -> {
                ShowRecordingBottomUI(item)
            }

            is ToolbarItem.EmptyItem -> {
            }

            else -> {
            }
        }
    }

    @Composable
    private fun DefaultBottomUI(item: ToolbarItem.DefaultItem) {
        // The default and mini bars both collect the timer seconds, timer tick and
        // recording-active flows.
        val time by controller.getTimerSecondsFlow().collectAsState()
        val levels by controller.getTimerTickFlow().collectAsState()
        val flag by controller.getRecordingActiveFlow().collectAsState()

        // The recording-active flag fills two argument slots here, and the last lambda is the
        // leave action.
        ZmDefaultBottomControlbarElementUI(
            item,
            time,
            flag,
            levels,
            flag,
            { onLeaveClick() }
        )
    }

    @Composable
    private fun ShowMiniBottomUI(item: ToolbarItem.MiniItem) {
        val time by controller.getTimerSecondsFlow().collectAsState()
        val levels by controller.getTimerTickFlow().collectAsState()
        val flag by controller.getRecordingActiveFlow().collectAsState()

        ZmMiniBottomBar(item, time, levels, flag)
    }

    @Composable
    private fun ShowRecordingBottomUI(item: ToolbarItem.RecordingItem) {
        // Only the recording variant's inner item is passed on, with 8 dp vertical padding.
        ZmRecordingControlElemetUI(Modifier.padding(vertical = 8.dp), item.item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The controller gets the permission result first; the base page handles it only when the
        // controller returns false.
        if (!controller.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Activity results are never passed to super, and they are dropped when no activity is
     * attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val activity = attachActivityHost.getAttachedActivity()
        if (activity != null) {
            controller.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    @Composable
    private fun ProcessingDialog(message: String) {
        // Non-dismissible wait dialog that shows only the text, with no spinner.
        Dialog(onDismissRequest = {}) {
            Text(text = message)
        }
    }

    @Composable
    private fun DeleteMeetingDialog(
        currentController: ZmPersonalMeetingPageController,
        onDismiss: () -> Unit
    ) {
        // Confirm deletes the meeting and then clears the request; cancel only clears it.
        ZmDeleteMeetingAlertDialog(
            {
                currentController.deleteMeeting()
                currentController.clearDeleteRequested()
            },
            onDismiss
        )
    }

    /**
     * Each true value finishes the activity and false is ignored. The activity is looked up again
     * inside runWhenStarted, so the one attached at that moment is finished.
     */
    private suspend fun collectConfFail() {
        controller.getConnectionErrorFlow().collect { failed ->
            if (failed) {
                runWhenStarted {
                    attachActivityHost.getAttachedActivity()?.finish()
                }
            }
        }
    }

    private suspend fun collectConfLeaveComplete() {
        // Uses the same finish handling as a connection failure, but triggered by the
        // leave-complete flow.
        controller.getLeaveCompleteFlow().collect { leaveComplete ->
            if (leaveComplete) {
                runWhenStarted {
                    attachActivityHost.getAttachedActivity()?.finish()
                }
            }
        }
    }

    private suspend fun collectUserConfirmStartArchive() {
        // The controller is called only when both title and description are non-null and
        // non-empty; an item lacking either is dropped.
        controller.getArchiveConfirmFlow().collect { confirmItem ->
            val titleText = confirmItem.title
            if (titleText != null && titleText.isNotEmpty()) {
                val descriptionText = confirmItem.description
                if (descriptionText != null && descriptionText.isNotEmpty()) {
                    runWhenStarted {
                        attachActivityHost.getAttachedActivity()?.let {
                            controller.onUserConfirmStartArchive(it, titleText, descriptionText)
                        }
                    }
                }
            }
        }
    }

    private suspend fun collectCloseOtherMeeting() {
        // Every true value from this flow shows the close-other-meeting dialog through the
        // activity's support fragment manager.
        controller.getAiCompanionFlow().collect { shouldClose ->
            if (shouldClose) {
                runWhenStarted {
                    attachActivityHost.getAttachedActivity()?.let {
                        CloseOtherMeetingDialog.show(it.supportFragmentManager)
                    }
                }
            }
        }
    }

    private suspend fun collectAICompanionIsOnTips() {
        // Every true value shows the turn-on toast, passing 1 as the duration argument.
        controller.getRecordingRequestedFlow().collect { shouldShow ->
            if (shouldShow) {
                runWhenStarted {
                    attachActivityHost.getAttachedActivity()?.let {
                        ZMToastHelper.show(it.getString(R.string.zm_ai_turn_on_toast_647125), 1)
                    }
                }
            }
        }
    }

    private fun onTopicClick() {
        // Does nothing when no activity is attached.
        val activity = attachActivityHost.getAttachedActivity()
        if (activity != null) {
            // The title bar's minimize: picture-in-picture and the floating page, as when leaving the page.
            controller.onHomePress(activity, false)
        }
    }

    private fun onLeaveClick() {
        // Telemetry is sent before the activity check, so it is recorded even when the leave call
        // is skipped.
        TelemetryHelper.getInstance().sendClientInteract(382, 64, 171, 211, 28)
        val activity = attachActivityHost.getAttachedActivity()
        if (activity != null) {
            controller.leave(activity)
        }
    }

    private fun onMore() {
        // The log uses the TAG from the companion object.
        LogHelper.info(TAG, "onMore: ")
        controller.onMoreClick()
    }

    private fun onStatusClick() {
        // The status-bar tap reaches the controller only while an activity is attached.
        attachActivityHost.getAttachedActivity()?.let { controller.onAicClicked(it) }
    }

    private fun onRecordClick() {
        // The record button needs no activity, because the call goes straight to the controller.
        controller.onPauseClick()
    }

    private fun onLanguageSelect() {
        // The menu is closed first, so it closes even when no activity is attached and the bottom
        // sheet cannot be shown.
        controller.dismissMoreMenu()
        val activity = attachActivityHost.getAttachedActivity()
        if (activity != null) {
            ZmLanguageSelectionBottomSheet.show(activity.supportFragmentManager)
        }
    }

    companion object {
        /**
         * Log tag for this page.
         */
        private const val TAG = "ZmPersonalMeetingPage"
    }
}
