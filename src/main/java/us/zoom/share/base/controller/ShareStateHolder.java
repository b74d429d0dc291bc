package us.zoom.share.base.controller;

/**
 * getShareCode returns a boxed Integer, so the result may be null.
 */
public interface ShareStateHolder {
    String getBacksplashPath();

    Integer getShareCode();

    int getShareLayout();

    boolean isPTLogin();

    boolean isShareConnected();

    boolean isShareFullscreen();

    boolean isShareHidden();

    boolean isShareMinimized();

    boolean isShareOnTop();

    void setShareStateCode(int i);
}
