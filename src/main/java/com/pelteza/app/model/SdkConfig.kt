/*
 * Holds one immutable set of meeting video, audio, layout and dialog switches, read from JSON by
 * Gson. Each annotated property maps a snake_case key onto its camelCase field through the import
 * alias w45. Any key absent from the JSON leaves that field at the constructor default shown here.
 */
package com.pelteza.app.model

import com.google.gson.annotations.SerializedName as w45

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor on the JVM, which
 * Gson can call. As a result, {"mute_my_audio": false} yields muteMyAudio false with every other
 * field at its default. enable720p has no annotation, so its JSON key is "enable720p" itself. The
 * nullable Booleans default to null rather than to true or false.
 */
data class SdkConfig(
    val enable720p: Boolean = true,
    @w45("enable720p_on_metered")
    val enable720pOnMetered: Boolean = false,
    @w45("enable5g_high_bandwidth")
    val enable5gHighBandwidth: Boolean? = null,
    @w45("enable_hardware_decode")
    val enableHardwareDecode: Boolean? = null,
    @w45("video_quality_mode")
    val videoQualityMode: String = "default",
    @w45("video_aspect_ratio")
    val videoAspectRatio: String = "original",
    @w45("start_in_speaker_view")
    val startInSpeakerView: Boolean = false,
    @w45("force_gallery_wall")
    val forceGalleryWall: Boolean = true,
    @w45("gallery_switch_delay_ms")
    val gallerySwitchDelayMs: Long = 1500L,
    @w45("auto_layout_switch")
    val autoLayoutSwitch: Boolean = true,
    @w45("mute_my_video")
    val muteMyVideo: Boolean = true,
    @w45("mute_my_audio")
    val muteMyAudio: Boolean = true,
    @w45("hide_self_view")
    val hideSelfView: Boolean = true,
    @w45("hide_no_video_users")
    val hideNoVideoUsers: Boolean = true,
    @w45("enable_ui_polling_loop")
    val enableUiPollingLoop: Boolean = false,
    @w45("disable_video_preview_dialog")
    val disableVideoPreviewDialog: Boolean = true,
    @w45("disable_select_audio_dialog")
    val disableSelectAudioDialog: Boolean = true,
    @w45("auto_connect_voip")
    val autoConnectVoip: Boolean = true,
    @w45("hide_aan")
    val hideAan: Boolean = true,
    @w45("hide_aan_in_gallery")
    val hideAanInGallery: Boolean = true,
    @w45("collapse_aan_panel_in_speaker")
    val collapseAanPanelInSpeaker: Boolean = true,
    @w45("aan_hide_delay_ms")
    val aanHideDelayMs: Int = 1200,
    @w45("hide_zoom_ui")
    val hideZoomUi: Boolean = true,
    @w45("no_audio")
    val noAudio: Boolean = false,
    @w45("no_video")
    val noVideo: Boolean = false,
    @w45("no_share")
    val noShare: Boolean = true,
    @w45("no_invite")
    val noInvite: Boolean = true,
    @w45("no_driving_mode")
    val noDrivingMode: Boolean = true,
    @w45("disable_pip")
    val disablePip: Boolean = true,
    @w45("minimize_meeting")
    val minimizeMeeting: Boolean = false,
)
