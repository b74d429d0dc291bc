package us.zoom.component.businessline.meeting.feature.bar.top.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarLayoutSpec
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.menu.Menu
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * Width of the dropdown menu that holds the meeting info panel.
 */
val menuWidth = 350.dp

/**
 * The floating top bar is a single row: start items on the left, the title button in the centre
 * and end items on the right. The meeting info menu under the title exists only while
 * meetingInfoData is non-null.
 */
@Composable
fun floatingTopBar(
    modifier: Modifier = Modifier,
    titleId: Int,
    titleIconId: Int? = null,
    onShowMeetingInfo: () -> Unit,
    onDismissMeetingInfo: () -> Unit,
    itemsStart: List<ZmTopbarItem>? = null,
    itemsEnd: List<ZmTopbarItem>? = null,
    meetingInfoData: ZmMeetingInfoData? = null,
) {
    Row(
        modifier = modifier.background(Color(0xBF000000), RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The start and end sections both take weight 1, so the title box lands in the middle
        // whatever the item counts.
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            itemsStart?.forEach {
                topbarButton(it.iconRes, it.onClick, it.isEnabled, it.axText, it.menu)
            }
        }
        Box(contentAlignment = Alignment.Center) {
            titleButton(iconId = titleIconId, textId = titleId, onClick = onShowMeetingInfo)
            // The menu is composed only while meetingInfoData is non-null, so clearing the data is
            // what removes the panel.
            if (meetingInfoData != null) {
                Menu(
                    modifier = Modifier
                        .width(menuWidth)
                        .background(Color(ToolbarLayoutSpec.INSTANCE.backgroundColor.toULong()), RectangleShape),
                    onDismiss = onDismissMeetingInfo,
                ) {
                    meetingInfoPanel(
                        title = meetingInfoData.topic,
                        meetingId = meetingInfoData.meetingId,
                        host = meetingInfoData.organizer,
                        password = meetingInfoData.password,
                        inviteLink = meetingInfoData.inviteUrl,
                        eventPage = meetingInfoData.eventUrl,
                        participantId = meetingInfoData.personalMeetingId,
                        encryption = meetingInfoData.encryptionLabel,
                        authentication = meetingInfoData.encryptionText,
                        description = meetingInfoData.meetingDetail,
                        onClickCopyInviteLink = meetingInfoData.onCopyInviteUrl,
                        onClickCopyEventLink = meetingInfoData.onCopyEventUrl,
                    )
                }
            }
        }
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
            itemsEnd?.forEach {
                topbarButton(it.iconRes, it.onClick, it.isEnabled, it.axText, it.menu)
            }
        }
    }
}

/**
 * The info panel: the title, one key/value row per non-empty field from meetingId to
 * authentication, and then the description (drawn even when empty). Only the invite link and the
 * event page rows carry a copy button.
 */
@Composable
fun meetingInfoPanel(
    isWebinar: Boolean = false,
    title: String = "",
    meetingId: String = "",
    host: String = "",
    password: String = "",
    inviteLink: String = "",
    eventPage: String = "",
    participantId: String = "",
    encryption: String = "",
    authentication: String = "",
    description: String = "",
    onClickCopyInviteLink: () -> Unit = {},
    onClickCopyEventLink: () -> Unit = {},
) {
    Column(modifier = Modifier.fillMaxWidth(1f).padding(20.dp)) {
        Text(
            text = title,
            color = ZMPrismThemeColors.getColors().textHeading,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Spacer(modifier = Modifier.height(10.dp))
        if (meetingId.isNotEmpty()) {
            meetingInfoKeyValue(if (isWebinar) R.string.zm_lbl_webinar_id2_150183 else R.string.zm_lbl_meeting_id2, meetingId)
        }
        if (host.isNotEmpty()) {
            meetingInfoKeyValue(R.string.zm_webinar_txt_hosts_289161, host)
        }
        if (password.isNotEmpty()) {
            meetingInfoKeyValue(R.string.zm_lbl_passcode_171920, password)
        }
        if (inviteLink.isNotEmpty()) {
            meetingInfoKeyValue(
                R.string.zm_lbl_invite_link_151880, inviteLink, R.drawable.icon_copy,
                stringResource(R.string.zm_msg_copy_link_314715), onClickCopyInviteLink
            )
        }
        if (eventPage.isNotEmpty()) {
            meetingInfoKeyValue(
                R.string.zm_meeting_info_event_page_167537, eventPage, R.drawable.icon_copy,
                stringResource(R.string.zm_msg_copy_link_314715), onClickCopyEventLink
            )
        }
        if (participantId.isNotEmpty()) {
            meetingInfoKeyValue(R.string.zm_lbl_participant_id, participantId)
        }
        if (encryption.isNotEmpty()) {
            meetingInfoKeyValue(R.string.zm_e2e_meeting_info_e2e_title_171869, encryption)
        }
        if (authentication.isNotEmpty()) {
            meetingInfoKeyValue(R.string.zm_idp_info_label_460172, authentication)
        }
        Spacer(modifier = Modifier.height(10.dp))
        RichText(text = description)
    }
}

/**
 * One info panel row: the label from keyResId in one third of the width and the value in the other
 * two thirds. When iconRes is non-null, a 30 dp icon button ends the value part.
 */
@Composable
fun meetingInfoKeyValue(
    keyResId: Int,
    valueText: String,
    iconRes: Int? = null,
    iconAx: String = "",
    onClickIcon: () -> Unit = {},
) {
    Row(modifier = Modifier.fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(keyResId),
            modifier = Modifier.weight(1f),
            color = ZMPrismThemeColors.getColors().textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            lineHeight = 15.sp,
        )
        Row(modifier = Modifier.weight(2f), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = valueText,
                modifier = Modifier.weight(1f).padding(8.dp),
                color = ZMPrismThemeColors.getColors().textPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            if (iconRes != null) {
                IconButton(onClick = onClickIcon, modifier = Modifier.size(30.dp)) {
                    Icon(
                        imageVector = ImageVector.vectorResource(iconRes),
                        contentDescription = iconAx,
                        tint = ZMPrismThemeColors.getColors().iconTint,
                    )
                }
            }
        }
    }
}

/**
 * A 40 dp icon button in a centred box, with the item's menu, if any, composed after it in the
 * same box. A disabled button is drawn at reduced opacity.
 */
@Composable
fun topbarButton(
    vectorIconId: Int = 0,
    onClick: () -> Unit = {},
    enabled: Boolean = false,
    axText: String? = null,
    menu: MeetingMenu? = null,
) {
    Box(contentAlignment = Alignment.Center) {
        IconButton(onClick = onClick, modifier = Modifier.size(40.dp), enabled = enabled) {
            Icon(
                imageVector = ImageVector.vectorResource(vectorIconId),
                // A missing axText becomes an empty description rather than null.
                contentDescription = axText ?: "",
                modifier = Modifier.size(20.dp).alpha(if (enabled) 1.0f else 0.38f),
                tint = Color.White,
            )
        }
        menu?.MainPage()
    }
}

/**
 * A clickable title row: an optional 24 dp image, the title text from textId, and a down arrow.
 * The row carries one content description: axText, or the title when axText is null.
 */
@Composable
fun titleButton(
    modifier: Modifier = Modifier,
    iconId: Int? = null,
    textId: Int,
    axText: String? = null,
    onClick: () -> Unit,
) {
    val text = stringResource(textId)
    Row(
        modifier = modifier
            .semantics(mergeDescendants = true) { contentDescription = axText ?: text }
            .clickable { onClick() }
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconId != null) {
            Image(painter = painterResource(iconId), contentDescription = "", modifier = Modifier.size(24.dp))
        }
        Text(
            text = text,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "",
            modifier = Modifier.size(16.dp),
            tint = Color.White,
        )
    }
}
