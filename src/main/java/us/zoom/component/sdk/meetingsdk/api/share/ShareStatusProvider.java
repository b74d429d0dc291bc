/*
 * Conference-wide share status queries: only isShareEnabledFor adds an int mode, and results are
 * booleans, a long duration and end time, an int progress and type, or byte arrays for the key and
 * the sorted source data.
 */
package us.zoom.component.sdk.meetingsdk.api.share;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

public interface ShareStatusProvider {
    boolean isShareSupported(ConfInstInfo confInst);

    boolean isShareEnabledFor(ConfInstInfo confInst, int mode);

    byte[] getShareKey(ConfInstInfo confInst);

    boolean isShareConnected(ConfInstInfo confInst);

    long getShareDuration(ConfInstInfo confInst);

    int getShareProgress(ConfInstInfo confInst);

    int getShareType(ConfInstInfo confInst);
    byte[] getSortedShareSourceData(ConfInstInfo confInst);
    boolean isSourceActive(ConfInstInfo confInst);
    long getEndTime(ConfInstInfo confInst);
}
