package com.belrozo.videobox.confapp.meeting;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

/**
 * Carries out webinar role changes for a page that has no panel of its own for them (a video's
 * menu). A request the meeting can't take yet (no webinar controller) stays pending, across the
 * page's saved state, and is made again when the page comes back.
 */
public class PromoteOrDowngradeMockFragment {
    private static final String TAG = "PromoteOrDowngradeMockFragment";

    @NonNull
    private final Fragment owner;
    @Nullable
    private PromoteOrDowngradeItem pending;

    public PromoteOrDowngradeMockFragment(@NonNull Fragment owner) {
        this.owner = owner;
    }

    /** Restores a pending request from the page's saved state and makes it again. */
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        PromoteOrDowngradeItem item = PromoteOrDowngradeItem.readFrom(savedInstanceState);
        if (item != null) {
            promoteOrDowngrade(item, true);
        }
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (pending != null) {
            pending.saveTo(outState);
        }
    }

    /**
     * Asks the meeting to promote or downgrade the user; isRetry marks a request made again after
     * the page came back. True when the meeting took it.
     */
    public boolean promoteOrDowngrade(@NonNull PromoteOrDowngradeItem item, boolean isRetry) {
        InMeetingService meetingService = ZoomSDK.getInstance().getInMeetingService();
        InMeetingWebinarController webinar = meetingService == null ? null : meetingService.getInMeetingWebinarController();
        if (webinar == null) {
            pending = item;
            LogHelper.warn(TAG, "promoteOrDowngrade: no webinar now, kept pending for " + owner);
            return false;
        }
        pending = null;
        MobileRTCSDKError result = item.isPromote() ? webinar.promptAttendee2Panelist(item.getUserId())
                : webinar.depromptPanelist2Attendee(item.getUserId());
        LogHelper.info(TAG, "promoteOrDowngrade: user " + item.getUserId() + ", retry " + isRetry + ": " + result);
        return result == MobileRTCSDKError.SDKERR_SUCCESS;
    }
}
