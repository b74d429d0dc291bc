/*
 * Holds two independent on/off flags for video and audio, both false at start, read and written
 * through plain accessors; release() leaves both values unchanged.
 */
package com.belrozo.videobox.conference.module.status;

public class AudioVideoToggleStatus implements ConfStatusListener {

    private boolean videoOn = false;
    private boolean audioOn = false;

    public boolean isVideoOn() {
        return videoOn;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    @Override
    public void release() {
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }
}
