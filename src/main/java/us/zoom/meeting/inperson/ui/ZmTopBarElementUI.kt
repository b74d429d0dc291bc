package us.zoom.meeting.inperson.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import us.zoom.meeting.inperson.data.ZmStatusBarItem
import us.zoom.meeting.inperson.data.ZmStatusBarItemType
import us.zoom.meeting.inperson.data.ZmTitleBarItem
import us.zoom.videomeetings.R

/** The recording status icons; a tap on one of them is a tap on the recording status. */
private val RECORDING_STATUS_ICONS = setOf(
    R.drawable.zm_ic_status_recording_vector,
    R.drawable.zm_ic_status_rec_paused_vector,
    R.drawable.zm_ic_status_rec_stopped_vector,
)

/**
 * The in-person meeting's top bar: minimize, the title and the more button; under it the status
 * items (none while statusItems is null), and the coach mark with its title and message while
 * needShowCoachMark holds. A tap on a status item runs the item's own click, then onRecordClick for
 * the recording status or onStatusClick for the others.
 */
@Composable
fun ZmTopBarElementUI(
    modifier: Modifier,
    titleBarItem: ZmTitleBarItem,
    statusItems: List<ZmStatusBarItem>?,
    onStatusClick: () -> Unit,
    onRecordClick: () -> Unit,
    needShowCoachMark: Boolean,
    coachMarkTitle: String,
    coachMarkMessage: String,
    onCoachMarkDismiss: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = titleBarItem.onBackClicked) {
                Icon(
                    painter = painterResource(R.drawable.zm_ic_btn_back_vector),
                    contentDescription = stringResource(R.string.zm_minimize_meeting_voice_recording_ax_930838)
                )
            }
            Text(
                text = titleBarItem.title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            IconButton(onClick = titleBarItem.onMoreClicked) {
                Icon(
                    painter = painterResource(R.drawable.zm_ic_btn_more_vector),
                    contentDescription = stringResource(R.string.zm_btn_more)
                )
            }
        }
        if (statusItems != null) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                statusItems.forEach { item ->
                    StatusItem(item) {
                        item.onClick()
                        if (item.icon in RECORDING_STATUS_ICONS) onRecordClick() else onStatusClick()
                    }
                }
            }
        }
        if (needShowCoachMark) {
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(text = coachMarkTitle, style = MaterialTheme.typography.titleSmall)
                Text(text = coachMarkMessage, style = MaterialTheme.typography.bodyMedium)
                TextButton(onClick = onCoachMarkDismiss, modifier = Modifier.align(Alignment.End)) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

@Composable
private fun StatusItem(item: ZmStatusBarItem, onClick: () -> Unit) {
    val clickModifier = Modifier.clickable(enabled = item.isEnable, onClick = onClick)
    when (item.type) {
        ZmStatusBarItemType.ICON -> Icon(
            painter = painterResource(item.icon),
            contentDescription = stringResource(item.iconDes),
            modifier = clickModifier.size(20.dp)
        )
        ZmStatusBarItemType.TEXT -> Text(
            text = item.text,
            modifier = clickModifier,
            color = colorResource(item.textColor),
            fontSize = item.textSize.sp
        )
    }
}
