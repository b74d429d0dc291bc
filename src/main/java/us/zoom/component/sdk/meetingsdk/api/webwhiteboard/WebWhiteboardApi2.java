package us.zoom.component.sdk.meetingsdk.api.webwhiteboard;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * The engine's web whiteboard for a conference instance: its URLs and documents, who may share
 * it, and the messages its page sends back.
 */
public interface WebWhiteboardApi2 {
    String getUrl(ConfInstInfo confInst, int whiteboardType);

    String getInstanceId(ConfInstInfo confInst, int whiteboardType);

    boolean stopAllCloudWhiteboard(ConfInstInfo confInst);

    String getDocId(ConfInstInfo confInst, int whiteboardType);

    String getActiveDocID(ConfInstInfo confInst);

    long getPresenterUserID(ConfInstInfo confInst);

    void openDashBoard(ConfInstInfo confInst);

    boolean isShowBackClassicWBTip(ConfInstInfo confInst);

    boolean isDisableInMeetingWhiteboard(ConfInstInfo confInst);

    void shareExistedWhiteboard(ConfInstInfo confInst);

    boolean isAllCanGrabShare(ConfInstInfo confInst);

    int getWhoCanShare(ConfInstInfo confInst);

    void startMeetingNewWhiteboardShare(ConfInstInfo confInst);

    boolean isPresentingWhiteboard(ConfInstInfo confInst);

    String getExpectDocID(ConfInstInfo confInst);

    void hideBackClassicWBTip(ConfInstInfo confInst);

    void setWhoCanShare(ConfInstInfo confInst, int whoCanShare);

    void onBinaryData(ConfInstInfo confInst, long senderId, String nodeId, int[] binaryData);

    void openCanvas(ConfInstInfo confInst, String url);

    boolean canNewWhiteboard(ConfInstInfo confInst);

    void setWhoCanGrabShare(ConfInstInfo confInst, int whoCanShare);

    void onUrlLoadFinish(ConfInstInfo confInst, long senderId, String nodeId, boolean success);

    boolean isLockShare(ConfInstInfo confInst);

    void onRecvJSMessage(ConfInstInfo confInst, long senderId, String message);

    void setAllowShare(ConfInstInfo confInst, boolean allowShare);

    boolean isAllowShare(ConfInstInfo confInst);

    boolean stopShareCloudWhiteboard(ConfInstInfo confInst, String senderId);
}
