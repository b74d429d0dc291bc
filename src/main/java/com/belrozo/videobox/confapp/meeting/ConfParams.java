package com.belrozo.videobox.confapp.meeting;

/**
 * The meeting screen's options for this meeting: which of its buttons and bars are turned off.
 * All are on (nothing disabled) until the meeting's start sets otherwise.
 */
public class ConfParams {

    private boolean titleBarDisabled;
    private boolean leaveButtonDisabled;
    private boolean switchCameraButtonDisabled;
    private boolean shareButtonDisabled;
    private boolean disconnectAudioDisabled;

    public boolean isTitleBarDisabled() {
        return titleBarDisabled;
    }

    public void setTitleBarDisabled(boolean titleBarDisabled) {
        this.titleBarDisabled = titleBarDisabled;
    }

    public boolean isLeaveButtonDisabled() {
        return leaveButtonDisabled;
    }

    public void setLeaveButtonDisabled(boolean leaveButtonDisabled) {
        this.leaveButtonDisabled = leaveButtonDisabled;
    }

    public boolean isSwitchCameraButtonDisabled() {
        return switchCameraButtonDisabled;
    }

    public void setSwitchCameraButtonDisabled(boolean switchCameraButtonDisabled) {
        this.switchCameraButtonDisabled = switchCameraButtonDisabled;
    }

    public boolean isShareButtonDisabled() {
        return shareButtonDisabled;
    }

    public void setShareButtonDisabled(boolean shareButtonDisabled) {
        this.shareButtonDisabled = shareButtonDisabled;
    }

    public boolean isDisconnectAudioDisabled() {
        return disconnectAudioDisabled;
    }

    public void setDisconnectAudioDisabled(boolean disconnectAudioDisabled) {
        this.disconnectAudioDisabled = disconnectAudioDisabled;
    }
}
