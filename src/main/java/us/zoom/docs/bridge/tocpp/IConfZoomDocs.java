package us.zoom.docs.bridge.tocpp;

/**
 * The docs engine in a meeting: the docs web views, the meeting's docs permissions and the sharing of
 * docs in the meeting.
 */
public interface IConfZoomDocs extends IZoomDocsCommon {
    void setViewActive(String viewId);

    void registerWebView(String webViewId, int from, long instance);

    void unregisterWebView(String webViewId);

    void setDocsPermission(byte[] permission);

    byte[] getDocsPermission();

    void enableCaptureForRecording(boolean enable);

    boolean isNewFeatureVersion();

    boolean isSharingPresenter();

    void handleJsonMessage(String message, int type);

    byte[] notifyDocsShareDialogResult(String packetId, boolean result);

    void setShareSourceId(long sourceId);

    long getShareSourceId();

    long getSharingPresenterId(long sourceId);

    void stopDocsShare(long sourceId);

    void stopCompatibilityShare(String shareId);

    void stopAllDocsShare();

    void stopAllMyDocsShare();

    boolean isSharingDocs();

    boolean isOtherSharingDocs();

    boolean canNewDoc();

    String getShareDocUrl(long fileId);
}
