/*
 * Stand-in for the native client engine's bandwidth limit data (engine data; the engine can't be
 * had): whether the meeting's bandwidth policy stops this user sending or receiving video.
 */
package com.belrozo.videobox.confapp;

public class MyBandwidthLimitInfo {

    private final boolean disableSendVideo;
    private final boolean disableReceiveVideo;

    public MyBandwidthLimitInfo(boolean disableSendVideo, boolean disableReceiveVideo) {
        this.disableSendVideo = disableSendVideo;
        this.disableReceiveVideo = disableReceiveVideo;
    }

    public boolean isDisableSendVideo() {
        return disableSendVideo;
    }

    public boolean isDisableReceiveVideo() {
        return disableReceiveVideo;
    }
}
