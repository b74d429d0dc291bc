/*
 * Stand-in for the native client engine's live stream channel data (engine data; the engine can't
 * be had): one channel a meeting can be streamed to, by its key, name and viewer URL.
 */
package com.belrozo.videobox.confapp;

public class LiveStreamChannelItem {

    private final String channelKey;
    private final String channelName;
    private final String channelViewerURL;
    private final boolean channelIsLive;

    public LiveStreamChannelItem(String channelKey, String channelName, String channelViewerURL, boolean channelIsLive) {
        this.channelKey = channelKey;
        this.channelName = channelName;
        this.channelViewerURL = channelViewerURL;
        this.channelIsLive = channelIsLive;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelViewerURL() {
        return channelViewerURL;
    }

    public boolean isChannelIsLive() {
        return channelIsLive;
    }
}
