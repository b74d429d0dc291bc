package us.zoom.share.base.controller;

public interface ShareEventListener {
    boolean isShareHandled(int mode, long shareTime);

    void onShareStarted();

    void onShareStopped(int mode, long flags);

    void onShareUpdated(int mode, long flags);
}
