/*
 * Draws the BO room page in Jetpack Compose and routes every user action back to
 * ZmCreateBOPageController. MainView collects the controller's status flow and chooses one panel
 * for each recomposition. The status and controller flags pick the pre-create form, the options
 * form, the recreate form, the assign or move overlays, the pre-open room list, or the started
 * room list. The controller owns nearly all state, which panels read through state flows and plain
 * getters. The page itself remembers only a few dialog flags and the one-second countdowns. Paged
 * room and user lists are collected with collectAsLazyPagingItems, and each item is copied with
 * callbacks bound to the controller before a row composable from the ui package draws it.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.map
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller.ZmCreateBOPageController
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoConfigs
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.AssignToRoomUserRow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.BoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.MoreOptionBottomSheet
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.MoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.PreCreateRadioPanel
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RoomLabelRow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.RoomUserRow
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.theme.LocalZMPrismColors as LocalPrismColors
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ButtonColors as ZMPrismButtonColors
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.videomeetings.R

/**
 * A Compose page that passes its controller, host and optional parent on to ZmAbsComposePage
 * unchanged. It keeps pageController private and exposes it only through the companion's
 * getController and the internal controller property, both of which return the same instance.
 */
class ZmCreateBOPage(
    private val pageController: ZmCreateBOPageController,
    private val composePageHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?)
    : ZmAbsComposePage(pageController, composePageHost, parentPage) {

    /**
     * TAG labels this page's LogHelper lines. getController is internal, so only code in the same
     * module can reach a page's controller through it.
     */
    companion object{
        private const val TAG = "ZmCreateBOPage"

        internal fun getController(page: ZmCreateBOPage): ZmCreateBOPageController = page.pageController
    }

    /** The page's controller, for the list pieces of this package. */
    internal val controller: ZmCreateBOPageController
        get() = pageController

    /**
     * Composes the base page's MainPage first and then this page's view, so both sit in the same
     * composition in that order.
     */
    @Composable
    override fun MainPage() {
        super.MainPage()
        MainView()
    }

    @Composable
    private fun MainView() {
        // Because the status is collected as state, every new value the controller publishes
        // recomposes MainView and may swap the whole panel.
        val boStatus by pageController.getBoStatusFlow().collectAsState()

        // Status 0 returns before the Box, so not even the full-size container is laid out.
        if (boStatus == 0) {
            return
        }

        Box(modifier = Modifier.fillMaxSize()) {
            // The pre-create check runs before any status test, so it wins for every nonzero
            // status. For example, with status 2 and isPreCreating true, the pre-create form is
            // shown instead of the started panel.
            if (pageController.isPreCreating()) {
                PreCreatePanel()
            } else if (boStatus == 1) {
                // In status 1 the flags are tested in a fixed order: options, recreate, assign,
                // then move. Only the first flag that is true gets a panel, and when none is set
                // the pre-open room list shows.
                if (pageController.isOptionsSettingsShowing()) {
                    OptionsSettingsPanel()
                } else if (pageController.isRecreateShowing()) {
                    RecreatePanel()
                } else if (pageController.isAssignToRoomShowing()) {
                    AssignToRoomPanel()
                } else if (pageController.isMoveToRoomShowing()) {
                    MoveToRoomPanel()
                } else {
                    PreOpenPanel(boStatus)
                }
            } else if (boStatus != 2 && boStatus != 3) {
                // Other states show nothing.
            } else {
                // Statuses 2 and 3 honour only the assign and move flags, so the options and
                // recreate flags have no effect here. BoStartedPanel gets the status so it can
                // pick the bottom area.
                if (pageController.isAssignToRoomShowing()) {
                    AssignToRoomPanel()
                } else if (pageController.isMoveToRoomShowing()) {
                    MoveToRoomPanel()
                } else {
                    BoStartedPanel(boStatus)
                }
            }
        }
    }

    /**
     * Builds the room list that PreOpenPanel and BoStartedPanel share. It has an optional
     * unassigned-users header, one row per paged room, and a delete confirmation dialog whose
     * state lives here and not in the controller.
     */
    @Composable
    private fun RoomListPanel(modifier: Modifier = Modifier, boStatus: Int) {
        val unAssignedUserLabel by pageController.getUnAssignedUserLabelFlow().collectAsState()
        // Logs the collected label on every recomposition of this list.
        LogHelper.log(TAG, ",PreOpenPanel unAssignedUserLabelFlow=$unAssignedUserLabel")
        val roomItems = pageController.getRoomPagingFlow().collectAsLazyPagingItems()
        // The dialog flag and the pending room are remembered locally. They survive recomposition
        // but are reset when this list leaves composition, for example when MainView switches
        // panels.
        var showDeleteRoomDialog by remember {
            mutableStateOf(false)
        }
        var deleteRoomItem by remember {
            // An empty ZmRoomLabelItem stands for "no deletion pending" and is restored after
            // either dialog button.
            mutableStateOf(ZmRoomLabelItem())
        }

        if (showDeleteRoomDialog) {
            // A room flagged with a default name is shown as the numbered template text. Any other
            // room is shown by its stored name.
            val roomName = if (deleteRoomItem.isDefaultName) {
                stringResource(R.string.zm_txt_template_room_name_528638, deleteRoomItem.roomNumber)
            } else {
                deleteRoomItem.name
            }
            // Confirm asks the controller to remove the room by its id and then clears the flag
            // and the pending item. Dismiss only clears them. The reset makes sure a later dialog
            // can't show the previous room.
            ZMAlertDialog(
                modifier = Modifier.padding(horizontal = 48.dp),
                variation = AlertDialogVariation.Default,
                confirmText = stringResource(R.string.zm_btn_ok),
                dismissText = stringResource(R.string.zm_btn_no),
                onConfirmBtnClicked = {
                    pageController.onBoRoomRemoved(deleteRoomItem.roomId)
                    showDeleteRoomDialog = false
                    deleteRoomItem = ZmRoomLabelItem()
                },
                onDismissBtnClicked = {
                    showDeleteRoomDialog = false
                    deleteRoomItem = ZmRoomLabelItem()
                },
                text = stringResource(R.string.zm_title_delete_contact_150672, roomName)
            )
        }

        // The remembered list state keeps the scroll position across recompositions of this panel.
        val listState = rememberLazyListState()
        val boConfigs by pageController.getBoConfigsFlow().collectAsState()
        // Rows are editable in every status except 2. In status 2 they are editable only if the
        // controller allows editing after start. So status 1 or 3 gives true, and status 2 gives
        // the value of isEditableAfterStarted.
        val isEditable = boStatus != 2 || pageController.isEditableAfterStarted()
        LazyColumn(
            modifier = modifier.padding(horizontal = 24.dp),
            state = listState
        ) {
            // The unassigned header is added only when at least one user is unassigned. With a
            // count of 0 the list starts directly with the rooms.
            if (unAssignedUserLabel.userCount > 0L) {
                item {
                    unAssignedRoomLabel(boStatus)
                }
            }
            // itemCount comes from the paging data. Indexing roomItems asks Paging to load around
            // that position. A slot that is not loaded yet returns null and draws nothing.
            items(count = roomItems.itemCount) { index ->
                val roomItem = roomItems[index] ?: return@items
                // Deleting goes through the dialog. The row only records its item and raises the
                // flag, and the controller is called on confirm.
                ZmRoomLabelItemUI(
                    item = roomItem,
                    boConfigs = boConfigs,
                    isEditable = isEditable,
                    boStatus = boStatus,
                    onDelete = {
                        deleteRoomItem = roomItem
                        showDeleteRoomDialog = true
                    }
                )
            }
        }
    }

    /**
     * Shows a full-size overlay for assigning users to the target room. The close icon calls
     * finishAssignToRoom(false) and the Assign button calls finishAssignToRoom(true). Between them
     * is a paged list of user rows with check state.
     */
    @Composable
    private fun AssignToRoomPanel() {
        val assignTargetRoom by pageController.getAssignTargetRoomFlow().collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RoundedCornerShape(6.dp))
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { pageController.finishAssignToRoom(false) },
                    tint = Color.Unspecified
                )
                // The title places the target room's label text from CreateBoUtils into the
                // move-to template on a single centred line.
                Text(
                    text = stringResource(
                        R.string.zm_txt_move_to_room_528638,
                        CreateBoUtils.INSTANCE.getRoomLabelText(assignTargetRoom)
                    ),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            // This is the same paging flow that the expanded unassigned header lists. Here the
            // rows use the one-argument ZmRoomUserItemUI, so they become selectable rows, not
            // move-to rows.
            val userItems = pageController.getRoomUserPagingFlow().collectAsLazyPagingItems()
            LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 24.dp)) {
                items(count = userItems.itemCount) { index ->
                    val userItem = userItems[index] ?: return@items
                    ZmRoomUserItemUI(item = userItem)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // isAssignEnabled is a plain call read during composition. The button's enabled state
            // changes only when this panel recomposes.
            ZmBasicButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                enabled = pageController.isAssignEnabled(),
                size = ButtonSize.LargeButtonSize,
                variation = ZMPrismButtonColors.PrimaryButtonColors,
                text = stringResource(R.string.zm_txt_assign_528638),
                onClick = { pageController.finishAssignToRoom(true) }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Shows a full-size overlay that moves one user. The header names the user, the list offers
     * the main session first and then every paged room, and Move or close ends it through
     * onClickMoveToRoomDone with true or false.
     */
    @Composable
    private fun MoveToRoomPanel() {
        val moveTargetUser by pageController.getMoveTargetUserFlow().collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RoundedCornerShape(6.dp))
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { pageController.onClickMoveToRoomDone(false) },
                    tint = Color.Unspecified
                )
                // Long user names are cut to 25 characters.
                val userName = if (moveTargetUser.userName.length > 25) {
                    // A 30-character name becomes its first 25 characters plus "...", 28
                    // characters in total. A name of exactly 25 characters is kept whole.
                    moveTargetUser.userName.take(25) + "..."
                } else {
                    moveTargetUser.userName
                }
                Text(
                    text = stringResource(R.string.zm_txt_reassign_to_room_528638, userName),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            // The main-session row is a fixed first item, so paged room indexes start after it.
            val roomItems = pageController.getMoveToRoomPagingFlow().collectAsLazyPagingItems()
            LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 24.dp)) {
                item {
                    MoveMainSession()
                }
                items(count = roomItems.itemCount) { index ->
                    val roomItem = roomItems[index] ?: return@items
                    ZmMoveToRoomItemUI(item = roomItem)
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // Enabled state comes from isMoveEnabled at composition, as with the Assign button.
            ZmBasicButton(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                enabled = pageController.isMoveEnabled(),
                size = ButtonSize.LargeButtonSize,
                variation = ZMPrismButtonColors.PrimaryButtonColors,
                text = stringResource(R.string.zm_txt_move_528638),
                onClick = { pageController.onClickMoveToRoomDone(true) }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Shows the BO options form over the editing copy of the configs from getEditingBoConfigsFlow.
     * The close icon calls finishOptionsSettings(false) and Done calls
     * finishOptionsSettings(true). Each switch and input calls its own controller handler, and the
     * new values reach the form when the editing flow emits.
     */
    @Composable
    private fun OptionsSettingsPanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RoundedCornerShape(6.dp))
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { pageController.finishOptionsSettings(false) },
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(R.string.zm_txt_bo_options_528638),
                    modifier = Modifier.weight(1f),
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                // Done is a clickable Text and not a Button. The description wraps its label in
                // the accessibility button template so screen readers still announce it as a
                // button.
                val doneDescription = stringResource(
                    R.string.zm_accessibility_button_99142,
                    stringResource(R.string.zm_btn_done)
                )
                Text(
                    text = stringResource(R.string.zm_btn_done),
                    modifier = Modifier
                        .clickable { pageController.finishOptionsSettings(true) }
                        .semantics { contentDescription = doneDescription },
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The options body scrolls on its own under the fixed header row, so long forms stay
            // reachable on short screens.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .background(colorResource(R.color.zm_v1_gray_1800), RoundedCornerShape(6.dp))
            ) {
                // Webinars and meetings use different wording for the section title and for
                // several option labels below. isWebinar is read again at each such choice.
                val userOptionTitle = if (pageController.isWebinar()) {
                    stringResource(R.string.zm_lab_bo_option_attendee_panelist_528638)
                } else {
                    stringResource(R.string.zm_lab_bo_option_participant_958204)
                }
                Text(
                    text = userOptionTitle,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = LocalPrismColors.current.textPrimary.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Every switch reads its checked state from the editing configs, so a toggle shows
                // only after the controller publishes the changed configs.
                val boConfigs by pageController.getEditingBoConfigsFlow().collectAsState()
                val panelistsChooseTitle = if (pageController.isWebinar()) {
                    stringResource(R.string.zm_lab_bo_panelist_choose_528638)
                } else {
                    stringResource(R.string.zm_lab_bo_participant_choose_958204)
                }
                val panelistsChooseOption = ZmBoOptionsItem(
                    optionTitle = panelistsChooseTitle,
                    isChecked = boConfigs.allowChooseRoom,
                    hasInputOption = false
                ) {
                    pageController.onTogglePanelistChooseRoom()
                }
                BoOptionsItem(panelistsChooseOption)
                // The attendee-choose switch exists only for webinars, and the
                // auto-move-to-main-session switch further down exists only for meetings. A
                // webinar therefore shows four switches in this section and a meeting shows four
                // different ones.
                if (pageController.isWebinar()) {
                    val attendeeChooseOption = ZmBoOptionsItem(
                        optionTitle = stringResource(R.string.zm_lab_bo_attendee_choose_528638),
                        isChecked = boConfigs.allowAttendeeChooseRoom,
                        hasInputOption = false
                    ) {
                        pageController.onToggleAttendeeChooseRoom()
                    }
                    BoOptionsItem(attendeeChooseOption)
                }
                val autoMoveTitle = stringResource(
                    if (pageController.isWebinar()) {
                        R.string.zm_lab_bo_auto_move_panel_to_room_528638
                    } else {
                        R.string.zm_lab_bo_auto_move_particpant_to_room_958204
                    }
                )
                val autoMoveAssignPanelToRoomOption = ZmBoOptionsItem(
                    optionTitle = autoMoveTitle,
                    isChecked = boConfigs.autoMoveToRoom,
                    hasInputOption = false
                ) {
                    pageController.onToggleAutoMoveToRoom()
                }
                BoOptionsItem(autoMoveAssignPanelToRoomOption)
                if (!pageController.isWebinar()) {
                    val autoMoveAssignPanelToMainsessionOption = ZmBoOptionsItem(
                        optionTitle = stringResource(R.string.zm_lab_bo_auto_move_panel_to_mainsession_958204),
                        isChecked = boConfigs.autoMoveToMainSession,
                        hasInputOption = false
                    ) {
                        pageController.onToggleAutoMoveToMainSession()
                    }
                    BoOptionsItem(autoMoveAssignPanelToMainsessionOption)
                }
                val backToMainAnyTimeOption = ZmBoOptionsItem(
                    optionTitle = stringResource(R.string.zm_lab_bo_can_return_to_main_528638),
                    isChecked = boConfigs.canReturnToMainAnyTime,
                    hasInputOption = false
                ) {
                    pageController.onToggleBackToMainAnyTime()
                }
                BoOptionsItem(backToMainAnyTimeOption)
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.zm_lab_bo_option_bo_capacity_528638),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = LocalPrismColors.current.textPrimary.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(12.dp))
                val numPerRoomLabel = if (pageController.isWebinar()) {
                    stringResource(R.string.zm_lab_bo_num_per_room_528638)
                } else {
                    stringResource(R.string.zm_lab_bo_num_per_room_958204)
                }
                // Capacity pairs a switch with a number input. inputValue is the typed text,
                // hintInput is the stored capacity as a string, and 500 is passed to BoOptionsItem
                // as maxInput.
                val setRoomCapacityOption = ZmBoOptionsItem(
                    optionTitle = stringResource(R.string.zm_lab_bo_set_room_capacity_528638),
                    isChecked = boConfigs.isRoomCapacityEnabled,
                    hasInputOption = true,
                    inputOptionTitle = numPerRoomLabel,
                    maxInput = 500,
                    inputValue = boConfigs.roomCapacityText,
                    hintInput = boConfigs.roomCapacity.toString(),
                    onInputChanged = { pageController.onRoomCapacityChange(it) },
                    onSwitcherClicked = { pageController.onToggleRoomCapacity() }
                )
                BoOptionsItem(setRoomCapacityOption)
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.zm_lab_bo_option_bo_closing_528638),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = LocalPrismColors.current.textPrimary.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The close timer and the countdown below both pass 10000 as maxInput. Their typed
                // text and stored values come from separate fields of the configs.
                val enableTimerOption = ZmBoOptionsItem(
                    optionTitle = stringResource(R.string.zm_lab_bo_close_room_time_528638),
                    isChecked = boConfigs.isCloseTimerEnabled,
                    hasInputOption = true,
                    inputOptionTitle = stringResource(R.string.zm_lab_bo_after_any_time_528638),
                    maxInput = 10000,
                    inputValue = boConfigs.closeTimeText,
                    hintInput = boConfigs.closeTime.toString(),
                    onInputChanged = { pageController.onCloseTimeChange(it) },
                    onSwitcherClicked = { pageController.onToggleCloseTimer() }
                )
                BoOptionsItem(enableTimerOption)
                val countdownAfterClosingOption = ZmBoOptionsItem(
                    optionTitle = stringResource(R.string.zm_lab_bo_countdown_time_528638),
                    isChecked = boConfigs.isCountdownEnabled,
                    hasInputOption = true,
                    inputOptionTitle = stringResource(R.string.zm_lab_bo_countdown_timer_time_528638),
                    maxInput = 10000,
                    inputValue = boConfigs.countdownText,
                    hintInput = boConfigs.countdownTime.toString(),
                    onInputChanged = { pageController.onCountdownTimeChange(it) },
                    onSwitcherClicked = { pageController.onToggleCountdown() }
                )
                BoOptionsItem(countdownAfterClosingOption)
            }
        }
    }

    /**
     * Shows the optional users-per-room tip above the Create button. Whether the tip appears is
     * read from the controller at composition, and the button calls onClickCreateBo.
     */
    @Composable
    private fun PreCreateBottomContent() {
        val showUserCountTip = pageController.isUserCountTipShowing()
        Column(modifier = Modifier.fillMaxWidth()) {
            if (showUserCountTip) {
                Text(
                    text = getUserCountPerRoomText(),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalPrismColors.current.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            ZmBasicButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.LargeButtonSize,
                variation = ZMPrismButtonColors.PrimaryButtonColors,
                text = stringResource(R.string.zm_txt_create_bo_528638),
                onClick = { pageController.onClickCreateBo() }
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }

    /**
     * Builds the create form: the room count field on top, the assignment choices in the middle,
     * and the tip and Create button at the bottom. The webinar middle gets weight(1f) so it fills
     * the leftover height and scrolls. The meeting middle is only as tall as its content.
     */
    @Composable
    private fun PreCreatePanel() {
        val boConfigs by pageController.getEditingBoConfigsFlow().collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .background(colorResource(R.color.zm_v1_gray_1800), RectangleShape)
        ) {
            PreCreateTopContent()
            if (pageController.isWebinar()) {
                WBPreCreateCenterContent(Modifier.weight(1f).fillMaxWidth(), boConfigs)
            } else {
                MBPreCreateContent(boConfigs)
            }
            PreCreateBottomContent()
        }
    }

    @Composable
    private fun PreCreateTopContent() {
        // The focus manager lets the keyboard's Done action drop focus and close the number
        // keyboard.
        val focusManager = LocalFocusManager.current
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.zm_txt_create_bo_num_528638),
                color = LocalPrismColors.current.textHeading,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
            val roomCountDescription = stringResource(
                R.string.zm_accessbility_new_bo_input_edit_914017,
                pageController.getPreCreateRoomCountText()
            )
            // Empty text keeps the field Normal. Any text switches it to Clearable, whose clear
            // action sends an empty string to the controller.
            val textFieldState = if (pageController.getPreCreateRoomCountText().isEmpty()) {
                TextFieldState.Normal
            } else {
                TextFieldState.Clearable
            }
            // The field is controlled: it shows whatever getPreCreateRoomCountText returns. Each
            // edit goes to onPreCreateRoomCountChange, so the controller decides what the text
            // becomes.
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .semantics { contentDescription = roomCountDescription },
                value = pageController.getPreCreateRoomCountText(),
                onValueChange = {
                    pageController.onPreCreateRoomCountChange(it)
                },
                onClickClear = {
                    pageController.onPreCreateRoomCountChange("")
                },
                size = TextFieldDimens.LargeTextFieldDimens,
                state = textFieldState,
                variation = TextFieldVariation.Outlined,
                trailingIcon = {
                    Icon(imageVector = Icons.Filled.Edit, contentDescription = null)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                maxLines = 1,
                minLines = 1
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Shows the recreate form: a header with a close icon that calls onClickCloseRecreate,
     * followed by the full pre-create panel. The recreate form therefore reuses the same fields
     * and Create button.
     */
    @Composable
    private fun RecreatePanel() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RoundedCornerShape(6.dp))
        ) {
            Row(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_btn_close),
                    modifier = Modifier.clickable { pageController.onClickCloseRecreate() },
                    tint = Color.Unspecified
                )
                Text(
                    text = stringResource(R.string.zm_txt_bo_recreate_528638),
                    modifier = Modifier.weight(1f).semantics { heading() },
                    color = colorResource(R.color.zm_v1_white),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            PreCreatePanel()
        }
    }

    /**
     * Builds the tip from the room count text and the user count. Text that is empty or can't be
     * parsed counts as 1 room. For example, 10 users in 5 rooms divide evenly to 2, giving the
     * users-count text with 2. 10 users in 3 rooms gives 3 with a remainder, so both 3 and 4 are
     * shown. 2 users in 3 rooms gives 0 with a remainder and picks the ..._0_one_... text. 0 users
     * in 1 room gives the users-count text with 0.
     */
    @Composable
    private fun getUserCountPerRoomText(): String {
        val roomCount = pageController.getPreCreateRoomCountText().toIntOrNull() ?: 1
        val userCount = pageController.getUserCount().toInt()
        return if (userCount == 1) {
            if (roomCount == 1) {
                stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638)
            } else {
                stringResource(R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
            }
        } else {
            val usersPerRoom = userCount / roomCount
            if (userCount % roomCount == 0) {
                if (usersPerRoom == 1) {
                    stringResource(R.string.zm_txt_create_bo_one_user_count_per_room_528638)
                } else {
                    stringResource(R.string.zm_txt_create_bo_users_count_per_room_528638, usersPerRoom)
                }
            } else {
                val maxUsersPerRoom = usersPerRoom + 1
                if (usersPerRoom == 0) {
                    stringResource(R.string.zm_txt_create_bo_0_one_user_count_per_room_528638)
                } else {
                    stringResource(
                        R.string.zm_txt_create_bo_0_users_count_per_room_528638,
                        usersPerRoom,
                        maxUsersPerRoom
                    )
                }
            }
        }
    }

    /**
     * Builds the controls under a running room list in one of two modes. While a broadcast is
     * being edited, it shows a message field with cancel and send icons. Otherwise it shows an
     * optional timer line, an optional Broadcast button and a Close Rooms button guarded by a
     * dialog.
     */
    @Composable
    private fun showStartedBottomPanel() {
        val broadcastInfo by pageController.getBroadcastFlow().collectAsState()
        if (broadcastInfo.isEditing) {
            val focusManager = LocalFocusManager.current
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The keyboard's Done action clears focus and then sends the broadcast, the same
                // call the send icon makes. The cancel icon calls onToggleBroadcast, which is also
                // what the Broadcast button calls to enter this mode.
                ZMTextField(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(top = 10.dp),
                    value = broadcastInfo.message,
                    onValueChange = {
                        pageController.onBroadcastMessageChange(it)
                    },
                    onClickClear = {
                        pageController.onBroadcastMessageChange("")
                    },
                    hintStr = stringResource(R.string.zm_txt_bo_broadcast_hint_528638),
                    size = TextFieldDimens.SmallTextFieldDimens,
                    variation = TextFieldVariation.Outlined,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        pageController.onSendBroadcast()
                    })
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_white_close),
                    contentDescription = stringResource(R.string.zm_ax_cancel_broadcast_528638),
                    modifier = Modifier
                        .clickable { pageController.onToggleBroadcast() }
                        .size(28.dp)
                        .padding(top = 10.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_schedule_sending),
                    contentDescription = stringResource(R.string.zm_ax_send_broadcast_528638),
                    modifier = Modifier
                        .clickable { pageController.onSendBroadcast() }
                        .size(28.dp)
                        .padding(top = 10.dp),
                    tint = Color.Unspecified
                )
            }
        } else {
            val boConfigs by pageController.getBoConfigsFlow().collectAsState()
            // The close dialog flag lives only in this branch. Entering broadcast editing removes
            // the branch and forgets an open dialog.
            var showCloseRoomDialog by remember {
                mutableStateOf(false)
            }
            if (showCloseRoomDialog) {
                // When the countdown is enabled, the confirmation text includes the configured
                // countdown time. Otherwise the plain text is used.
                val message = if (boConfigs.isCountdownEnabled) {
                    stringResource(
                        R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
                        boConfigs.countdownTime
                    )
                } else {
                    stringResource(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718)
                }
                // Only confirming calls stopBo. The Close Rooms button below just raises this
                // dialog.
                ZMAlertDialog(
                    modifier = Modifier.padding(horizontal = 48.dp),
                    variation = AlertDialogVariation.Default,
                    confirmText = stringResource(R.string.zm_bo_btn_close_all_bo_151447),
                    dismissText = stringResource(R.string.zm_btn_cancel),
                    onConfirmBtnClicked = {
                        pageController.stopBo()
                        showCloseRoomDialog = false
                    },
                    onDismissBtnClicked = {
                        showCloseRoomDialog = false
                    },
                    title = stringResource(R.string.zm_bo_close_dialog_title_331718),
                    text = message
                )
            }
            // The timer line exists only while the close timer is enabled and the controller
            // reports more than 0 remaining. The remembered value is seeded once, and after that
            // it counts down locally. Each decrement changes the effect's key, so the effect
            // restarts after every second: a start of 3 shows 3, 2, 1 and then 0.
            if (boConfigs.isCloseTimerEnabled && pageController.getBoRemainingTime() > 0L) {
                var remainingTime by remember {
                    mutableStateOf(pageController.getBoRemainingTime())
                }
                // When the local count reaches 0, the effect calls stopBo once and stops ticking
                // because its guard needs a value above 0.
                LaunchedEffect(remainingTime) {
                    if (remainingTime > 0L) {
                        delay(1000L)
                        remainingTime -= 1
                    } else if (remainingTime.toInt() == 0) {
                        pageController.stopBo()
                    }
                }
                // The remaining time goes through CreateBoUtils.formatDuration. It is then shown
                // bold in the highlight colour with a space on each side, between the progress and
                // remaining texts.
                val timeText = CreateBoUtils.INSTANCE.formatDuration(remainingTime)
                val progressText = buildAnnotatedString {
                    withStyle(SpanStyle(color = LocalPrismColors.current.textSecondary, fontSize = 13.sp)) {
                        append(stringResource(R.string.zm_txt_bo_progress_528638))
                    }
                    withStyle(
                        SpanStyle(
                            color = LocalPrismColors.current.textHighlight,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(" $timeText ")
                    }
                    withStyle(SpanStyle(color = LocalPrismColors.current.textSecondary, fontSize = 13.sp)) {
                        append(stringResource(R.string.zm_txt_bo_remaining_528638))
                    }
                }
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(text = progressText, modifier = Modifier.align(Alignment.Center))
                }
                Spacer(modifier = Modifier.height(12.dp))
            }
            // The Broadcast button appears only when the controller's broadcast info has it
            // enabled. Tapping it toggles into editing mode.
            if (broadcastInfo.isBroadcastEnabled) {
                ZmBasicButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.LargeButtonSize,
                    variation = ZMPrismButtonColors.PrimaryButtonColors,
                    text = stringResource(R.string.zm_txt_bo_broadcast_528638),
                    onClick = { pageController.onToggleBroadcast() }
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
            // All four ButtonColors slots use the same red resource, so the button's colours stay
            // the same whether it is enabled or not.
            ZmBasicButton(
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.LargeButtonSize,
                variation = ZMPrismButtonColors.SecondaryButtonColors,
                text = stringResource(R.string.zm_txt_close_room_528638),
                onClick = { showCloseRoomDialog = true },
                customTextColor = Color.Unspecified,
                customButtonColors = ButtonColors(
                    colorResource(R.color.zm_v1_red_A300),
                    colorResource(R.color.zm_v1_red_A300),
                    colorResource(R.color.zm_v1_red_A300),
                    colorResource(R.color.zm_v1_red_A300)
                )
            )
        }
    }

    /**
     * Shows a yellow banner while the rooms are closing. The countdown is seeded from
     * getStopCountdownTime and lowered by one each second through an effect keyed on its own
     * value. It stops at 0 without calling the controller. For example, 5 shows the close tip with
     * 5, 4, 3, 2 and 1, and then the closed-soon text.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun showStoppingBottomPanel() {
        var countdown by remember {
            mutableStateOf(pageController.getStopCountdownTime())
        }
        LaunchedEffect(countdown) {
            if (countdown > 0L) {
                delay(1000L)
                countdown -= 1
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(colorResource(R.color.zm_v1_yellow_650), RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    // The warning image is hidden from accessibility services, so only the tip
                    // text is read. invisibleToUser needs the experimental opt-in on this
                    // function.
                    Image(
                        painter = painterResource(R.drawable.zm_ic_warning),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp).semantics { invisibleToUser() },
                        contentScale = ContentScale.Crop
                    )
                    val tip = if (countdown > 0L) {
                        stringResource(R.string.zm_txt_bo_room_close_tip_528638, countdown)
                    } else {
                        stringResource(R.string.zm_txt_bo_room_closed_soon_tip_528638)
                    }
                    Text(text = tip, modifier = Modifier.padding(horizontal = 32.dp))
                }
            }
        }
    }

    /**
     * Builds the unassigned-users header: a fold icon, a title and a count badge. Tapping the left
     * part calls the controller's no-argument onClickFold. When the header is expanded, the users
     * are listed below it as move-to rows.
     */
    @Composable
    fun unAssignedRoomLabel(boStatus: Int) {
        Column(modifier = Modifier.heightIn(min = 48.dp).fillMaxWidth()) {
            val labelInfo by pageController.getUnAssignedUserLabelFlow().collectAsState()
            Row(
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same isExpanded test chooses the fold description, the icon and the icon's
                // description, so all three change together.
                val foldDescription = stringResource(
                    if (labelInfo.isExpanded) R.string.zm_ax_expand_list_528638 else R.string.zm_ax_collapse_list_528638
                )
                val countDescription = if (labelInfo.userCount.toInt() == 1) {
                    stringResource(R.string.zm_ax_room_user_count_528638, labelInfo.userCount)
                } else {
                    stringResource(R.string.zm_ax_room_users_count_528638, labelInfo.userCount)
                }
                // The title, the count and the fold state are joined with commas into the
                // drop-list template and set on the clickable row, so a screen reader announces
                // one label. A count of 1 uses the singular count text, and 2 or more uses the
                // plural.
                val dropListDescription = stringResource(
                    R.string.zm_ptt_accessibility_drop_list_570522,
                    "${labelInfo.title}, $countDescription, $foldDescription"
                )
                Row(
                    modifier = Modifier
                        .semantics { contentDescription = dropListDescription }
                        .clickable {
                            LogHelper.log("unAssignedRoomLabel", ",onClickFold")
                            pageController.onClickFold()
                        }
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            if (labelInfo.isExpanded) R.drawable.ic_unfold_room else R.drawable.ic_fold_room
                        ),
                        contentDescription = stringResource(
                            if (labelInfo.isExpanded) {
                                R.string.zm_ax_expand_list_528638
                            } else {
                                R.string.zm_ax_collapse_list_528638
                            }
                        ),
                        tint = Color.Unspecified
                    )
                    Text(
                        text = labelInfo.title,
                        modifier = Modifier,
                        color = LocalPrismColors.current.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The badge is at least 16dp wide and tall with a bordered, rounded red
                // background. Its padding lets longer counts widen it.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                        .border(BorderStroke(1.dp, LocalPrismColors.current.textPrimary), RoundedCornerShape(6.dp))
                        .background(colorResource(R.color.zm_v1_red_A120), RoundedCornerShape(6.dp))
                        .padding(horizontal = 2.dp)
                ) {
                    Text(
                        text = labelInfo.userCount.toString(),
                        modifier = Modifier.defaultMinSize(minWidth = 16.dp),
                        color = LocalPrismColors.current.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
            if (labelInfo.isExpanded) {
                // This list sits inside an item of the outer LazyColumn. Compose rejects nested
                // vertical scrolling with unbounded height, so the inner list is capped at the
                // screen height.
                val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
                val userItems = pageController.getRoomUserPagingFlow().collectAsLazyPagingItems()
                LazyColumn(modifier = Modifier.heightIn(max = screenHeight.dp)) {
                    items(count = userItems.itemCount) { index ->
                        val userItem = userItems[index] ?: return@items
                        ZmRoomUserItemUI(item = userItem, boStatus = boStatus)
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }

    /**
     * Shows the open button, which calls startBo, next to a 48dp square more button that calls
     * onClickMoreOptions. PreOpenPanel replaces this row with the more-options sheet while that
     * sheet is showing.
     */
    @Composable
    fun PreOpenBottomPanel() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ZmBasicButton(
                modifier = Modifier.fillMaxWidth().weight(1f),
                size = ButtonSize.LargeButtonSize,
                variation = ZMPrismButtonColors.PrimaryButtonColors,
                text = stringResource(R.string.zm_txt_open_room_528638),
                onClick = { pageController.startBo() }
            )
            Spacer(modifier = Modifier.width(12.dp))
            IconButton(
                onClick = { pageController.onClickMoreOptions() },
                modifier = Modifier
                    .background(colorResource(R.color.zm_v1_gray_1400), RoundedCornerShape(12.dp))
                    .size(48.dp)
            ) {
                Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
            }
        }
    }

    /**
     * A 12dp gap comes first in both cases. Status 3 gets the closing banner, and any other status
     * gets the started controls in a padded column with a 24dp gap below.
     */
    @Composable
    fun StartedBottomPanel(boStatus: Int) {
        Spacer(modifier = Modifier.height(12.dp))
        if (boStatus == 3) {
            showStoppingBottomPanel()
        } else {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
                showStartedBottomPanel()
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * The room list takes all the height left over by the bottom area, which keeps the controls
     * pinned to the bottom.
     */
    @Composable
    private fun BoStartedPanel(boStatus: Int) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RectangleShape)
        ) {
            RoomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)
            StartedBottomPanel(boStatus)
        }
    }

    /**
     * Builds the webinar pre-create choices. It shows who to include and how to assign, plus how
     * to assign attendees when attendees are included. Every selection is forwarded to the
     * controller, and the choices redraw from the configs passed in.
     */
    @Composable
    private fun WBPreCreateCenterContent(modifier: Modifier = Modifier, boConfigs: ZmBoConfigs) {
        val includeTitle = stringResource(R.string.zm_txt_create_bo_include_528638)
        val includeAttendee = stringResource(R.string.zm_txt_create_bo_include_attendee_528638)
        val panelistOnly = stringResource(R.string.zm_txt_create_bo_panelist_only_528638)
        val includeSelected = if (boConfigs.includeAttendees) ZmPreCreateRadioEnum.FIRST else ZmPreCreateRadioEnum.SECOND
        LogHelper.log(TAG, ",WBPreCreateCenterContent pIndex==$includeSelected")
        val includeItem = ZmPreCreateOptionItem(includeTitle, includeSelected, includeAttendee, panelistOnly) {
            pageController.onIncludeOptionSelected(it)
        }
        val assignTitle = stringResource(R.string.zm_txt_create_bo_Assignment_528638)
        val assignAuto = stringResource(R.string.zm_txt_create_bo_Assignment_auto_528638)
        val assignManually = stringResource(R.string.zm_txt_create_bo_Assignment_manually_528638)
        val assignChoose = stringResource(R.string.zm_txt_create_bo_Assignment_choose_528638)
        // assignType 1 selects the first radio. assignType 2 selects the third when
        // allowChooseRoom is set, and the second otherwise. Any other value falls back to the
        // first. So the third choice is stored as assignType 2 with allowChooseRoom true.
        val assignSelected = when (boConfigs.assignType) {
            1 -> ZmPreCreateRadioEnum.FIRST
            2 -> if (boConfigs.allowChooseRoom) ZmPreCreateRadioEnum.THIRD else ZmPreCreateRadioEnum.SECOND
            else -> ZmPreCreateRadioEnum.FIRST
        }
        // Three labels plus true are passed here, while the include group passes two labels. The
        // callback's selection goes straight to onAssignOptionSelected, and the controller maps it
        // back into the configs.
        val assignParticipantsItem = ZmPreCreateOptionItem(
            assignTitle, assignSelected, assignAuto, assignManually, assignChoose, true
        ) {
            pageController.onAssignOptionSelected(it)
        }
        Column(modifier = modifier.verticalScroll(rememberScrollState())) {
            PreCreateRadioPanel(includeItem)
            Spacer(modifier = Modifier.height(24.dp))
            PreCreateRadioPanel(assignParticipantsItem)
            Spacer(modifier = Modifier.height(24.dp))
            if (boConfigs.includeAttendees) {
                val attendeeAssignTitle = stringResource(R.string.zm_txt_create_bo_attendee_Assignment_528638)
                val attendeeAssignAuto = stringResource(R.string.zm_txt_create_bo_Assignment_auto_528638)
                val attendeeAssignChoose = stringResource(R.string.zm_txt_create_bo_attendee_Assignment_choose_528638)
                // attendeeAssignType 1 selects the first radio, and any other value selects the
                // second.
                val attendeeSelected = if (boConfigs.attendeeAssignType == 1) {
                    ZmPreCreateRadioEnum.FIRST
                } else {
                    ZmPreCreateRadioEnum.SECOND
                }
                val assignAttendeeItem = ZmPreCreateOptionItem(
                    attendeeAssignTitle, attendeeSelected, attendeeAssignAuto, attendeeAssignChoose
                ) {
                    pageController.onAttendeeAssignOptionSelected(it)
                }
                PreCreateRadioPanel(assignAttendeeItem)
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }

    /**
     * Builds the room list before the rooms are opened. The whole panel is clickable and calls
     * onClickPanel for taps that no inner clickable takes. The bottom shows either the open and
     * more row or the more-options sheet.
     */
    @Composable
    private fun PreOpenPanel(boStatus: Int) {
        Column(
            modifier = Modifier
                .clickable { pageController.onClickPanel() }
                .fillMaxSize()
                .background(colorResource(R.color.zm_v1_gray_1800), RectangleShape)
        ) {
            RoomListPanel(Modifier.weight(1f).fillMaxWidth(), boStatus)
            if (!pageController.isMoreOptionPanelShowing()) {
                Spacer(modifier = Modifier.height(24.dp))
                PreOpenBottomPanel()
                Spacer(modifier = Modifier.height(24.dp))
            } else {
                // This uses the same editability rule as the room list, plus a limit of fewer than
                // 200 rooms. MainView reaches this panel only in status 1, so the first part is
                // true here. For example, 199 rooms leaves Add Room enabled and 200 disables it.
                val isAddRoomEnabled = (boStatus != 2 || pageController.isEditableAfterStarted()) &&
                    pageController.getRoomCount() < 200L
                // The lambdas are positional, in this order: recreate, add room, BO options,
                // cancel, then the add-room flag. Reordering them would wire the wrong actions to
                // the sheet.
                val moreOptionPanelItem = ZmMoreOptionItem(
                    {
                        LogHelper.log("onClickRecreate", "onClickRecreate")
                        pageController.onClickRecreate()
                    },
                    { pageController.onClickAddRoom() },
                    { pageController.onClickBoOptions() },
                    {
                        LogHelper.log("onClickCancel", "onClickCancel")
                        pageController.onClickCancel()
                    },
                    isAddRoomEnabled
                )
                MoreOptionBottomSheet(moreOptionPanelItem)
            }
        }
    }

    /**
     * Builds the meeting pre-create choices as one assignment group. It uses the same assignType
     * mapping as the webinar version, with meeting wording for the title and the choose label.
     */
    @Composable
    private fun MBPreCreateContent(boConfigs: ZmBoConfigs) {
        val assignTitle = stringResource(R.string.zm_txt_create_meeting_bo_Assignment_958204)
        val assignAuto = stringResource(R.string.zm_txt_create_bo_Assignment_auto_528638)
        val assignManually = stringResource(R.string.zm_txt_create_bo_Assignment_manually_528638)
        val assignChoose = stringResource(R.string.zm_txt_create_meeting_bo_Assignment_choose_958204)
        val assignSelected = when (boConfigs.assignType) {
            1 -> ZmPreCreateRadioEnum.FIRST
            2 -> if (boConfigs.allowChooseRoom) ZmPreCreateRadioEnum.THIRD else ZmPreCreateRadioEnum.SECOND
            else -> ZmPreCreateRadioEnum.FIRST
        }
        val assignPanelItem = ZmPreCreateOptionItem(
            assignTitle, assignSelected, assignAuto, assignManually, assignChoose, true
        ) {
            pageController.onAssignOptionSelected(it)
        }
        PreCreateRadioPanel(assignPanelItem)
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * One room row: the room's actions go to the controller, editing follows isEditable, and
     * assign is offered when users are assigned manually.
     */
    @Composable
    private fun ZmRoomLabelItemUI(item: ZmRoomLabelItem, boConfigs: ZmBoConfigs, isEditable: Boolean, boStatus: Int,
        onDelete: () -> Unit) {
        // The joined room's button reads as joined.
        val isJoined = item.roomId == pageController.getJoinedRoomId()
        // Each callback captures this row's original item. Both onEditDone and onClickSaveEdit
        // call onClickRenameDone. canAssign holds only when assignType is 2, and roomState takes
        // the page status.
        val labelItem = item.copy(
            editable = isEditable,
            roomState = boStatus,
            isJoined = isJoined,
            isJoinEnabled = !isJoined,
            canAssign = boConfigs.assignType == 2,
            onClickFold = { pageController.onClickFold(item) },
            onClickEdit = { pageController.onClickRename(item) },
            onClickDelete = onDelete,
            onClickJoin = { pageController.onClickJoin(item) },
            onClickAssign = { pageController.onClickAssign(item) },
            onClickCancelEdit = { pageController.onClickCancelEdit(item) },
            onRoomNameChange = { pageController.onRoomNameChanged(item, it) },
            onEditDone = { pageController.onClickRenameDone(item) },
            onClickSaveEdit = { pageController.onClickRenameDone(item) }
        )
        // A room's users are loaded once it is expanded. Each user row can open the
        // move-to panel, except while the rooms are closing (status 3).
        val userPagingItems = if (item.isExpanded) {
            // The mapped flow is remembered by the controller's flow and the status. A new mapping
            // is therefore built only when the controller returns another flow object or the
            // status changes, which keeps collection from restarting on every recomposition.
            val usersFlow = pageController.getRoomUsersPagingFlow(item.roomId)
            remember(usersFlow, boStatus) {
                // The outer map runs per emitted PagingData and the inner map per user, so every
                // loaded user is copied with its callback and move flag.
                usersFlow.map { pagingData ->
                    pagingData.map { userItem ->
                        userItem.copy(
                            onMoveToClick = { pageController.reAssign(userItem) },
                            canMoveTo = boStatus != 3
                        )
                    }
                }
            }.collectAsLazyPagingItems()
        } else {
            null
        }
        // The row receives an empty onClickMoveTo, and moves are wired through each user item's
        // onMoveToClick instead.
        RoomLabelRow(
            labelItem = labelItem,
            userPagingItems = userPagingItems,
            onClickMoveTo = {}
        )
    }

    /** A user row of the assign panel: checking it chooses the user for the room. */
    @Composable
    private fun ZmRoomUserItemUI(item: ZmRoomUserItem) {
        // The checked state is asked of the controller at composition, so a row changes only when
        // the list recomposes after onRoomUserSelectChanged.
        AssignToRoomUserRow(
            item.copy(
                isChecked = pageController.isRoomUserSelected(item),
                onSelect = { pageController.onRoomUserSelectChanged(item) }
            )
        )
    }

    /** A user row of a room list: it opens the move-to panel, except while the rooms are closing. */
    @Composable
    private fun ZmRoomUserItemUI(item: ZmRoomUserItem, boStatus: Int) {
        // This sets the same two fields as the mapped room-user flow, so unassigned users and room
        // users behave alike.
        RoomUserRow(
            item.copy(
                onMoveToClick = { pageController.reAssign(item) },
                canMoveTo = boStatus != 3
            )
        )
    }

    /** A room of the move-to panel: choosing it makes it the move target. */
    @Composable
    private fun ZmMoveToRoomItemUI(item: ZmMoveToRoomItem) {
        // Whether this room is the selected move target is read from the controller at
        // composition.
        MoveToRoomItem(
            item.copy(
                onSelectChanged = { pageController.onUserRoomSelectChanged(item) },
                isBeSelectedMoveTo = pageController.isMoveToRoomSelected(item)
            )
        )
    }

    /**
     * Draws the fixed main-session row at the top of the move panel. Tapping it calls
     * onSelectMainSession. When it is selected, it gets the selected background and a visible
     * check image.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    internal fun MoveMainSession() {
        val rowModifier = Modifier
            .clickable { pageController.onSelectMainSession() }
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(6.dp))
        val backgroundColor = if (pageController.isMainSessionSelected()) {
            LocalPrismColors.current.backgroundSelected
        } else {
            Color.Transparent
        }
        Row(
            modifier = rowModifier.background(backgroundColor, RectangleShape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.zm_txt_bo_room_main_session_528638),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 12.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .semantics { heading() },
                color = LocalPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // The check image is always laid out and only its alpha changes, so the row doesn't
            // shift when the selection changes. It is also hidden from accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_move_to_room_selected),
                contentDescription = "selected",
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                    .size(13.dp, 10.dp)
                    .alpha(if (pageController.isMainSessionSelected()) 1.0f else 0.0f)
                    .semantics { invisibleToUser() },
                contentScale = ContentScale.Crop
            )
        }
    }
}
