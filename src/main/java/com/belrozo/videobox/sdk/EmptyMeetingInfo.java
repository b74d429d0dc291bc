/*
 * A MeetingInfoProvider with no meeting behind it: every text getter returns an empty string and
 * getMeetingId returns 0L, so callers receive non-null values.
 */
package com.belrozo.videobox.sdk;

import us.zoom.module.api.sdk.MeetingInfoProvider;

/**
 * 空实现
 */
public class EmptyMeetingInfo implements MeetingInfoProvider {

    @Override
    public String getContent() {
        return "";
    }

    @Override
    public String getTopic() {
        return "";
    }

    @Override
    public long getMeetingId() {
        return 0L;
    }

    @Override
    public String getMeetingUrl() {
        return "";
    }

    @Override
    public String getMeetingPassword() {
        return "";
    }

    @Override
    public String getMeetingRawPassword() {
        return "";
    }
}
