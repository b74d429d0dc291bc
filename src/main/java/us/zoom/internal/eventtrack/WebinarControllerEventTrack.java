package us.zoom.internal.eventtrack;

import unnamed.ListUtils;

import us.zoom.internal.impl.InMeetingWebinarControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.WebinarRegistLegalNoticeContent;
import us.zoom.sdk.ZoomSDKAttendeeViewMode;

/**
 * Wraps the webinar controller so each call is recorded after the real implementation runs, with
 * the error's ordinal when the call returns one; every result is returned unchanged.
 */
public class WebinarControllerEventTrack extends InMeetingWebinarControllerImpl {

    /**
     * Events are grouped under the interface name.
     */
    private static final String TAG = "InMeetingWebinarController";

    @Override
    public MobileRTCSDKError allowAttendeeTalk(long userId) {
        MobileRTCSDKError ret = super.allowAttendeeTalk(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "allowAttendeeTalk", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disAllowAttendeeTalk(long userId) {
        MobileRTCSDKError ret = super.disAllowAttendeeTalk(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disAllowAttendeeTalk", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError promptAttendee2Panelist(long userId) {
        MobileRTCSDKError ret = super.promptAttendee2Panelist(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "promptAttendee2Panelist", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError depromptPanelist2Attendee(long userId) {
        MobileRTCSDKError ret = super.depromptPanelist2Attendee(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "depromptPanelist2Attendee", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError allowAttendeeRaiseHand() {
        MobileRTCSDKError ret = super.allowAttendeeRaiseHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "allowAttendeeRaiseHand", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowAttendeeRaiseHand() {
        MobileRTCSDKError ret = super.disallowAttendeeRaiseHand();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disallowAttendeeRaiseHand", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode viewMode) {
        MobileRTCSDKError ret = super.setAttendeeViewMode(viewMode);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "setAttendeeViewMode", ret.ordinal());
        return ret;
    }

    @Override
    public int getParticipantCount() {
        int ret = super.getParticipantCount();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getParticipantCount");
        return ret;
    }

    @Override
    public boolean isAttendeeViewTheParticipantCountAllowed() {
        boolean ret = super.isAttendeeViewTheParticipantCountAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAttendeeViewTheParticipantCountAllowed");
        return ret;
    }

    @Override
    public boolean isAttendeeRaiseHandAllowed() {
        boolean ret = super.isAttendeeRaiseHandAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAttendeeRaiseHandAllowed");
        return ret;
    }

    @Override
    public MobileRTCSDKError allowAttendeeViewTheParticipantCount() {
        MobileRTCSDKError ret = super.allowAttendeeViewTheParticipantCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "allowAttendeeViewTheParticipantCount", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowAttendeeViewTheParticipantCount() {
        MobileRTCSDKError ret = super.disallowAttendeeViewTheParticipantCount();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disallowAttendeeViewTheParticipantCount", ret.ordinal());
        return ret;
    }

    @Override
    public ZoomSDKAttendeeViewMode getAttendeeViewMode() {
        ZoomSDKAttendeeViewMode ret = super.getAttendeeViewMode();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getAttendeeViewMode");
        return ret;
    }

    @Override
    public WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained() {
        WebinarRegistLegalNoticeContent ret = super.getWebinarRegistrationLegalNoticesExplained();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWebinarRegistrationLegalNoticesExplained");
        return ret;
    }

    @Override
    public String getWebinarRegistrationLegalNoticesPrompt() {
        String ret = super.getWebinarRegistrationLegalNoticesPrompt();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "getWebinarRegistrationLegalNoticesPrompt");
        return ret;
    }

    @Override
    public boolean isSupportAttendeeTalk() {
        boolean ret = super.isSupportAttendeeTalk();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isSupportAttendeeTalk");
        return ret;
    }

    @Override
    public boolean isWebinarEmojiReactionAllowed() {
        boolean ret = super.isWebinarEmojiReactionAllowed();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isWebinarEmojiReactionAllowed");
        return ret;
    }

    @Override
    public MobileRTCSDKError allowWebinarEmojiReaction() {
        MobileRTCSDKError ret = super.allowWebinarEmojiReaction();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "allowWebinarEmojiReaction", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowWebinarEmojiReaction() {
        MobileRTCSDKError ret = super.disallowWebinarEmojiReaction();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disallowWebinarEmojiReaction", ret.ordinal());
        return ret;
    }

    @Override
    public boolean isWebinarEmojiReactionSupported() {
        boolean ret = super.isWebinarEmojiReactionSupported();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isWebinarEmojiReactionSupported");
        return ret;
    }

    @Override
    public MobileRTCSDKError allowPanelistStartVideo() {
        MobileRTCSDKError ret = super.allowPanelistStartVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "allowPanelistStartVideo", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError disallowPanelistStartVideo() {
        MobileRTCSDKError ret = super.disallowPanelistStartVideo();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiResult(TAG, "disallowPanelistStartVideo", ret.ordinal());
        return ret;
    }

    @Override
    public boolean isAllowPanellistStartVideo() {
        boolean ret = super.isAllowPanellistStartVideo();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAllowPanellistStartVideo");
        return ret;
    }

    @Override
    public boolean isAllowAttendeeChat() {
        boolean ret = super.isAllowAttendeeChat();
        ListUtils.trackApiCall(ZoomMeetingSDKBridgeHelper.getInstance(), TAG, "isAllowAttendeeChat");
        return ret;
    }
}
