package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;

/**
 * Told by a start handler that this user started the smart summary, which the meeting's shared
 * storage then remembers, as a start through the controller does.
 */
public class SummaryCallback {

    public void onStartedByMyself() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSummaryStartedByMySelf(true);
    }
}
