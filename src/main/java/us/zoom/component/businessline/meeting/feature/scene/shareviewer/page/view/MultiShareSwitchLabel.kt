package us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.MultiShareChooserUiState
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.data.SenderName
import us.zoom.prism.compose.widgets.menu.Menu
import us.zoom.prism.compose.widgets.menu.MenuItem
import us.zoom.uinova.compose.BaseAvatar
import us.zoom.videomeetings.R

/**
 * The label naming whose share is shown (when a sender is selected) and, while showMenu is set,
 * the menu to choose another of the shares.
 */
@Composable
fun MultiShareSwitcher(state: MultiShareChooserUiState) {
    Box(contentAlignment = Alignment.TopStart) {
        state.selectedSenderName?.let {
            MultiShareSwitchLabel(it, state.shareSourceCount, state.onLabelClick)
        }
        if (state.showMenu) {
            MultiShareChooseMenu(
                state.shareSourceSenderNameList,
                state.selectedShareSourceIndex,
                state.onLabelDismissRequest,
                state.onShareSourceClick,
            )
        }
    }
}

@Composable
private fun senderLabel(senderName: SenderName): String = when (senderName) {
    is SenderName.Normal -> stringResource(R.string.zm_content_choose_multi_share_action_sheet_315033, senderName.name)
    is SenderName.WhiteBoard -> stringResource(R.string.zm_content_choose_multi_share_action_sheet_for_white_board_695133, senderName.name)
    is SenderName.Doc -> stringResource(R.string.zm_content_choose_multi_share_action_sheet_for_zoom_docs_740757, senderName.name)
}

/**
 * The shares one under another, each with its sender's avatar; the selected one has a tick. A
 * click hands its index to onItemClick.
 */
@Composable
private fun MultiShareChooseMenu(
    senders: List<SenderName>,
    selectedIndex: Int,
    onDismissRequest: () -> Unit,
    onItemClick: (Int) -> Unit,
) {
    val dimens = MultiShareSwitchLabelDimens.INSTANCE
    Menu(
        modifier = Modifier
            .width(dimens.menuWidth.dp)
            .background(Color(dimens.backgroundColor.toULong()), RectangleShape),
        showSeparatorBetweenItems = true,
        onDismiss = onDismissRequest,
    ) {
        senders.forEachIndexed { index, senderName ->
            MenuItem(
                labelText = senderName.name,
                description = senderLabel(senderName),
                onClick = { onItemClick(index) },
                startComponentSlot = {
                    BaseAvatar(
                        modifier = Modifier
                            .size(dimens.avatarDiameter.dp)
                            .clip(RoundedCornerShape(dimens.extraSmallSpacing.dp)),
                        fontSize = 12.sp,
                        name = senderName.name,
                    )
                },
                trailingIcon = if (index == selectedIndex) {
                    {
                        Image(
                            painter = painterResource(R.drawable.icon_tick),
                            contentDescription = "",
                            modifier = Modifier.size(dimens.bottomInset.dp),
                        )
                    }
                } else {
                    null
                },
            )
        }
    }
}

/**
 * A rounded label: the sender's avatar, whose share it is, and a down chevron when there is more
 * than one share to choose from. Only then does a click open the menu.
 */
@Composable
private fun MultiShareSwitchLabel(senderName: SenderName, shareSourceCount: Int, onClick: () -> Unit) {
    val dimens = MultiShareSwitchLabelDimens.INSTANCE
    val clickModifier = if (shareSourceCount > 1) Modifier.clickable { onClick() } else Modifier
    val shape = RoundedCornerShape(dimens.extraSmallSpacing.dp)
    Box(modifier = Modifier.padding(bottom = dimens.smallSpacing.dp).then(clickModifier)) {
        Row(
            modifier = Modifier
                .clip(shape)
                .background(colorResource(dimens.labelColorRes), shape)
                .padding(horizontal = dimens.horizontalInset.dp, vertical = dimens.iconSpacing.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BaseAvatar(
                modifier = Modifier.size(dimens.avatarSize.dp).clip(shape),
                fontSize = 8.sp,
                name = senderName.name,
            )
            Spacer(modifier = Modifier.width(dimens.contentInset.dp))
            Text(text = senderLabel(senderName), color = Color.White, fontSize = 12.sp, maxLines = 1)
            Spacer(modifier = Modifier.width(dimens.iconPaddingEnd.dp))
            if (shareSourceCount > 1) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.zm_ic_down),
                    contentDescription = null,
                    modifier = Modifier.size(dimens.iconSize.dp),
                    tint = Color.White,
                )
            }
        }
    }
}
