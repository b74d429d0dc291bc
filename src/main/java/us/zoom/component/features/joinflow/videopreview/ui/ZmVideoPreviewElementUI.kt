@file:JvmName("ZmVideoPreviewElementUIKt")

package us.zoom.component.features.joinflow.videopreview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrozo.videobox.confapp.CmmUserNameTag
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.showVideoPreviewPanel
import us.zoom.component.features.joinflow.videopreview.data.VbDownloadUiState
import us.zoom.component.features.joinflow.videopreview.data.VideoPreviewUiState
import us.zoom.prism.compose.autogen.PrismTextStyle
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * The name tag as a rounded chip: a 5 dp accent bar with an 8 dp gap, then the name and pronouns
 * on one line with the description beneath. An invalid tag draws nothing.
 */
@Composable
fun showNameTag(modifier: Modifier = Modifier, userNameTag: CmmUserNameTag) {
    if (!userNameTag.isValid) {
        return
    }
    val textColor = Color(userNameTag.textColor)
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(IntrinsicSize.Min)
            .background(Color(userNameTag.bgColor), RoundedCornerShape(6.dp))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier
                .padding(end = 8.dp)
                .width(5.dp)
                .fillMaxHeight()
                .background(Color(userNameTag.accentColor), RoundedCornerShape(8.dp))
        )
        Column {
            Row {
                if (userNameTag.name.isNotEmpty()) {
                    Text(
                        text = userNameTag.name,
                        modifier = Modifier.width(IntrinsicSize.Max),
                        color = textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
                if (userNameTag.pronouns.isNotEmpty()) {
                    Text(
                        text = "(" + userNameTag.pronouns + ")",
                        color = textColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
            }
            if (userNameTag.desc.isNotEmpty()) {
                Text(text = userNameTag.desc, color = textColor, fontSize = 13.sp, maxLines = 1)
            }
        }
    }
}

/**
 * The "always show preview" row: the whole row is the checkbox's toggle and reports the new value
 * to onCheckedChange.
 */
@Composable
fun showAlwaysShowPreviewCheckContainer(uiState: VideoPreviewUiState, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { }
            .toggleable(
                value = uiState.isAlwaysShowPreview,
                enabled = true,
                role = Role.Checkbox,
                onValueChange = onCheckedChange
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = uiState.isAlwaysShowPreview, onCheckedChange = null)
        Text(
            text = stringResource(R.string.zm_video_preview_always_show_874220),
            color = ZMPrismThemeColors.getColors().textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            lineHeight = 24.sp
        )
    }
}

/**
 * The virtual background download status: a 16 dp indicator (progress while downloading, the
 * fail or success icon after) and the message, red when the download failed.
 */
@Composable
fun showVbDownloadPanel(vbDownloadUIState: VbDownloadUiState) {
    Row(
        modifier = Modifier.padding(top = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (vbDownloadUIState.downloadProgress) {
            1 -> CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = ZMPrismThemeColors.getColors().textPrimary,
                strokeWidth = 2.dp
            )
            2 -> Icon(
                painter = painterResource(R.drawable.icon_state_fail),
                contentDescription = null,
                tint = Color.Unspecified
            )
            3 -> Icon(
                painter = painterResource(R.drawable.icon_state_success),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        val messageColor = if (vbDownloadUIState.downloadProgress == 2) {
            ZMPrismThemeColors.getColors().dangerBackground
        } else {
            ZMPrismThemeColors.getColors().textPrimary
        }
        Text(text = vbDownloadUIState.description, color = messageColor, fontSize = 13.sp)
    }
}

/**
 * The preview panel with the name tag at its bottom start; while the name input is shown, an
 * edit-name button with the current name sits over its top start.
 */
@Composable
fun drawVideoPreviewCenterPanel(
    modifier: Modifier,
    userNameTag: CmmUserNameTag,
    uiState: VideoPreviewUiState,
    avPreviewUIState: AVPreviewUIState,
    onClickEditName: () -> Unit,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        showVideoPreviewPanel(
            avPreviewUIState = avPreviewUIState,
            onAudioValueChange = onAudioValueChange,
            onVideoValueChange = onVideoValueChange
        ) {
            showNameTag(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp),
                userNameTag
            )
        }
        if (uiState.isNameInputVisible) {
            val overlayColor = ZMPrismThemeColors.getColors().onPrimaryContent
            Button(
                onClick = onClickEditName,
                modifier = Modifier.padding(start = 12.dp, top = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0x66000000),
                    contentColor = overlayColor,
                    disabledContainerColor = Color(0x66000000),
                    disabledContentColor = overlayColor
                ),
                contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp)
            ) {
                ZmBasicText(
                    prismTextStyle = PrismTextStyle.Text12Regular,
                    text = uiState.screenName,
                    color = overlayColor,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(painter = painterResource(R.drawable.ic_edit), contentDescription = null, tint = overlayColor)
            }
        }
    }
}

/**
 * The bottom panel: the meeting title, then the VB download status or the always-show row, then
 * the sign-in and join buttons (stacked in portrait, side by side otherwise), then the terms text
 * whose links go to termsAndPrivacyLinkClick.
 */
@Composable
fun drawVideoPreviewBottomPanel(
    vbDownloadUIState: VbDownloadUiState,
    uiState: VideoPreviewUiState,
    onAlwaysShowCheckedChange: (Boolean) -> Unit,
    onClickJoinMeeting: () -> Unit,
    onClickSignIn: () -> Unit,
    termsAndPrivacyLinkClick: (String) -> Unit
) {
    Column(modifier = Modifier.padding(bottom = 10.dp)) {
        ZmBasicText(
            prismTextStyle = PrismTextStyle.Text20Regular,
            text = uiState.meetingId,
            modifier = Modifier.padding(top = 6.dp),
            color = ZMPrismThemeColors.getColors().textPrimary,
            maxLines = 2
        )
        if (vbDownloadUIState.showVBDownloadPanel) {
            showVbDownloadPanel(vbDownloadUIState)
        } else {
            Spacer(modifier = Modifier.height(10.dp))
            showAlwaysShowPreviewCheckContainer(uiState, onAlwaysShowCheckedChange)
        }
        BoxWithConstraints(contentAlignment = Alignment.BottomCenter) {
            if (maxWidth <= maxHeight) {
                Column(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    if (uiState.isSignInVisible) {
                        ZmBasicButton(
                            modifier = Modifier.fillMaxWidth(),
                            size = ButtonSize.LargeButtonSize,
                            variation = ButtonColors.SecondaryButtonColors,
                            text = stringResource(R.string.zm_btn_login),
                            onClick = onClickSignIn
                        )
                    }
                    ZmBasicButton(
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.LargeButtonSize,
                        variation = ButtonColors.PrimaryButtonColors,
                        text = uiState.joinButtonText,
                        onClick = onClickJoinMeeting
                    )
                }
            } else {
                Row(
                    modifier = Modifier
                        .padding(vertical = 10.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    if (uiState.isSignInVisible) {
                        ZmBasicButton(
                            modifier = Modifier.weight(1f),
                            size = ButtonSize.LargeButtonSize,
                            variation = ButtonColors.SecondaryButtonColors,
                            text = stringResource(R.string.zm_btn_login),
                            onClick = onClickSignIn
                        )
                    }
                    ZmBasicButton(
                        modifier = Modifier.weight(1f),
                        size = ButtonSize.LargeButtonSize,
                        variation = ButtonColors.PrimaryButtonColors,
                        text = uiState.joinButtonText,
                        onClick = onClickJoinMeeting
                    )
                }
            }
        }
        if (uiState.isNameInputVisible) {
            RichText(
                modifier = Modifier.fillMaxWidth(),
                text = uiState.termsAndPrivacyText,
                textStyle = TextStyle(color = ZMPrismThemeColors.getColors().textPrimary, textAlign = TextAlign.Center),
                onClickUrl = termsAndPrivacyLinkClick
            )
        }
    }
}
