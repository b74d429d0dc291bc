package us.zoom.internal.impl;

import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.ZoomSDKDocSharingSourceInfo;

/**
 * One shared doc as the docs controller reports it: who shares it, its source id, whether the
 * share started or stopped, and the doc's title.
 */
public class DocsSharingSourceInfo implements ZoomSDKDocSharingSourceInfo {
    private final long userID;
    private final long shareSourceID;
    private final InMeetingDocsController.SDKDocsStatus status;
    private final String docTitle;

    public DocsSharingSourceInfo(long userID, long shareSourceID, InMeetingDocsController.SDKDocsStatus status, String docTitle) {
        this.userID = userID;
        this.shareSourceID = shareSourceID;
        this.status = status;
        this.docTitle = docTitle;
    }

    public long getUserID() {
        return userID;
    }

    public long getShareSourceID() {
        return shareSourceID;
    }

    public InMeetingDocsController.SDKDocsStatus getStatus() {
        return status;
    }

    public String getDocTitle() {
        return docTitle;
    }
}
