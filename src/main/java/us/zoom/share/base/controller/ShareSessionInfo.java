package us.zoom.share.base.controller;

public interface ShareSessionInfo {
    int getShareSessionState(int paramInt, long paramLong);

    long getShareSessionTime(int paramInt);
}
