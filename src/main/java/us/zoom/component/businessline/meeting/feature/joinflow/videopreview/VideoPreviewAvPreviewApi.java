/*
 * Answers the video-preview join flow's AV callbacks. Audio-type confirmation and audio/video
 * presets are forwarded to the SDK's meeting state accessor for the current conference instance,
 * which is looked up again on every call. The flow is told the join is always audio-only. The
 * preview is skipped when any video-effects feature tag is enabled.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.videopreview;

import unnamed.ListUtils;

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.feature.videoeffects.VideoEffectsManager;

public final class VideoPreviewAvPreviewApi
implements AVPreviewCallback {
    private final MeetingSdkApi meetingSdk;
    public static final int MAX_SIZE = 8;

    public VideoPreviewAvPreviewApi(MeetingSdkApi meetingSdkApi) {
        this.meetingSdk = meetingSdkApi;
    }

    @Override
    public boolean getShouldSkipPreview() {
        // For example, a single enabled tag gives size 1 > 0, so the preview is skipped; an empty
        // set gives false.
        return VideoEffectsManager.instance.getEnabledFeatureTags().size() > 0;
    }

    @Override
    public boolean isAudioOnlyJoin() {
        return true;
    }

    @Override
    public void userConfirmAudioType(int audioType) {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        // The audio type is passed on as an int without any check, so its range is left to the
        // accessor.
        this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().confirmAudioType(confInstInfo, audioType);
    }

    @Override
    public boolean userPresetAudioStatus(boolean enabled) {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        return this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().presetAudioStatus(confInstInfo, enabled);
    }

    @Override
    public boolean userPresetVideoStatus(boolean enabled) {
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        return this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().presetVideoStatus(confInstInfo, enabled);
    }
}
