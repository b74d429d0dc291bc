/*
 * Audio controller that ignores every command: the seven void methods have empty bodies, and both
 * queries return false. MeetingAutoFeatures hands it out from getAudio.
 */
package us.zoom.component.businessline.meeting.feature.auto;

import com.belrozo.zauto.api.IZAutoAudio;

public class NoOpAudioController implements IZAutoAudio {
    @Override
    public void updateAudioState(boolean isAudioOn, boolean needPrompt) {
    }

    @Override
    public void changeAudioByHoldingState(boolean isEnter) {
    }

    @Override
    public boolean isNeedHoldMeetingAudioOnZmPhoneCall() {
        return false;
    }

    @Override
    public void connectAudio() {
    }

    /**
     * Stays false even after connectAudio, because the class keeps no state.
     */
    @Override
    public boolean isAudioConnected() {
        return false;
    }

    @Override
    public void muteAudio() {
    }

    @Override
    public void disconnectAudio() {
    }

    @Override
    public void setMeetingAudioState(boolean isSilent) {
    }

    @Override
    public void onHoldingStateChanged(boolean wasHolding, boolean isHolding) {
    }
}
