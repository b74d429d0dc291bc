/*
 * Builds the Compose UI for a grouped list of users: a header row with optional close, invite and
 * more buttons, a search field, and a lazy list whose groups have sticky, collapsible labels and
 * whose rows can nest child rows. Data arrives as state holders: PListPanel reads each group's
 * label and item-list state, and PListItemWrapper reads one item's MutableState and draws it
 * through PListItem and PListPureItem, recursing into sub items. Group collapse goes through the
 * group's onToggle callback, while a row's own chevron writes a toggled copy straight into that
 * row's MutableState. Action menus are shown whenever their menu data is non-null and close only
 * when the caller clears that data from a dismiss callback. Rows whose data is not ready ask the
 * caller to load it through loadData, and the previews show a host that maps ids back to state
 * holders.
 */
package us.zoom.component.features.plist.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import java.util.UUID
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.component.features.plist.data.PListItemData
import us.zoom.component.features.plist.data.PListItemDataGroup
import us.zoom.component.features.plist.data.PListItemDisplayData
import us.zoom.component.features.plist.data.PListLabelData
import us.zoom.component.features.plist.data.PListMenuDataGroup
import us.zoom.component.features.plist.data.PListMenuItemData
import us.zoom.prism.compose.theme.LocalZMPrismColors
import us.zoom.prism.compose.theme.ZMPrismTheme
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.theme.PrismThemeStyle
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.divider.ZMPrismDivider
import us.zoom.prism.compose.widgets.divider.ZMPrismVerticalDivider
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.prism.compose.widgets.textfield.TextFieldDimens
import us.zoom.prism.compose.widgets.textfield.TextFieldState
import us.zoom.prism.compose.widgets.textfield.ZMTextField
import us.zoom.uinova.compose.BaseAvatar
import us.zoom.videomeetings.R

/**
 * Height of the header row built by PListHeader.
 */
private val HeaderHeight = 56.dp
/**
 * Fixed row height; PListPureItem pads 12.dp on every side, so 64 - 2 * 12 = 40.dp of content
 * height remains, matching AvatarSize.
 */
private val ItemHeight = 64.dp
/**
 * Height of a group label; the label's inner Row takes all of it through weight(1f) so its whole
 * area is tappable.
 */
private val LabelHeight = 28.dp
/**
 * Also sets the height of a row's info column and, halved to 20.dp, the horizontal padding around
 * the divider beside expanded sub items.
 */
private val AvatarSize = 40.dp
private val CornerRadius = 12.dp
/**
 * Despite the name, this is also the width and height of each status icon drawn under the user
 * name.
 */
private val ItemSpacing = 16.dp
private val IconSize = 24.dp
/**
 * Width and background of every menu drawn by PListActionMenu.
 */
private val MenuWidth = 280.dp
private val MenuBackgroundColor = Color(0xFF101418)

/**
 * Item View.
 */
@Composable
private fun PListPureItem(
    userName: String,
    supportTxt: String? = null,
    rightBtnTxt: String? = null,
    avatarData: ImageData? = null,
    reactionData: ImageData? = null,
    feedbackData: ImageData? = null,
    audioIconID: Int? = null,
    videoIconID: Int? = null,
    isRightBtnEnabled: Boolean = false,
    statusIcons: List<ImageData> = emptyList(),
    onRightBtnClicked: () -> Unit = {},
    //sub list
    hasSubData: Boolean = false,
    collapsed: Boolean = false,
    onCollapsedIconClicked: () -> Unit = {},
) {
    // Three parts side by side: the avatar, an info column that takes all leftover width through
    // weight(1f), and a trailing row sized to its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(ItemHeight)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        //avatar
        BaseAvatar(
            modifier = Modifier
                .size(AvatarSize)
                .clip(RoundedCornerShape(CornerRadius)),
            fontSize = 20.sp,
            data = avatarData?.resolveSource(),
            name = userName,
        )

        //info
        Column(
            modifier = Modifier
                .height(AvatarSize)
                .padding(horizontal = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center,
        ) {
            // First line of the info column: name, optional support text and, for rows with
            // children, the collapse chevron.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets a long name shrink and ellipsize so the support
                // text and chevron stay visible, while a short name does not stretch and keeps
                // them right next to it.
                Text(
                    text = userName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ZMPrismThemeColors.getColors().textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Only a null check: an empty supportTxt still adds the 4.dp spacer and an empty
                // Text.
                if (supportTxt != null) {
                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = supportTxt,
                        color = ZMPrismThemeColors.getColors().textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                        lineHeight = 15.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // The chevron appears only for rows with sub items, and its click calls
                // onCollapsedIconClicked rather than the row's own click handler.
                if (hasSubData) {
                    Spacer(modifier = Modifier.width(12.dp))
                    PListCollapseIcon(collapsed, onCollapsedIconClicked)
                }
            }

            // The second line exists only when there are status icons; with none,
            // Arrangement.Center centers the name line alone in the 40.dp column.
            if (statusIcons.isNotEmpty()) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    statusIcons.forEach {
                        // Each icon is loaded asynchronously by Coil from whatever resolveSource
                        // returns, padded 4.dp on both sides, so each takes 16 + 8 = 24.dp of
                        // width.
                        AsyncImage(
                            model = it.resolveSource(),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 4.dp)
                                .size(ItemSpacing),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }

        //right
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Trailing order is reaction, button, feedback, audio, video; each is optional, and an
            // 8.dp spacer follows each item except the button and the video icon.
            if (reactionData != null) {
                AsyncImage(
                    model = reactionData.resolveSource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            // The button appears whenever its text is non-null, but it stays disabled unless
            // isRightBtnEnabled is true, which defaults to false.
            if (rightBtnTxt != null) {
                ZmBasicButton(
                    enabled = isRightBtnEnabled,
                    size = ButtonSize.SmallButtonSize,
                    variation = ButtonColors.SecondaryButtonColors,
                    text = rightBtnTxt,
                    onClick = onRightBtnClicked,
                )
            }

            if (feedbackData != null) {
                AsyncImage(
                    model = feedbackData.resolveSource(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize),
                    contentScale = ContentScale.Crop,
                )
                Spacer(modifier = Modifier.width(8.dp))
            }

            if (audioIconID != null) {
                // Audio and video icons are drawable resource ids drawn with painterResource;
                // ContentScale.Inside scales down only drawables larger than 24.dp.
                Image(
                    painter = painterResource(audioIconID),
                    contentDescription = "",
                    modifier = Modifier
                        .size(IconSize),
                    contentScale = ContentScale.Inside,
                )

                Spacer(modifier = Modifier.width(8.dp))
            }

            if (videoIconID != null) {
                Image(
                    painter = painterResource(videoIconID),
                    contentDescription = "",
                    modifier = Modifier
                        .size(IconSize),
                    contentScale = ContentScale.Inside,
                )
            }
        }
    }
}

/**
 * Adds row-level click handling and accessibility around PListPureItem and composes the row's
 * action menu when there is one.
 */
@Composable
private fun PListItem(
    data: PListItemDisplayData,
    menuData: PListMenuDataGroup? = null,
    onItemClick: () -> Unit = {},
    onDismissMenu: () -> Unit = {},
    //sub list
    hasSubData: Boolean = false,
    collapsed: Boolean = false,
    onCollapsedIconClicked: () -> Unit = {},
) {
    // Merging descendants makes a screen reader treat the whole row as one node described by the
    // user name, and clickable makes the full row call onItemClick.
    Box(
        modifier = Modifier
            .semantics(mergeDescendants = true) { contentDescription = data.userName }
            .clickable(onClick = onItemClick)
    ) {
        // Arguments are positional and must follow PListPureItem's parameter order; swapping
        // neighbours of the same type, such as the three strings or the two icon ids, would still
        // compile but show the wrong values.
        PListPureItem(
            data.userName,
            data.supportTxt,
            data.rightBtnTxt,
            data.avatarData,
            data.reactionData,
            data.feedbackData,
            data.audioIconID,
            data.videoIconID,
            data.isRightBtnEnabled,
            data.statusIcons,
            data.onRightBtnClicked,
            hasSubData,
            collapsed, onCollapsedIconClicked
        )

        // Shown whenever menuData is non-null, because PListActionMenu always passes expanded =
        // true; hiding it depends on the caller clearing menuData when onDismissMenu fires.
        if (menuData != null) {
            PListActionMenu(
                onDismissMenu,
                menuData.group1, menuData.group2, menuData.group3, menuData.group4
            )
        }
    }
}

/**
 * Header region - top
 */
@Composable
fun PListHeader(
    modifier: Modifier = Modifier,
    showInvite: Boolean = false,
    showMore: Boolean = false,
    showClose: Boolean = false,
    moreMenuData: PListMenuDataGroup? = null,
    onClickClose: () -> Unit = {},
    onClickInvite: () -> Unit = {},
    onClickMore: () -> Unit = {},
    onDismissMoreMenu: () -> Unit = {},
) {
    // The two side Rows share equal weight, so the title stays centered no matter which buttons
    // are visible on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(HeaderHeight)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f),
        ) {
            // Close sits on the leading side; when it is hidden, the empty weighted Row still
            // reserves its space.
            if (showClose) {
                PListHeaderButton(
                    R.drawable.icon_plist_close,
                    onClickClose,
                    axText = stringResource(R.string.zm_btn_close),
                    tint = LocalZMPrismColors.current.textSecondary
                )
            }
        }

        // The title comes from a fixed string resource and ellipsizes if the side Rows leave too
        // little room.
        Text(
            text = stringResource(R.string.zm_plist_label_participants_819649),
            color = ZMPrismThemeColors.getColors().textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
        )

        Row(
            modifier = Modifier
                .weight(1f),
            horizontalArrangement = Arrangement.End,
        ) {
            // Invite and more are pushed to the trailing edge by Arrangement.End, with invite
            // first.
            if (showInvite) {
                PListHeaderButton(
                    R.drawable.icon_plist_invite,
                    onClickInvite,
                    axText = stringResource(R.string.zm_btn_invite),
                    tint = LocalZMPrismColors.current.textSecondary
                )
            }

            // The menu lambda is built only when moreMenuData is non-null, so clicking more with
            // no data only calls onClickMore.
            if (showMore) {
                PListHeaderButton(
                    R.drawable.icon_plist_more,
                    onClickMore,
                    axText = stringResource(R.string.zm_btn_more),
                    tint = LocalZMPrismColors.current.textSecondary,
                    menu = if (moreMenuData != null) {
                        {
                            // Closing relies on onDismissMoreMenu clearing moreMenuData, since
                            // PListActionMenu is always expanded.
                            PListActionMenu(onDismissMoreMenu,
                                moreMenuData.group1,
                                moreMenuData.group2,
                                moreMenuData.group3,
                                moreMenuData.group4)
                        }
                    } else null
                )
            }
        }
    }
}

/**
 * List region
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PListPanel(
    modifier: Modifier = Modifier,
    groups: List<PListItemDataGroup>,
    loadData: (id: String) -> Unit,
    onItemClick: (id: String) -> Unit = {},
    onDismissMenu: (id: String) -> Unit = {},
) {
    // The scroll state is remembered here rather than passed in, so it survives recomposition but
    // callers cannot read or drive the scroll position.
    LazyColumn(
        modifier = modifier,
        state = rememberLazyListState(),
    ) {
        groups.forEachIndexed { _, group ->
            val labelData = group.labelData.value
            // A group with an empty label name gets no header, and its items follow straight after
            // the previous group's items.
            if (labelData.name.isNotEmpty()) {
                // Group ids serve as lazy keys alongside item ids, so a group id must differ from
                // every other group id and every top-level item id, or LazyColumn throws on the
                // duplicate key.
                stickyHeader(key = group.id, contentType = "label") {
                    PListLabel(
                        labelData.name,
                        labelData.supportCollapse, labelData.collapsed,
                        { group.onToggle(labelData.collapsed) }
                    )
                }
            }

            // A collapsed group adds no item entries at all, so its rows leave composition and
            // their pending loads stop.
            if (!labelData.collapsed) {
                val itemDataList = group.itemDataList.value
                // Only top-level items get lazy entries keyed by id; sub items are composed inside
                // their parent's entry, so their ids are not lazy keys.
                items(
                    count = itemDataList.size,
                    key = { index -> itemDataList[index].value.id },
                ) { index ->
                    //hierarchical
                    PListItemWrapper(
                        itemDataList[index],
                        loadData,
                        onItemClick,
                        onDismissMenu,
                    )
                }
            }
        }
    }
}

/**
 * Search bar
 */
@Composable
fun PListSearchBar(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (value: String) -> Unit,
    onClickClear: () -> Unit = {},
) {
    // The controller can be null when no software keyboard is available, hence the safe call on
    // Done.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The clear affordance is offered only while there is text; an empty field uses the default
    // state.
    val textFieldState = if (text.isEmpty()) TextFieldState.Default else TextFieldState.Clearable
    // Filtering is left to the caller through onValueChange on every edit; the Done action below
    // only hides the keyboard.
    ZMTextField(
        modifier = modifier.fillMaxWidth(),
        value = text,
        onValueChange = onValueChange,
        onClickClear = onClickClear,
        hintStr = stringResource(R.string.zm_hint_search_im_18680),
        state = textFieldState,
        size = TextFieldDimens.SmallTextFieldDimens,
        leadingIcon = {
            Icon(imageVector = Icons.Default.Search, contentDescription = null)
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        maxLines = 1,
        minLines = 1,
    )
}

@Composable
private fun PListLabel(
    label: String,
    supportCollapse: Boolean = true,
    collapsed: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Full-width label bar with its own background, used as the sticky header of a group.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(LabelHeight)
            .background(LocalZMPrismColors.current.labelBackground)
            .padding(horizontal = 12.dp),
    ) {
        // Only labels that support collapsing are clickable; others ignore taps entirely.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .then(if (supportCollapse) Modifier.clickable(onClick = onClick) else Modifier),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (supportCollapse) {
                // The chevron gets no onClick here, so taps fall through to the whole label row's
                // clickable.
                PListCollapseIcon(collapsed)
                Spacer(modifier = Modifier.width(8.dp))
            }

            Text(
                text = label,
                color = ZMPrismThemeColors.getColors().textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = 16.sp,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Shows a right chevron when collapsed and a down chevron when expanded; it is clickable only when
 * an onClick is given.
 */
@Composable
private fun PListCollapseIcon(collapsed: Boolean = false, onClick: (() -> Unit)? = null) {
    Icon(
        imageVector = ImageVector.vectorResource(
            if (collapsed) {
                R.drawable.icon_plist_label_chevron_right
            } else {
                R.drawable.icon_plist_label_chevron_down
            }
        ),
        contentDescription = "",
        modifier = Modifier
            .size(12.dp)
            .then(
                if (onClick != null) {
                    Modifier.clickable { onClick() }
                } else {
                    Modifier
                }
            ),
        tint = ZMPrismThemeColors.getColors().textSecondary
    )
}

/**
 * Draws one row from its state holder, recursively draws its expanded sub items, and requests data
 * for the row while it is not ready.
 */
@Composable
private fun PListItemWrapper(
    dataState: MutableState<PListItemData>,
    loadData: (id: String) -> Unit,
    onItemClick: (id: String) -> Unit = {},
    onDismissMenu: (id: String) -> Unit = {},
) {
    // The value is read once, and every lambda below captures this snapshot, so the chevron toggle
    // copies the data as it was at the last composition.
    val data = dataState.value
    // Two paths change collapse: the chevron writes a toggled copy directly into dataState, while
    // a row click only reports the id to onItemClick for the caller to handle.
    Column {
        //main item
        PListItem(
            data.displayData,
            data.menuData,
            { onItemClick(data.id) },
            { onDismissMenu(data.id) },
            data.subData.isNotEmpty(),
            data.collapsed,
            { dataState.value = data.copy(collapsed = !data.collapsed) }
        )

        // expanded sub items, indented behind a vertical divider
        if (data.subData.isNotEmpty() && !data.collapsed) {
            // IntrinsicSize.Min gives the Row a bounded height equal to the sub items column, so a
            // divider that fills the height spans exactly those children.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min)
                    .padding(start = 12.dp)
            ) {
                // Worked number: the Row starts 12.dp in and the divider has 20.dp padding,
                // placing it at 32.dp, the same x as the parent avatar's center (12.dp padding +
                // 40/2).
                ZMPrismVerticalDivider(modifier = Modifier.padding(horizontal = AvatarSize / 2))
                Column {
                    // Sub items are not lazy: all of them are composed at once, and each nesting
                    // level indents by at least 12 + 40 = 52.dp.
                    for (subData in data.subData) {
                        // The same callbacks are passed down, so clicks, dismissals and loads from
                        // any depth report the sub item's own id.
                        PListItemWrapper(subData, loadData, onItemClick, onDismissMenu)
                    }
                }
            }
        }
    }

    val isDataReady = data.isDataReady
    // Keyed on readiness, the effect runs on first composition and again whenever isDataReady
    // changes; if the loader never sets it to true, no new request is made until the row leaves
    // and re-enters composition.
    LaunchedEffect(isDataReady) {
        if (!isDataReady) {
            loadData(data.id)
        }
    }
}

/**
 * Icon button for the header; the surrounding Box lets an optional menu be composed next to the
 * button.
 */
@Composable
private fun PListHeaderButton(
    vectorIconId: Int = 0,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    axText: String? = null,
    tint: Color = Color.Unspecified,
    menu: (@Composable () -> Unit)? = null,
) {
    Box {
        IconButton(
            onClick = onClick,
            modifier = Modifier.size(40.dp),
            enabled = enabled,
        ) {
            // A disabled button dims its icon to 0.38 alpha, and a null axText leaves an empty
            // content description.
            Icon(
                imageVector = ImageVector.vectorResource(vectorIconId),
                contentDescription = axText ?: "",
                modifier = Modifier
                    .size(20.dp)
                    .alpha(if (enabled) 1f else 0.38f),
                tint = tint
            )
        }

        // The menu is composed whenever the lambda is given, independent of enabled or of whether
        // the button was clicked.
        if (menu != null) {
            menu()
        }
    }
}

/**
 * Always-expanded menu built from up to four item groups, with dividers only between groups that
 * have items.
 */
@Composable
fun PListActionMenu(
    onDismissRequest: () -> Unit,
    group1: List<PListMenuItemData> = emptyList(),
    group2: List<PListMenuItemData> = emptyList(),
    group3: List<PListMenuItemData> = emptyList(),
    group4: List<PListMenuItemData> = emptyList(),
) {
    ZMMenu(
        modifier = Modifier
            .width(MenuWidth)
            .background(MenuBackgroundColor),
        expanded = true,
        onDismissRequest = onDismissRequest
    ) {
        // Tracks whether any item has been drawn yet, so a divider goes only before a non-empty
        // group that follows another non-empty group.
        var hasAItem = false
        val groups = listOf<List<PListMenuItemData>>(group1, group2, group3, group4)
        // Example: groups of sizes 0, 2, 0, 1 give two items, one divider and one item, with no
        // leading or trailing divider.
        for (i in 0 until groups.size) {
            val group = groups[i]
            if (group.isNotEmpty()) {
                if (hasAItem) {
                    ZMPrismDivider(modifier = Modifier.fillMaxWidth())
                }

                for (item in group) {
                    // The local copy lets the null check hold inside the leadingIcon lambda.
                    val iconID = item.iconID
                    // Names are string resource ids resolved at composition; clicks go straight to
                    // the item's own onClick, and the menu does not close itself.
                    ZMMenuItem(
                        text = stringResource(item.nameID),
                        onClick = item.onClick,
                        leadingIcon = if (iconID != null) {
                            { Icon(iconID) }
                        } else null
                    )
                    hasAItem = true
                }
            }
        }
    }
}

/**
 * File-private overload taking a drawable id; calls with a single Int such as Icon(iconID) resolve
 * here, while calls with named imageVector reach the material3 Icon.
 */
@Composable
private fun Icon(
    iconID: Int,
    tint: Color = LocalContentColor.current
) {
    Icon(
        imageVector = ImageVector.vectorResource(iconID),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = tint
    )
}

//region Preview
@Composable
fun PreviewPListHeader() {
    // moreMenuData is null, so the more button renders without a menu.
    ZMPrismTheme(PrismThemeStyle.Light) {
        PListHeader(
            showInvite = true,
            showMore = true,
            showClose = true,
            moreMenuData = null,
        )
    }
}

@Composable
fun PreviewPListPanel() {
    // Strings are resolved outside remember because stringResource is composable; the remember
    // block keeps the values from the first composition.
    val hostLabel = stringResource(R.string.zm_plist_label_host_819649)
    val cohostLabel = stringResource(R.string.zm_plist_label_cohost_819649)
    val participantsLabel = stringResource(R.string.zm_plist_label_participants_819649)
    // Maps every row id, including nested sub items, to its state holder so callbacks that only
    // receive an id can update the right row.
    val searchMap = remember { mutableMapOf<String, MutableState<PListItemData>>() }
    val groups = remember {
        val groupList = mutableStateListOf<PListItemDataGroup>()

        val hostLabelState = mutableStateOf(PListLabelData(hostLabel, true))
        val hostItems = ArrayList<MutableState<PListItemData>>()
        val hostId = UUID.randomUUID().toString()
        val hostItem = mutableStateOf(
            PListItemData(
                id = hostId,
                displayData = PListItemDisplayData(
                    userName = "Anonymous",
                    avatarData = ImageData(),
                    audioIconID = R.drawable.icon_plist_item_mic_off,
                    statusIcons = listOf(ImageData(resID = R.drawable.icon_plist_item_status_cc)),
                ),
            )
        )
        searchMap[hostId] = hostItem
        hostItems.add(hostItem)
        val hostItemsState = mutableStateOf<List<MutableState<PListItemData>>>(hostItems)
        // The toggle receives the current collapsed value and stores its negation in the label
        // state, which PListPanel reads to rebuild the list.
        groupList.add(PListItemDataGroup("host", true, hostLabelState, hostItemsState) {
            hostLabelState.value = hostLabelState.value.copy(collapsed = !it)
        })

        val cohostLabelState = mutableStateOf(PListLabelData(cohostLabel, true))
        val cohostItems = ArrayList<MutableState<PListItemData>>()
        val cohostId = UUID.randomUUID().toString()
        val cohostItem = mutableStateOf(
            PListItemData(
                id = cohostId,
                displayData = PListItemDisplayData(
                    userName = "Anonymous",
                    avatarData = ImageData(),
                    audioIconID = R.drawable.icon_plist_item_mic_off,
                    statusIcons = listOf(ImageData(resID = R.drawable.icon_plist_item_status_cc)),
                ),
            )
        )
        searchMap[cohostId] = cohostItem
        cohostItems.add(cohostItem)
        val cohostItemsState = mutableStateOf<List<MutableState<PListItemData>>>(cohostItems)
        groupList.add(PListItemDataGroup("cohost", true, cohostLabelState, cohostItemsState) {
            cohostLabelState.value = cohostLabelState.value.copy(collapsed = !it)
        })

        val participantsLabelState = mutableStateOf(PListLabelData(participantsLabel, true))
        val participantItems = ArrayList<MutableState<PListItemData>>()
        // Builds 20 participant rows; index 3 instead holds a three-level tree of two children,
        // the first with one child of its own.
        for (i in 0 until 20) {
            val id = UUID.randomUUID().toString()
            if (i == 3) {
                // one participant with nested sub items
                val subId1 = UUID.randomUUID().toString()
                val subId2 = UUID.randomUUID().toString()
                val subSubId = UUID.randomUUID().toString()
                // Each nested item is registered in searchMap, because loads and clicks from sub
                // rows arrive by id.
                val subSubItem = mutableStateOf(PListItemData(id = subSubId))
                searchMap[subSubId] = subSubItem
                val subItem1 = mutableStateOf(PListItemData(id = subId1, subData = listOf(subSubItem)))
                searchMap[subId1] = subItem1
                val subItem2 = mutableStateOf(PListItemData(id = subId2))
                searchMap[subId2] = subItem2
                val item = mutableStateOf(
                    PListItemData(id = id, subData = listOf<MutableState<PListItemData>>(subItem1, subItem2))
                )
                searchMap[id] = item
                participantItems.add(item)
            } else {
                val item = mutableStateOf(
                    PListItemData(
                        id = id,
                        displayData = PListItemDisplayData(
                            userName = "Anonymous",
                            avatarData = ImageData(),
                            audioIconID = R.drawable.icon_plist_item_mic_off,
                            statusIcons = listOf(ImageData(resID = R.drawable.icon_plist_item_status_cc)),
                        ),
                    )
                )
                searchMap[id] = item
                participantItems.add(item)
            }
        }
        val participantItemsState = mutableStateOf<List<MutableState<PListItemData>>>(participantItems)
        groupList.add(PListItemDataGroup("participants", true, participantsLabelState, participantItemsState) {
            participantsLabelState.value = participantsLabelState.value.copy(collapsed = !it)
        })
        groupList
    }

    ZMPrismTheme(PrismThemeStyle.Light) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(0xFF1C1C1E))
        ) {
            // The host wiring: loading sets isDataReady so the load effect stops, a row click
            // toggles collapsed, and dismissing a menu clears menuData.
            PListPanel(
                modifier = Modifier.fillMaxWidth(),
                groups = groups,
                loadData = { id ->
                    searchMap[id]?.let { it.value = it.value.copy(isDataReady = true) }
                },
                onItemClick = { id ->
                    searchMap[id]?.let { it.value = it.value.copy(collapsed = !it.value.collapsed) }
                },
                onDismissMenu = { id ->
                    searchMap[id]?.let { it.value = it.value.copy(menuData = null) }
                },
            )
        }
    }
}

@Composable
fun PreviewPListPureItem() {
    ZMPrismTheme(PrismThemeStyle.Light) {
        // With every optional slot null, only the avatar slot and the name line render, and the
        // trailing row is empty.
        PListPureItem(
            userName = "Anonymous",
            supportTxt = null,
            rightBtnTxt = null,
            avatarData = null,
            reactionData = null,
            feedbackData = null,
            audioIconID = null,
            videoIconID = null,
            isRightBtnEnabled = false
        )
    }
}

@Composable
fun PreviewPListPureItem2() {
    ZMPrismTheme(PrismThemeStyle.Light) {
        // Uses the same arguments as PreviewPListPureItem, so both previews show the same minimal
        // row.
        PListPureItem(
            userName = "Anonymous",
            supportTxt = null,
            rightBtnTxt = null,
            avatarData = null,
            reactionData = null,
            feedbackData = null,
            audioIconID = null,
            videoIconID = null,
            isRightBtnEnabled = false
        )
    }
}

@Composable
fun PreviewPListSearchBar() {
    ZMPrismTheme(PrismThemeStyle.Light) {
        // Empty text selects the default field state, so no clear affordance is shown.
        PListSearchBar(
            text = "",
            onValueChange = {},
        )
    }
}
//endregion
