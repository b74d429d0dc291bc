/*
 * Answers the waiting-room join flow's AV callbacks. Each SDK request sends the current conference
 * instance and whether the local user is not the host, and both values are read fresh on every
 * call. The audio preset and the VoIP join share presetJoinAudio and differ only in their two
 * flags. Video goes through a waiting-room-specific preset. Confirming an audio type throws
 * NotImplementedError.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom;

import unnamed.ListUtils;
import kotlin.NotImplementedError;

import us.zoom.component.businessline.meeting.MeetingManager;
import us.zoom.component.businessline.meeting.ZmMeetingUIMode;
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils;
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback;
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public final class WaitingRoomAvPreviewApi
implements AVPreviewCallback {
    private final MeetingSdkApi meetingSdk;
    public static final int MAX_SIZE = 8;

    public WaitingRoomAvPreviewApi(MeetingSdkApi meetingSdkApi) {
        this.meetingSdk = meetingSdkApi;
    }

    /**
     * Callers pass the flags as (enabled, false) for an audio preset and (false, true) for a VoIP
     * join. The shown callers therefore never set both flags true.
     */
    private final boolean presetJoinAudio(boolean audioEnabled, boolean joinVoip) {
        boolean notHost = !ConfTypeUtils.isLocalUserHost();
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        return this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().presetJoinAudio(confInstInfo, notHost, audioEnabled, joinVoip);
    }

    /**
     * Only asks the accessor whether VoIP can be joined for the current instance and host status,
     * and returns that answer.
     */
    private final boolean presetVoip() {
        boolean notHost = !ConfTypeUtils.isLocalUserHost();
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        return this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().canJoinVoip(confInstInfo, notHost);
    }

    @Override
    public boolean getCanJoinVoIP() {
        return this.presetVoip();
    }

    @Override
    public boolean getShowInThumbnail() {
        // True in every UI mode except TABLET, so the preview shows in a thumbnail on phone-style
        // layouts.
        return MeetingManager.instance.getUiMode() != ZmMeetingUIMode.TABLET;
    }

    @Override
    public void userConfirmAudioType(int audioType) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public boolean userJoinVoip() {
        return this.presetJoinAudio(false, true);
    }

    @Override
    public boolean userPresetAudioStatus(boolean enabled) {
        return this.presetJoinAudio(enabled, false);
    }

    @Override
    public boolean userPresetVideoStatus(boolean enabled) {
        boolean notHost = !ConfTypeUtils.isLocalUserHost();
        ConfInstInfo confInstInfo = ListUtils.getConfInstInfo(this.meetingSdk);
        // Uses presetWaitingRoomVideoStatus rather than a plain video preset, and passes the
        // negated host flag with it.
        return this.meetingSdk.getServiceContainer().getMeeting().getMeetingStateAccessor().presetWaitingRoomVideoStatus(confInstInfo, notHost, enabled);
    }
}
