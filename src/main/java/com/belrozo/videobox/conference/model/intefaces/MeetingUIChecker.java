package com.belrozo.videobox.conference.model.intefaces;

import java.util.List;

/**
 * Answers questions about the meeting screen for {@code MeetingUiProxyMgr}; the meeting screen
 * installs one while it runs.
 */
public interface MeetingUIChecker {

    /** Whether the main meeting screen (not a breakout or waiting screen) is showing. */
    boolean isInMainMeetingUI();

    /** Takes the master conference's user lists; returns whether they were taken. */
    boolean onMasterConfUserListUpdated(List<String> list, List<String> list2, List<String> list3);

    /** Whether the meeting runs inside a host app through the SDK. */
    boolean isSDKMode();
}
