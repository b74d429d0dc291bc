/*
 * Single click listener for the picture-in-picture controls; its kind byte selects audio toggle
 * (0), video toggle (1), a click on the window itself (2), or leave (any other). Each toggle first
 * refreshes the panel's state, then reads the panel's audio status to choose a direction. The
 * audio controller then checks its own status before calling the control, so the control is called
 * only when both statuses agree.
 */
package unnamed;

import android.view.View;

import us.zoom.core.helper.LogHelper;

public final class PipClickListener implements View.OnClickListener {
    public final byte kind;
    public final FloatingWindowOwner controller;

    public PipClickListener(FloatingWindowOwner floatingWindowOwner, byte kind) {
        this.kind = kind;
        this.controller = floatingWindowOwner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PipActionPanel pipActionPanel;
        switch (this.kind) {
            case 0:
                pipActionPanel = this.controller.pipActionPanel;
                // getClass acts as a null check: a missing panel throws NullPointerException
                // before anything is logged.
                pipActionPanel.getClass();
                LogHelper.log("PipController", "clickAudioBtn() called", new Object[0]);
                pipActionPanel.updateAudioState();
                LogHelper.log("PipController", "switchAudioStatus() called", new Object[0]);
                // Audio on means mute: onAudioOff runs only if the controller's own status also
                // reports audio on; otherwise the click does nothing more.
                if (pipActionPanel.audioStatus.isAudioOn()) {
                    AudioController audioController = pipActionPanel.audioController;
                    audioController.getClass();
                    LogHelper.log("", "checkMuteAudio() called", new Object[0]);
                    if (audioController.status.isAudioOn()) {
                        audioController.control.onAudioOff();
                        return;
                    }
                    return;
                }
                AudioController audioController2 = pipActionPanel.audioController;
                audioController2.getClass();
                LogHelper.log("", "checkUnmuteAudio() called", new Object[0]);
                // Audio off means unmute: onAudioOn runs only if the controller's status still
                // reports audio off.
                if (!audioController2.status.isAudioOn()) {
                    audioController2.control.onAudioOn();
                    return;
                }
                return;
            case 1:
                pipActionPanel = this.controller.pipActionPanel;
                pipActionPanel.getClass();
                LogHelper.log("PipController", "clickVideoBtn() called", new Object[0]);
                pipActionPanel.updateAudioState();
                LogHelper.log("PipController", "switchVideoStatus() called", new Object[0]);
                // Video follows the same pattern: an on state leads to stopVideo and an off state
                // to onVideoOn, each guarded by the controller's own video status.
                if (pipActionPanel.audioStatus.isVideoOn()) {
                    AudioController audioController3 = pipActionPanel.audioController;
                    audioController3.getClass();
                    LogHelper.log("", "checkStopVideo() called", new Object[0]);
                    if (audioController3.status.isVideoOn()) {
                        audioController3.control.stopVideo();
                        return;
                    }
                    return;
                }
                AudioController audioController4 = pipActionPanel.audioController;
                audioController4.getClass();
                LogHelper.log("", "checkStartVideo() called", new Object[0]);
                if (!audioController4.status.isVideoOn()) {
                    audioController4.control.onVideoOn();
                    return;
                }
                return;
            case 2:
                // Forwarded to the owner without touching the panel.
                this.controller.onPipClicked();
                return;
            default:
                // The leave button only checks the panel for null and logs; no leave action runs
                // here.
                pipActionPanel = this.controller.pipActionPanel;
                pipActionPanel.getClass();
                LogHelper.log("PipController", "clickLeaveBtn() called", new Object[0]);
                return;
        }
    }
}
