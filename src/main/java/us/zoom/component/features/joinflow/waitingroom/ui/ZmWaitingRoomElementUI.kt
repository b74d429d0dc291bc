@file:JvmName("ZmWaitingRoomElementUIKt")

package us.zoom.component.features.joinflow.waitingroom.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ui.StyledPlayerView
import us.zoom.component.features.joinflow.avpreview.data.AVPreviewUIState
import us.zoom.component.features.joinflow.avpreview.ui.showVideoPreviewPanel
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.prism.compose.autogen.PrismTextStyle
import us.zoom.prism.compose.icons.MoreSmallIcon
import us.zoom.prism.compose.icons.PrismIcons
import us.zoom.prism.compose.theme.ZMPrismThemeColors
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.prism.compose.widgets.menu.ZMMenuItem
import us.zoom.prism.compose.widgets.text.ZmBasicText
import us.zoom.uinova.compose.titleBar
import us.zoom.videomeetings.R

/** Width of the preview column beside the meeting info on tablets. */
private val tabletPreviewWidth = 320.dp

/**
 * The waiting room page: title bar, then on phones the portrait or landscape layout by the space
 * available (with the AV preview over it while the preview shows), on tablets the preview and the
 * meeting info side by side above the content card.
 */
@Composable
fun WaitingRoomMainContent(
    uiState: ZmWaitingRoomPageUIState,
    onClickMini: () -> Unit,
    onClickLeave: () -> Unit,
    onClickReport: () -> Unit,
    onClickChat: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null,
    initializePlayer: () -> Unit,
    avPreviewUIState: AVPreviewUIState,
    onAudioValueChange: (Boolean) -> Unit,
    onVideoValueChange: (Boolean) -> Unit
) {
    val cornerRadius = if (uiState.isTabletUiMode) 16.dp else 0.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clip(RoundedCornerShape(cornerRadius))
            .background(ZMPrismThemeColors.getColors().background)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        WaitingRoomTitleBar(
            onClickMini, onClickLeave, onClickReport, onClickChat,
            uiState.showChatInMore, uiState.unReadChatCount, uiState.hasExtraActions()
        )
        if (!uiState.isTabletUiMode) {
            BoxWithConstraints(contentAlignment = Alignment.Center) {
                if (maxWidth <= maxHeight) {
                    MainContentPortrait(uiState, onClickLeave, onClickHostSignIn, onReTryClick, initializePlayer, onClickVideoPlayMute)
                } else {
                    MainContentLandscape(uiState, onClickLeave, onClickHostSignIn, onReTryClick, initializePlayer, onClickVideoPlayMute)
                }
                if (avPreviewUIState.showInThumbnail) {
                    showVideoPreviewPanel(
                        modifier = Modifier.fillMaxSize(),
                        bgColor = ZMPrismThemeColors.getColors().popupBackground,
                        avPreviewUIState = avPreviewUIState,
                        onAudioValueChange = onAudioValueChange,
                        onVideoValueChange = onVideoValueChange
                    )
                }
            }
        } else {
            Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.3F)
                ) {
                    if (avPreviewUIState.showInThumbnail) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(tabletPreviewWidth)
                                .clipToBounds()
                        ) {
                            showVideoPreviewPanel(
                                avPreviewUIState = avPreviewUIState,
                                onAudioValueChange = onAudioValueChange,
                                onVideoValueChange = onVideoValueChange
                            )
                        }
                    }
                    WaitingRoomMeetingInfoContainer(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        if (avPreviewUIState.showInThumbnail) Alignment.Start else Alignment.CenterHorizontally,
                        uiState, onClickHostSignIn, onClickLeave
                    )
                }
                WaitingRoomContentContainer(
                    Modifier
                        .padding(top = 10.dp)
                        .weight(0.7F),
                    uiState, initializePlayer, onReTryClick, onClickVideoPlayMute
                )
            }
        }
    }
}

/**
 * Phone layout when the height is at least the width: the content card (weight 0.7) above the
 * meeting info (weight 0.3, 24 dp below).
 */
@Composable
private fun MainContentPortrait(
    uiState: ZmWaitingRoomPageUIState,
    onClickLeave: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    initializePlayer: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null
) {
    Column {
        WaitingRoomContentContainer(Modifier.weight(0.7F), uiState, initializePlayer, onReTryClick, onClickVideoPlayMute)
        WaitingRoomMeetingInfoContainer(
            Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .weight(0.3F),
            Alignment.Start, uiState, onClickHostSignIn, onClickLeave
        )
    }
}

/**
 * Phone layout when the width exceeds the height: the content card (weight 0.7) beside the meeting
 * info (weight 0.3).
 */
@Composable
private fun MainContentLandscape(
    uiState: ZmWaitingRoomPageUIState,
    onClickLeave: () -> Unit,
    onClickHostSignIn: () -> Unit,
    onReTryClick: () -> Unit,
    initializePlayer: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        WaitingRoomContentContainer(
            Modifier
                .padding(vertical = 8.dp)
                .weight(0.7F),
            uiState, initializePlayer, onReTryClick, onClickVideoPlayMute
        )
        WaitingRoomMeetingInfoContainer(
            Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .weight(0.3F),
            Alignment.Start, uiState, onClickHostSignIn, onClickLeave
        )
    }
}

/**
 * The content card by the splash layout: the default image with the title over its top; the logo
 * (60 to 400 px), title and description; or the video with the title over its top, the player
 * once the video is ready, else the failure text with a retry button, or the loading text with
 * the download progress.
 */
@Composable
private fun WaitingRoomContentContainer(
    modifier: Modifier,
    uiState: ZmWaitingRoomPageUIState,
    initializePlayer: () -> Unit,
    onReTryClick: () -> Unit,
    onClickVideoPlayMute: (() -> Unit)? = null
) {
    val density = LocalDensity.current.density
    val minLogoSize = remember { (60F / density).dp }
    val maxLogoSize = remember { (400F / density).dp }
    val colors = ZMPrismThemeColors.getColors()
    val splashData = uiState.data
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.fillSecondary, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        when (splashData.layoutType) {
            WaitingRoomLayoutType.DEFAULT -> {
                if (splashData.defaultImgPath.isNotEmpty()) {
                    AsyncImage(
                        model = splashData.defaultImgPath,
                        contentDescription = stringResource(R.string.zm_accessibility_waitingroom_default_image_966555),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .wrapContentSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                if (splashData.title.isNotEmpty()) {
                    Text(
                        text = splashData.title,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                            .background(Color(0x99000000)),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
            WaitingRoomLayoutType.LOGO -> {
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .wrapContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (splashData.logoPath.isNotEmpty()) {
                        AsyncImage(
                            model = splashData.logoPath,
                            contentDescription = stringResource(R.string.zm_accessibility_waitingroom_logo_image_966555),
                            modifier = Modifier
                                .padding(bottom = dimensionResource(R.dimen.zm_margin_normal))
                                .sizeIn(minLogoSize, minLogoSize, maxLogoSize, maxLogoSize)
                                .wrapContentSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                    if (splashData.title.isNotEmpty()) {
                        Text(
                            text = splashData.title,
                            modifier = Modifier.padding(bottom = 12.dp),
                            color = colors.textPrimary,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            maxLines = 2
                        )
                    }
                    if (splashData.description.isNotEmpty()) {
                        Text(
                            text = splashData.description,
                            color = colors.textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
            WaitingRoomLayoutType.VIDEO -> {
                val bodyStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
                if (uiState.isVideoReady() && !LocalInspectionMode.current) {
                    VideoPlayer(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize(),
                        videoUrl = splashData.videoPath,
                        volume = splashData.getVolumeRatio(),
                        isMuted = splashData.isVideoMute,
                        onMutedClick = onClickVideoPlayMute
                    )
                    initializePlayer()
                } else if (splashData.videoDownloadStatus == 3
                    || splashData.videoDownloadStatus == 2 && splashData.videoPath.isEmpty()
                ) {
                    Column(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = stringResource(R.string.zm_msg_waiting_meeting_video_failed_297193),
                            style = bodyStyle.copy(color = colors.textSecondary, fontSize = 20.sp)
                        )
                        ZmBasicButton(
                            modifier = Modifier.padding(top = 8.dp),
                            size = ButtonSize.MediumButtonSize,
                            variation = ButtonColors.PrimaryButtonColors,
                            text = stringResource(R.string.zm_btn_retry),
                            onClick = onReTryClick
                        )
                    }
                } else if (splashData.videoDownloadStatus == 1) {
                    Text(
                        text = stringResource(R.string.zm_msg_waiting_meeting_video_loading_297193),
                        modifier = Modifier.align(Alignment.Center),
                        style = bodyStyle.copy(color = colors.textSecondary, fontSize = 20.sp)
                    )
                    LinearProgressIndicator(
                        progress = { splashData.videoDownloadPercent },
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, bottom = 72.dp)
                            .height(6.dp)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                    )
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .height(40.dp)
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .background(Color(0x99000000))
                ) {
                    Text(
                        text = splashData.title,
                        modifier = Modifier.align(Alignment.Center),
                        style = bodyStyle.copy(color = Color.White)
                    )
                }
            }
        }
    }
}

/**
 * Plays videoUrl in a loop (muted plays at volume 0, else at volume); with showMuteBtn a mute
 * toggle sits at the top end. The player is released when the view leaves the composition.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier = Modifier,
    videoUrl: String,
    volume: Float,
    playWhenReady: Boolean = true,
    showMuteBtn: Boolean = true,
    isMuted: Boolean = false,
    onMutedClick: (() -> Unit)? = null
) {
    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                val player = ExoPlayer.Builder(context)
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(C.USAGE_MEDIA)
                            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                            .build(),
                        false
                    )
                    .build()
                player.setMediaItem(MediaItem.fromUri(Uri.parse(videoUrl)))
                player.playWhenReady = playWhenReady
                player.volume = if (isMuted) 0F else volume
                player.repeatMode = Player.REPEAT_MODE_ONE
                player.prepare()
                StyledPlayerView(context).apply {
                    this.player = player
                    useController = true
                    controllerShowTimeoutMs = 5000
                    controllerHideOnTouch = false
                }
            },
            modifier = Modifier.align(Alignment.Center),
            onRelease = { view -> view.player?.release() },
            update = { view -> view.player?.volume = if (isMuted) 0F else volume }
        )
        if (showMuteBtn) {
            IconButton(
                onClick = onMutedClick ?: { },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(10.dp)
            ) {
                Icon(
                    painter = painterResource(if (isMuted) R.drawable.icon_mute else R.drawable.icon_unmute),
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * The title bar: minimize on the left; on the right, while there are extra actions, a more button
 * with the unread chat count as a badge (99+ above 99) opening a menu with report and, when chat
 * is in the menu, chat (with the unread count in its label).
 */
@Composable
private fun WaitingRoomTitleBar(
    onClickMini: () -> Unit,
    onClickLeave: () -> Unit,
    onClickReport: () -> Unit,
    onClickChat: () -> Unit,
    showChatInMore: Boolean,
    unReadChatCount: Long,
    showMoreBtn: Boolean
) {
    titleBar(
        onLeftClick = onClickMini,
        iconLeft = ImageVector.vectorResource(R.drawable.icon_minimize_outline),
        leftAxText = stringResource(R.string.zm_mi_minimize_meeting_32646),
        showRight = showMoreBtn,
        rightContent = if (!showMoreBtn) null else {
            {
                var expanded by remember { mutableStateOf(false) }
                Box {
                    IconButton(onClick = { expanded = true }, modifier = Modifier.size(40.dp)) {
                        Icon(
                            imageVector = PrismIcons.Outlined.MoreSmallIcon,
                            contentDescription = stringResource(R.string.zm_btn_more_no_dot),
                            tint = ZMPrismThemeColors.getColors().iconTint
                        )
                    }
                    if (unReadChatCount > 0L) {
                        Box(
                            modifier = Modifier
                                .size(20.dp)
                                .background(Color(0xFFDE2828), CircleShape)
                                .align(Alignment.TopEnd)
                        ) {
                            Text(
                                text = if (unReadChatCount > 99L) "99+" else unReadChatCount.toString(),
                                modifier = Modifier.align(Alignment.Center),
                                style = TextStyle(color = Color.White, fontSize = 10.sp, textAlign = TextAlign.Center)
                            )
                        }
                    }
                    ZMMenu(
                        modifier = Modifier
                            .wrapContentHeight()
                            .widthIn(min = 100.dp)
                            .background(ZMPrismThemeColors.getColors().popupBackground),
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        ZMMenuItem(
                            text = stringResource(R.string.zm_report_issue_in_waiting_room_311387),
                            onClick = {
                                expanded = false
                                onClickReport()
                            },
                            leadingIcon = {
                                Icon(ImageVector.vectorResource(R.drawable.icon_report), "", Modifier.size(16.dp))
                            }
                        )
                        if (showChatInMore) {
                            val chatLabel = if (unReadChatCount > 0) {
                                stringResource(R.string.zm_lbl_unread_message_147675, unReadChatCount)
                            } else {
                                stringResource(R.string.zm_btn_chat_109011)
                            }
                            ZMMenuItem(
                                text = chatLabel,
                                onClick = {
                                    expanded = false
                                    onClickChat()
                                },
                                leadingIcon = {
                                    Icon(ImageVector.vectorResource(R.drawable.zm_menu_icon_more_chat), "", Modifier.size(16.dp))
                                }
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Meeting topic, the meeting time, the waiting message with a small spinner, then the host
 * sign-in (when joining before the host with sign-in offered) and leave buttons; side by side on
 * tablets, stacked full width on phones.
 */
@Composable
private fun WaitingRoomMeetingInfoContainer(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    uiState: ZmWaitingRoomPageUIState,
    onClickHostSignIn: () -> Unit,
    onClickLeave: () -> Unit
) {
    val colors = ZMPrismThemeColors.getColors()
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = alignment
    ) {
        ZmBasicText(
            prismTextStyle = PrismTextStyle.Text20SemiBold,
            text = uiState.meetingTopic,
            color = colors.textPrimary,
            maxLines = 2
        )
        if (uiState.meetingTimeTxt.isNotEmpty()) {
            ZmBasicText(prismTextStyle = PrismTextStyle.Text14Regular, text = uiState.meetingTimeTxt, color = colors.textPrimary)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            ZmBasicText(prismTextStyle = PrismTextStyle.Text14Regular, text = uiState.waitingMessage, color = colors.textSecondary)
            Spacer(modifier = Modifier.width(8.dp))
            CircularProgressIndicator(modifier = Modifier.size(10.dp), color = colors.textPrimary, strokeWidth = 2.dp)
        }
        if (uiState.isTabletUiMode) {
            Row {
                if (uiState.isJbhWithSignBtn()) {
                    ZmBasicButton(
                        size = ButtonSize.MediumButtonSize,
                        variation = ButtonColors.OutlinedButtonColors,
                        text = stringResource(R.string.zm_btn_host_login_874220),
                        onClick = onClickHostSignIn
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                ZmBasicButton(
                    size = ButtonSize.LargeButtonSize,
                    variation = ButtonColors.SecondaryButtonColors,
                    text = stringResource(R.string.zm_btn_leave_meeting),
                    onClick = onClickLeave
                )
            }
        } else {
            Column(modifier = Modifier.fillMaxWidth()) {
                if (uiState.isJbhWithSignBtn()) {
                    ZmBasicButton(
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.LargeButtonSize,
                        variation = ButtonColors.OutlinedButtonColors,
                        text = stringResource(R.string.zm_btn_host_login_874220),
                        onClick = onClickHostSignIn
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                ZmBasicButton(
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.LargeButtonSize,
                    variation = ButtonColors.SecondaryButtonColors,
                    text = stringResource(R.string.zm_btn_leave_meeting),
                    onClick = onClickLeave
                )
            }
        }
    }
}
