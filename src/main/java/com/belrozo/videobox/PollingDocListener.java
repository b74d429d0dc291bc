package com.belrozo.videobox;

/** Told by {@link PollingManager} of the meeting's polls: the list, a poll's status, results and pictures. */
public interface PollingDocListener {

    /** The meeting's list of polls changed. */
    void onPollingDocReceived();

    /** How long the poll has been running, in milliseconds. */
    void onGetPollingDocElapsedTime(String pollingDocId, long elapsedTime);

    /** The poll's status changed: 0 not started, 1 started, 2 ended, 3 its results shared. */
    void onPollingStatusChanged(String pollingDocId, int state);

    /** This user's answers were submitted: 0 is success. */
    void onPollingSubmitResult(int errCode);

    void onPollingResultChanged(String pollingDocId);

    void onPollingImageDownloaded(String pollingDocId, String fileId, String fileName);
}
