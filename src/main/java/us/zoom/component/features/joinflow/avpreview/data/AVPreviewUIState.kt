/*
 * Holds one immutable snapshot of the audio/video preview screen: stored flags, reason codes,
 * dialog data and click callbacks, plus computed properties that turn them into text resource IDs,
 * visibility flags and icons. The computed properties store nothing and are worked out again from
 * the constructor values on each read. A change of state means building a new instance, for
 * example with copy, and the callbacks pass user clicks back to whoever built it. The two icon
 * properties are composable, so they can be read only inside composition.
 */
package us.zoom.component.features.joinflow.avpreview.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import us.zoom.component.clientbase.uicore.image.ImageData
import us.zoom.videomeetings.R

/**
 * AVPreview界面的UI数据
 */
data class AVPreviewUIState(
    val showInThumbnail: Boolean = false,
    // Join without showing the preview (the join flow's shouldSkipPreview)
    val isAutoJoin: Boolean = false,
    // Audio UI state
    val canJoinVoIP: Boolean = false,
    val audioEnable: Boolean = true,
    val isAudioOn: Boolean = false,
    val audioDisableReason: Int = 0,
    val voipAvailable: Boolean = false,
    val onAudioDisableClick: (() -> Unit)? = null,
    // Video UI state
    val videoEnable: Boolean = true,
    val isVideoOn: Boolean = false,
    val videoDisableReason: Int = 0,
    val onVideoDisableClick: (() -> Unit)? = null,
    val hasCameraPermission: Boolean = false,
    val cameraId: String = "",
    val rotation: Int = 0,
    val onRenderHandleChanged: ((handle: Any?) -> Unit)? = null,
    val show3DAvatar: Boolean = false,
    val userPic: ImageData = ImageData(),
    // Menu UI state
    val showMenu: Boolean = false,
    val showJoinAudioBtn: Boolean = false,
    val showVBBtn: Boolean = false,
    val cameraSwitchBtnAxTextId: Int? = null,
    val supportSwitchCamera: Boolean = true,
    val onClickMenuJoinAudio: () -> Unit = { },
    val onClickMenuChoseVB: () -> Unit = { },
    val onClickMenuCameraSwitch: () -> Unit = { },
    // 弹框
    val showCameraPermissionUnableAccessDialog: Boolean = false,
    val onCameraPermissionUnableAccessDialogConfirm: () -> Unit = { },
    val showAudioSelectDialog: Boolean = false,
    val audioChoiceType: AVPreviewAudioType = AVPreviewAudioType.AUDIO_NONE,
    val audioSelectItems: List<Pair<*, *>> = mutableListOf(),
    val onAudioSelectDialogConfirm: (() -> Unit)? = null,
    val onAudioSelectItems: ((audioType: Any?) -> Unit)? = null,
) {
    // Code 16 is checked before isAudioOn. With audioDisableReason = 16 and isAudioOn = true, this
    // still gives the phone text, not the audio-on text. micIcon uses the same order of checks, so
    // the text and the icon stay in step.
    val audioStatusTextId: Int
        get() = when {
            audioDisableReason == 16 -> {
                R.string.zm_accessibility_av_preview_audio_phone_971760
            }

            isAudioOn -> {
                R.string.zm_description_plist_status_audio_on
            }

            else -> {
                R.string.zm_description_plist_status_audio_off
            }
        }

    // The reason is matched with exact equality. A value not listed here, such as 0, 16 or a sum
    // like 3, gives null, so callers must handle the no-text case.
    val audioDisableReasonTextId: Int?
        get() = when (audioDisableReason) {
            1 -> {
                // Only reason 1 depends on a second field. canJoinVoIP picks between the two texts
                // for it.
                if (canJoinVoIP) {
                    R.string.zm_av_preview_audio_voip_to_connect_874220
                } else {
                    R.string.zm_av_preview_audio_voip_not_choice_874220
                }
            }

            2 -> {
                R.string.zm_av_preview_audio_device_error_874220
            }

            4 -> {
                R.string.zm_av_preview_audio_host_require_mute_when_join_meeting_874220
            }

            8 -> {
                R.string.zm_av_preview_audio_host_turn_off_874220
            }

            32 -> {
                R.string.zm_av_preview_audio_use_3rd_party_874220
            }

            else -> {
                null
            }
        }

    // This uses the same exact matching as the audio reasons, but the listed values differ. Here
    // 16 has its own text, while 2 and 0 give null.
    val videoDisableReasonTextId: Int?
        get() = when (videoDisableReason) {
            1 -> {
                R.string.zm_av_preview_video_device_error_874220
            }

            4 -> {
                R.string.zm_av_preview_video_host_require_off_when_join_meeting_874220
            }

            8 -> {
                R.string.zm_av_preview_video_host_turn_off_874220
            }

            16 -> {
                R.string.zm_av_preview_video_administrator_turn_off_874220
            }

            32 -> {
                R.string.zm_av_preview_video_force_vb_874220
            }

            else -> {
                null
            }
        }

    // This is false only when either reason equals 64 exactly. Every other reason, including the
    // ones that have disable texts, leaves it true.
    val isNotBlocked: Boolean
        get() = audioDisableReason != 64 && videoDisableReason != 64

    // When video is off, exactly one of this and showPlaceholder is true, and show3DAvatar decides
    // which. When video is on, both are false.
    val show3DAvatarOnly: Boolean
        get() = !isVideoOn && show3DAvatar

    /**
     * 当前状态下，相机切换按钮是否可以显示
     */
    val canSwitchCameraNow: Boolean
        get() = supportSwitchCamera && isVideoOn && hasCameraPermission

    val showPlaceholder: Boolean
        get() = !isVideoOn && !show3DAvatar

    val videoIcon: ImageVector
        // vectorResource loads from resources during composition. This getter must therefore be
        // read from composable code, and it loads the vector again on each read.
        @Composable
        get() = ImageVector.vectorResource(
            if (isVideoOn) {
                R.drawable.icon_av_preview_video_on
            } else {
                R.drawable.icon_av_preview_video_off
            }
        )

    val micIcon: ImageVector
        @Composable
        get() = ImageVector.vectorResource(
            if (audioDisableReason == 16) {
                R.drawable.icon_av_preview_phone
            } else if (isAudioOn) {
                R.drawable.icon_av_preview_mic_on
            } else {
                R.drawable.icon_av_preview_mic_off
            }
        )
}
