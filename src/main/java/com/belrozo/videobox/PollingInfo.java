package com.belrozo.videobox;

import androidx.annotation.NonNull;

import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.SDKPollingStatus;

/**
 * A poll of the meeting as the polling pages read it, from the engine's poll item. States: 0 not
 * started, 1 started, 2 ended, 3 its results shared; types: 1 a poll, 2 a survey, 3 a quiz.
 */
public class PollingInfo {

    @NonNull
    private final IPollingItem item;

    public PollingInfo(@NonNull IPollingItem item) {
        this.item = item;
    }

    public String getPollingId() {
        return item.getPollingID();
    }

    public String getPollingName() {
        return item.getPollingName();
    }

    public int getPollingType() {
        return item.getPollingType();
    }

    public int getPollingState() {
        SDKPollingStatus status = item.getPollingStatus();
        if (status == SDKPollingStatus.SDKPollingStatus_Started) {
            return 1;
        } else if (status == SDKPollingStatus.SDKPollingStatus_Ended) {
            return 2;
        } else if (status == SDKPollingStatus.SDKPollingStatus_ShareResult) {
            return 3;
        }
        return 0;
    }

    public int getQuestionCount() {
        return item.getQuestionCount();
    }

    public boolean isAnonymous() {
        return item.isAnonymous();
    }

    /** How many users have submitted their answers. */
    public int getTotalVotedUserCount() {
        return item.getVotedUserCount();
    }
}
