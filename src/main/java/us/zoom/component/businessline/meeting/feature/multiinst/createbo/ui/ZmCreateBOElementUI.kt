/*
 * Draws the row-level pieces of the create-BO screens in Jetpack Compose. The pieces cover room
 * headers with their member lists, option radios, room and member pickers, option switches and a
 * more-options sheet. Each composable reads its flags and texts from one item object passed in and
 * reports every user action by calling a lambda on that same item, so whoever owns the items must
 * change them for the UI to change on the next recomposition. RoomLabelRow nests RoomUserRow for
 * each loaded paging entry, and PreCreateRadioPanel nests TextRadio for each option. Screen-reader
 * text is assembled from string resources and set on the clickable container, while inner icons
 * and labels are often marked invisibleToUser so a row is announced once.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import coil.compose.AsyncImage
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmBoOptionsItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoreOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmMoveToRoomItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateOptionItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmPreCreateRadioItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomLabelItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum
import us.zoom.component.businessline.meeting.utils.CreateBoUtils
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.checkbox.ZMCheckbox
import us.zoom.prism.compose.widgets.radiobutton.ZMPrismRadioButton
import us.zoom.prism.compose.widgets.switches.ZMSwitch
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.TextFieldVariation
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.videomeetings.R

/**
 * Log tag used only by the fold click in RoomLabelRow.
 */
private const val TAG = "RoomLabelRow"

/**
 * Draws one room header that has two modes. It shows either the room's name, member count and
 * action buttons, or an inline rename field. Under the header it can show the room's members from
 * a paging source. Fold, edit, delete, join, assign, rename, cancel and save are all forwarded to
 * labelItem callbacks. The onClickMoveTo parameter is not read anywhere in this body.
 */
@Composable
fun RoomLabelRow(
    labelItem: ZmRoomLabelItem,
    userPagingItems: LazyPagingItems<ZmRoomUserItem>?,
    onClickMoveTo: (roomName: String) -> Unit
) {
    // The outer column stacks the header row and, when expanded, the member list, so folding only
    // removes the list and never the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // isEditing picks the mode: false shows the read-only header, true shows the rename
            // field built in the else branch below.
            if (!labelItem.isEditing) {
                // A room with a default name shows a template string filled with its number, for
                // example roomNumber 3 formatted into zm_txt_template_room_name_528638, while a
                // renamed room shows labelItem.name as it is.
                val roomNameText = if (labelItem.isDefaultName) {
                    stringResource(
                        id = R.string.zm_txt_template_room_name_528638,
                        labelItem.roomNumber
                    )
                } else {
                    labelItem.name
                }
                // The same string serves as the fold icon's description and as the last part of
                // the row description, so both are chosen by labelItem.isExpanded.
                val expandText = stringResource(
                    id = if (labelItem.isExpanded) {
                        R.string.zm_ax_expand_list_528638
                    } else {
                        R.string.zm_ax_collapse_list_528638
                    }
                )
                // userCount is converted with toInt only for the singular check: a count of
                // exactly 1 selects the singular template, and 0, 2 or more select the plural one.
                // The raw userCount is passed as the format argument.
                val building = stringResource(
                    id = if (labelItem.userCount.toInt() == 1) {
                        R.string.zm_ax_room_user_count_528638
                    } else {
                        R.string.zm_ax_room_users_count_528638
                    },
                    labelItem.userCount
                )

                // Joins the name, the member count text and the fold text into one comma-separated
                // argument. For a room shown by its default name with two members, that argument
                // is the room name, then the plural count text, then the fold text, wrapped by the
                // drop-list template.
                val labelDes =
                    stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522,
                        "$roomNameText, $building, $expandText"
                    )

                // This weighted row is the fold target: a tap anywhere on the icon, name or count
                // toggles the list through onClickFold. The spacer and buttons after it take only
                // their own width.
                Row(
                    modifier = Modifier
                        .semantics {
                            contentDescription = labelDes
                        }
                        .clickable {
                            LogHelper.info(TAG, ",onClickFlod")
                            labelItem.onClickFold()
                        }
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The inner weight gives the name all space left after the count, and maxLines
                    // = 1 keeps a long name from pushing the count off the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = if (labelItem.isExpanded) R.drawable.ic_unfold_room else R.drawable.ic_fold_room
                            ),
                            contentDescription = expandText,
                            tint = Color.White
                        )
                        Text(
                            text = roomNameText,
                            color = LocalZMPrismColors.current.textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                            maxLines = 1
                        )
                    }
                    // The count image has no description, since the number is already part of the
                    // row's semantics text.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_profile_boroom),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            contentScale = ContentScale.Crop
                        )
                        Text(
                            text = labelItem.userCount.toString(),
                            modifier = Modifier.padding(start = 4.dp),
                            color = LocalZMPrismColors.current.textPrimary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // roomState 3 removes the edit and delete buttons entirely. In every other state
                // they are drawn but only react when editable is true. When they are not editable
                // they are tinted LightGray instead of White.
                if (labelItem.roomState != 3) {
                    val editDes = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522,
                        stringResource(id = R.string.zm_accessbility_new_bo_edit_room_914017, roomNameText)
                    )
                    // The semantics modifier repeats editDes so the clickable box carries the same
                    // description as the icon. Border, size and padding follow clickable, so the
                    // whole 32 dp bordered square is the tap area.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_edit_boroom),
                        contentDescription = editDes,
                        modifier = Modifier
                            .semantics { contentDescription = editDes }
                            .clickable(enabled = labelItem.editable) { labelItem.onClickEdit() }
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.zm_v1_gray_2700)),
                                RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        tint = if (labelItem.editable) Color.White else Color.LightGray
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Built like the edit button: the delete description wraps the room name in
                    // the drop-list template, and taps are ignored unless labelItem.editable is
                    // true.
                    val removeDes = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522,
                        stringResource(id = R.string.zm_accessbility_new_bo_delete_room_914017, roomNameText)
                    )
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_trash_boroom),
                        contentDescription = removeDes,
                        modifier = Modifier
                            .semantics { contentDescription = removeDes }
                            .clickable(enabled = labelItem.editable) { labelItem.onClickDelete() }
                            .border(
                                BorderStroke(1.dp, colorResource(id = R.color.zm_v1_gray_2700)),
                                RoundedCornerShape(6.dp)
                            )
                            .size(32.dp)
                            .padding(6.dp),
                        tint = if (labelItem.editable) Color.White else Color.LightGray
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The join button and the assign button never appear together. roomState 2 always
                // gets the join button, and canAssign is only checked for the other states.
                if (labelItem.roomState == 2) {
                    // isJoined only changes the button text, not its callback; whether the button
                    // reacts is decided by isJoinEnabled.
                    val joinText = if (labelItem.isJoined) {
                        stringResource(id = R.string.zm_txt_bo_joined_528638)
                    } else {
                        stringResource(id = R.string.zm_bo_btn_join_bo)
                    }
                    // When joining is disabled, the spoken text gains an extra disabled wrapper
                    // around the usual drop-list text, since the button itself is drawn disabled.
                    val desStr = if (!labelItem.isJoinEnabled) {
                        stringResource(
                            id = R.string.zm_accessbility_checked_text_disabled_625796,
                            stringResource(id = R.string.zm_ptt_accessibility_drop_list_570522, joinText)
                        )
                    } else {
                        stringResource(id = R.string.zm_ptt_accessibility_drop_list_570522, joinText)
                    }
                    ZmBasicButton(
                        modifier = Modifier.semantics { contentDescription = desStr },
                        enabled = labelItem.isJoinEnabled,
                        size = ButtonSize.SmallButtonSize,
                        variation = ButtonColors.SecondaryButtonColors,
                        text = joinText,
                        onClick = { labelItem.onClickJoin() }
                    )
                } else if (labelItem.canAssign) {
                    // The assign button has no enabled flag, so it always reacts once it is shown.
                    val txt = stringResource(
                        id = R.string.zm_ptt_accessibility_drop_list_570522,
                        stringResource(id = R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252)
                    )
                    ZmBasicButton(
                        modifier = Modifier.semantics { contentDescription = txt },
                        size = ButtonSize.SmallButtonSize,
                        variation = ButtonColors.SecondaryButtonColors,
                        text = stringResource(id = R.string.zm_mm_lbl_assign_sub_admin_dialog_btn_358252),
                        onClick = { labelItem.onClickAssign() }
                    )
                }
            } else {
                // A room in state 3 cannot be renamed. The call asks the owner to leave edit mode
                // and the return leaves RoomLabelRow, because Column and Row are inline. Nothing
                // else is emitted in this pass, including the member list below.
                if (labelItem.roomState == 3) {
                    labelItem.onClickCancelEdit()
                    return
                }
                val keyboardController = LocalSoftwareKeyboardController.current
                val focusManager = LocalFocusManager.current
                // The FocusRequester is remembered so the same instance stays attached to the
                // field across recompositions while the row stays in edit mode.
                val focusRequester = remember { FocusRequester() }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The description uses labelItem.name, the name before editing, while the
                    // field shows the pending text in hasUpdateName.
                    val des = stringResource(
                        id = R.string.zm_accessbility_new_bo_room_edit_914017,
                        labelItem.name
                    )
                    // The field is fully controlled: it shows hasUpdateName and reports each edit
                    // through onRoomNameChange. Typed text therefore only appears once the owner
                    // writes it back into the item.
                    ZMTextField(
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .fillMaxWidth()
                            .weight(1f)
                            .semantics { contentDescription = des },
                        value = labelItem.hasUpdateName,
                        onValueChange = { labelItem.onRoomNameChange(it.take(50)) },
                        onClickClear = { labelItem.onRoomNameChange("") },
                        size = TextFieldDimens.SmallTextFieldDimens,
                        state = if (labelItem.hasUpdateName.isEmpty()) TextFieldState.Default else TextFieldState.Clearable,
                        variation = TextFieldVariation.Outlined,
                        leadingIcon = { },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            labelItem.onEditDone()
                            focusManager.clearFocus()
                        }),
                        maxLines = 1
                    )
                    // Keyed on Unit, so focus is requested once each time the field enters
                    // composition, not on every recomposition. It runs after the modifier carrying
                    // focusRequester has been applied.
                    LaunchedEffect(Unit) {
                        focusRequester.requestFocus()
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    // Cancel and save are plain clickable icons with 28 dp boxes and 6 dp padding.
                    // They call onClickCancelEdit and onClickSaveEdit without reading the field
                    // text, so the owner works from its own hasUpdateName.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_close),
                        contentDescription = stringResource(id = R.string.zm_ax_cancel_edit_room_528638),
                        modifier = Modifier
                            .clickable { labelItem.onClickCancelEdit() }
                            .size(28.dp)
                            .padding(6.dp),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_white_select),
                        contentDescription = stringResource(id = R.string.zm_ax_save_edit_room_528638),
                        modifier = Modifier
                            .clickable { labelItem.onClickSaveEdit() }
                            .size(28.dp)
                            .padding(6.dp),
                        tint = Color.White
                    )
                }
            }
        }
        // The member list needs both an expanded header and a non-null paging source; with a null
        // source an expanded room shows only its header.
        if (labelItem.isExpanded && userPagingItems != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // Capping the height at the screen height gives the lazy list a finite bound, which a
            // LazyColumn needs when its parent measures it with unbounded height.
            LazyColumn(
                modifier = Modifier
                    .heightIn(max = LocalConfiguration.current.screenHeightDp.dp)
                    .wrapContentHeight()
            ) {
                // Indexing LazyPagingItems lets the pager see which positions are being read, so
                // it can load further pages. Entries not yet loaded come back as null and are
                // skipped instead of drawn.
                items(count = userPagingItems.itemCount) { index ->
                    val userItem = userPagingItems[index]
                    if (userItem != null) {
                        RoomUserRow(userItem = userItem)
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Draws one member line: an avatar, the name with a status suffix, and an optional move-to button.
 * An 8 dp spacer follows each row.
 */
@Composable
fun RoomUserRow(userItem: ZmRoomUserItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an avatar path the avatar is a rounded square coloured and lettered from the
        // member's name; with a path the image is loaded asynchronously and cropped to the same 32
        // dp rounded shape.
        if (StringUtils.isEmptyOrNull(userItem.avatarPath)) {
            // Both the background colour and the initials come from CreateBoUtils and depend only
            // on userItem.name here. The result of getAvatarColor is passed to Color as a ULong.
            val avatarColor = Color(CreateBoUtils.INSTANCE.getAvatarColor(userItem.name).toULong())
            val initials = CreateBoUtils.INSTANCE.getInitials(userItem.name)
            // The avatar is hidden from screen readers in both branches because the name text next
            // to it already identifies the member.
            Box(
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .size(32.dp)
                    .background(avatarColor, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = initials,
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            AsyncImage(
                model = userItem.avatarPath,
                contentDescription = null,
                modifier = Modifier
                    .semantics { invisibleToUser() }
                    .size(32.dp, 32.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }
        // Four combinations of isHost and isJoined pick the suffix. Only a non-host with isJoined
        // true shows the bare name.
        val userName = if (userItem.isHost) {
            if (userItem.isJoined) {
                userItem.name +
                        stringResource(id = R.string.zm_bo_partipant_label_528638)
            } else {
                userItem.name +
                        stringResource(id = R.string.zm_bo_partipant_not_joined_label_528638)
            }
        } else {
            if (userItem.isJoined) {
                userItem.name
            } else {
                userItem.name +
                        stringResource(id = R.string.zm_bo_attendee_not_joined_label_528638)
            }
        }
        Text(
            text = userName,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1
        )

        // The move-to button is drawn only when canMoveTo is true and reports through the member's
        // own onMoveToClick, not through any callback of the room header.
        if (userItem.canMoveTo) {
            val des = stringResource(
                id = R.string.zm_ptt_accessibility_drop_list_570522,
                stringResource(id = R.string.zm_txt_create_bo_move_to_528638)
            )
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_move_to_room),
                contentDescription = des,
                modifier = Modifier
                    .semantics { contentDescription = des }
                    .clickable { userItem.onMoveToClick() }
                    .border(
                        BorderStroke(1.dp, colorResource(id = R.color.zm_v1_gray_2700)),
                        RoundedCornerShape(6.dp)
                    )
                    .size(32.dp)
                    .padding(6.dp),
                tint = Color.White
            )
        }
    }
    // This spacer sits outside the row, so every member, including the last one, is followed by an
    // 8 dp gap.
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * Draws a titled group of two or three radio options. The selection is held by the caller's
 * selectIndex, and each option reports its enum value through onClick.
 */
@Composable
fun PreCreateRadioPanel(preCreateBOoptionItem: ZmPreCreateOptionItem) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = preCreateBOoptionItem.optionTitle,
            color = LocalZMPrismColors.current.textHeading,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        // radioCount feeds the "position of total" text, so with hasThreeRadio false the options
        // are announced as 1 of 2 and 2 of 2.
        val radioCount = if (preCreateBOoptionItem.hasThreeRadio) 3 else 2

        // Each option's spoken text is four comma-joined parts: selected or unselected, the option
        // label, the radio-button word, and its position, for example the second of three.
        val firstSelectedDes = stringResource(
            id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST) {
                R.string.zm_accessibility_icon_item_selected_19247
            } else {
                R.string.zm_accessibility_icon_item_unselected_151495
            }
        )
        val firstRadioButtonDes = stringResource(id = R.string.zm_msg_radio_button_292937)
        val firstPositionDes = stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349, 1, radioCount)
        TextRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.FIRST,
                description = "$firstSelectedDes,${preCreateBOoptionItem.firstRadioDescription},$firstRadioButtonDes,$firstPositionDes",
                label = preCreateBOoptionItem.firstRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick(ZmPreCreateRadioEnum.FIRST)
                }
            )
        )

        val secondSelectedDes = stringResource(
            id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND) {
                R.string.zm_accessibility_icon_item_selected_19247
            } else {
                R.string.zm_accessibility_icon_item_unselected_151495
            }
        )
        val secondRadioButtonDes = stringResource(id = R.string.zm_msg_radio_button_292937)
        val secondPositionDes = stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349, 2, radioCount)
        TextRadio(
            ZmPreCreateRadioItem(
                selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.SECOND,
                description = "$secondSelectedDes,${preCreateBOoptionItem.secondRadioDescription},$secondRadioButtonDes,$secondPositionDes",
                label = preCreateBOoptionItem.secondRadioDescription,
                onClick = {
                    preCreateBOoptionItem.onClick(ZmPreCreateRadioEnum.SECOND)
                }
            )
        )
        // The third option needs both hasThreeRadio and a non-null thirdRadioDescription. Copying
        // the text to a local val lets it smart-cast to a non-null label.
        val thirdRadioText = preCreateBOoptionItem.thirdRadioDescription
        if (preCreateBOoptionItem.hasThreeRadio && thirdRadioText != null) {
            val thirdSelectedDes = stringResource(
                id = if (preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD) {
                    R.string.zm_accessibility_icon_item_selected_19247
                } else {
                    R.string.zm_accessibility_icon_item_unselected_151495
                }
            )
            val thirdRadioButtonDes = stringResource(id = R.string.zm_msg_radio_button_292937)
            // The third option is always announced as position 3 of 3, because it only exists when
            // three options are in use.
            val thirdPositionDes = stringResource(id = R.string.zm_pbx_voicemail_accessibility_of_330349, 3, 3)
            TextRadio(
                ZmPreCreateRadioItem(
                    selected = preCreateBOoptionItem.selectIndex == ZmPreCreateRadioEnum.THIRD,
                    description = "$thirdSelectedDes,$thirdRadioText,$thirdRadioButtonDes,$thirdPositionDes",
                    label = thirdRadioText,
                    onClick = {
                        preCreateBOoptionItem.onClick(ZmPreCreateRadioEnum.THIRD)
                    }
                )
            )
        }
    }
}

/**
 * Draws one radio option in which the whole row is the click target. The row's semantics carry the
 * full prepared description, while the button and the label are hidden so the option is read once.
 */
@Composable
fun TextRadio(radioItem: ZmPreCreateRadioItem) {
    Row(
        modifier = Modifier
            .clickable { radioItem.onClick() }
            .fillMaxWidth()
            .semantics { contentDescription = radioItem.description },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button also calls the same onClick, so a tap on the button and a tap elsewhere on
        // the row have the same result.
        ZMPrismRadioButton(
            modifier = Modifier.semantics { invisibleToUser() },
            selected = radioItem.selected,
            onClick = { radioItem.onClick() }
        )
        Text(
            text = radioItem.label,
            modifier = Modifier
                .weight(1f)
                .semantics { invisibleToUser() },
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }
}

/**
 * Draws one room in a move-to picker, with its name, member count and a check mark. Selection is
 * read from isBeSelectedMoveTo, and a tap calls onSelectChanged on the item.
 */
@Composable
fun MoveToRoomItem(currentItem: ZmMoveToRoomItem) {
    // Rooms with is_ask_to_join set show an extra suffix after their name; the suffix becomes part
    // of both the visible text and the spoken text.
    val itemName = if (currentItem.is_ask_to_join) {
        (currentItem.room_name +
                stringResource(id = R.string.zm_txt_ask_to_join_528638))
    } else {
        currentItem.room_name
    }
    // A count of exactly 1 takes the singular template and any other count the plural one, for
    // example 0 or 5.
    val building = stringResource(
        id = if (currentItem.current_room_user_count == 1) {
        R.string.zm_ax_room_user_count_528638
    } else {
        R.string.zm_ax_room_users_count_528638
    },
        currentItem.current_room_user_count)
    val isSelected = currentItem.isBeSelectedMoveTo
    val selectedDescription = stringResource(
        id = if (isSelected) {
            R.string.zm_accessibility_icon_item_selected_19247
        } else {
            R.string.zm_accessibility_icon_item_unselected_151495
        }
    )
    // The spoken row text is name, count text and selection state joined by spaces.
    val rowDes = "$itemName $building $selectedDescription"
    // The selected background is drawn under the whole 48 dp row, clipped to 6 dp rounded corners;
    // an unselected row is transparent.
    Row(modifier = Modifier
        .semantics { contentDescription = rowDes }
        .clickable { currentItem.onSelectChanged() }
        .fillMaxWidth()
        .height(48.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(
            if (currentItem.isBeSelectedMoveTo) LocalZMPrismColors.current.backgroundSelected else Color.Transparent
        ), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = itemName,
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(id = R.drawable.icon_profile_boroom),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = currentItem.current_room_user_count.toString(),
                modifier = Modifier.padding(start = 4.dp),
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
        }
        // The check mark is always laid out and only its alpha changes, so selecting a room does
        // not shift the name or the count. Its empty description leaves the state to the row's
        // text.
        Image(
            painter = painterResource(id = R.drawable.ic_move_to_room_selected),
            contentDescription = "",
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .size(width = 13.dp, height = 10.dp)
                .alpha(if (isSelected) 1.0f else 0.0f),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Draws one member in an assign picker with a checkbox. A tap on the row or on the checkbox calls
 * onSelect, and isChecked decides the drawn state.
 */
@Composable
fun AssignToRoomUserRow(assignToRoomItem: ZmRoomUserItem) {
    // Only hosts get a suffix here, and joined status is not shown, unlike RoomUserRow.
    val itemName = if (assignToRoomItem.isHost) {
        (assignToRoomItem.name +
                stringResource(id = R.string.zm_bo_partipant_label_528638))
    } else {
        assignToRoomItem.name
    }
    val selectedDescription = stringResource(
        id = if(assignToRoomItem.isChecked) {
            R.string.zm_msg_checked_292937
        } else {
            R.string.zm_msg_not_checked_292937
        }
    )
    val desStr = "$itemName ${selectedDescription}"
    Row(modifier = Modifier
        .semantics { contentDescription = desStr }
        .clickable { assignToRoomItem.onSelect() }
        .fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Unlike RoomUserRow, the fallback background uses the item's own avatarColor instead of
        // computing one from the name; only the initials come from CreateBoUtils.
        if (StringUtils.isEmptyOrNull(assignToRoomItem.avatarPath)) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(assignToRoomItem.avatarColor, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = CreateBoUtils.INSTANCE.getInitials(assignToRoomItem.name),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            AsyncImage(
                model = assignToRoomItem.avatarPath,
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp, 32.dp)
                    .clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = itemName,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
        // The checkbox is driven by isChecked alone, so it only flips after the owner updates the
        // item in response to onSelect.
        ZMCheckbox(
            modifier = Modifier,
            state = if (assignToRoomItem.isChecked) ToggleableState.On else ToggleableState.Off,
            onClick = { assignToRoomItem.onSelect() }
        )
    }
}

/**
 * Draws one option with an on/off switch and, for options that have one, a numeric input shown
 * while the switch is on. A divider is added below each option.
 */
@Composable
fun BoOptionsItem(zmBoOptionsItem: ZmBoOptionsItem) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.zm_v1_gray_1400))
    ) {
        // The spoken text names the option with its current switch state, so it changes with every
        // toggle.
        val desStr = if(zmBoOptionsItem.isChecked) {
            stringResource(id = R.string.zm_ax_switch_on_584257, zmBoOptionsItem.optionTitle)
        } else {
            stringResource(id = R.string.zm_ax_switch_off_584257, zmBoOptionsItem.optionTitle)
        }
        // The whole 48 dp row and the switch inside it both call onSwitcherClicked. The switch's
        // own new value is ignored, and the owner decides the next isChecked.
        Row(
            modifier = Modifier
                .semantics { contentDescription = desStr }
                .clickable { zmBoOptionsItem.onSwitcherClicked() }
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically)
        {
            Text(
                text = zmBoOptionsItem.optionTitle,
                modifier = Modifier.weight(1f),
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 24.sp
            )
            // The two positional booleans after onCheckedChange are passed straight to ZMSwitch's
            // next parameters.
            ZMSwitch(
                checked = zmBoOptionsItem.isChecked,
                onCheckedChange = {
                    zmBoOptionsItem.onSwitcherClicked()
                },
                false,
                true
            )
        }
        // Turning the switch off removes the input from composition, but inputValue remains
        // whatever the owner last stored.
        if (zmBoOptionsItem.hasInputOption && zmBoOptionsItem.isChecked) {
            Text(
                text = zmBoOptionsItem.inputOptionTitle,
                modifier = Modifier.padding(horizontal = 24.dp),
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(6.dp))
            val keyboardController = LocalSoftwareKeyboardController.current
            // The field's description joins the input title with a template filled with the
            // current value, so it is read with the number in it.
            val inputDes = "${zmBoOptionsItem.inputOptionTitle}, ${stringResource(
                id = R.string.zm_accessbility_new_bo_option_editbox_room_914017,
                zmBoOptionsItem.inputValue)}"
            ZMTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .semantics { contentDescription = inputDes },
                value = zmBoOptionsItem.inputValue,
                onValueChange = {
                    if (it.toIntOrNull() != null) {
                        zmBoOptionsItem.onInputChanged(it)
                    } else {
                        zmBoOptionsItem.onInputChanged("")
                    }
                                },
                onClickClear = { zmBoOptionsItem.onInputChanged("") },
                hintStr = zmBoOptionsItem.hintInput,
                size = TextFieldDimens.SmallTextFieldDimens,
                state = if (zmBoOptionsItem.inputValue.isEmpty()) TextFieldState.Default else TextFieldState.Clearable,
                variation = TextFieldVariation.Outlined,
                leadingIcon = { },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                keyboardActions = KeyboardActions(onDone = {
                    keyboardController?.hide()
                }),
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    // The divider sits outside the option column, so it is drawn under every option, including the
    // last one.
    Divider(thickness = 1.dp, color = colorResource(id = R.color.zm_v1_gray_1200))
}

/**
 * Draws the more-options sheet: a title, a card with Recreate, Add Room and Options entries, and a
 * Cancel line under the card. Each entry calls its matching moreOptionItem callback.
 */
@Composable
fun MoreOptionBottomSheet(moreOptionItem: ZmMoreOptionItem) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp)
        .background(colorResource(id = R.color.zm_v1_gray_2900), RoundedCornerShape(12.dp))) {
        Spacer(modifier = Modifier.height(32.dp))
        val titleDes = stringResource(id = R.string.zm_txt_more_option_528638)
        // Focus is requested for the title once when the sheet enters composition. Keying the
        // effect on Unit stops recomposition from pulling focus back.
        val focusRequester = remember { FocusRequester() }

        Text(
            text = titleDes,
            modifier = Modifier
                .semantics { contentDescription = titleDes }
                .padding(start = 12.dp)
                .focusRequester(focusRequester),
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Column(modifier = Modifier
            .padding(18.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.zm_v1_gray_1400), RoundedCornerShape(12.dp))) {
            Spacer(modifier = Modifier.height(12.dp))
            val recreateDes = stringResource(
                id = R.string.zm_accessibility_button_99142,
                stringResource(id = R.string.zm_txt_recreate_528638)
            )
            // clickable comes before the start padding, so the full width, padding included,
            // responds to taps.
            Text(
                text = stringResource(id = R.string.zm_txt_recreate_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onClickRecreate() }
                    .padding(start = 12.dp)
                    .semantics { contentDescription = recreateDes },
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(12.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.zm_v1_gray_1200)
            )
            val addRoomDes = stringResource(
                id = R.string.zm_accessibility_button_99142,
                stringResource(id = R.string.zm_txt_add_room_528638)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // When canAddRoom is false, the entry ignores taps and is drawn gray, but its
            // description stays the same.
            Text(
                text = stringResource(id = R.string.zm_txt_add_room_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = moreOptionItem.canAddRoom) { moreOptionItem.onClickAddRoom() }
                    .padding(start = 12.dp)
                    .semantics { contentDescription = addRoomDes },
                color = if (moreOptionItem.canAddRoom) LocalZMPrismColors.current.textPrimary else Color.Gray,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(12.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 12.dp),
                thickness = 1.dp,
                color = colorResource(id = R.color.zm_v1_gray_1200)
            )
            Spacer(modifier = Modifier.height(12.dp))
            val optionDes = stringResource(
                id = R.string.zm_accessibility_button_99142,
                stringResource(id = R.string.zm_txt_options_528638)
            )
            Text(
                text = stringResource(id = R.string.zm_txt_options_528638),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { moreOptionItem.onClickOptions() }
                    .padding(start = 12.dp)
                    .semantics { contentDescription = optionDes },
                color = LocalZMPrismColors.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(12.dp))
        }

        val cancelDes = stringResource(
            id = R.string.zm_accessibility_button_99142,
            stringResource(id = R.string.zm_btn_cancel_160917)
        )
        // Cancel sits outside the inner card and is centered. Its click is logged under its own
        // tag before onClickCancel runs.
        Text(
            text = stringResource(id = R.string.zm_btn_cancel_160917),
            modifier = Modifier
                .clickable {
                    LogHelper.info("MoreOptionBottomSheet", "onClickCancel")
                    moreOptionItem.onClickCancel()
                }
                .fillMaxWidth()
                .semantics {
                    contentDescription = cancelDes
                },
            color = LocalZMPrismColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center
        )
        // Bottom spacing inside the sheet's rounded background, below the Cancel line.
        Spacer(modifier = Modifier.height(18.dp))
    }
}
