package unnamed;

import android.view.View;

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
                pipActionPanel.getClass();
                us.zoom.core.helper.b.a("PipController", "clickAudioBtn() called", new Object[0]);
                pipActionPanel.updateAudioState();
                us.zoom.core.helper.b.a("PipController", "switchAudioStatus() called", new Object[0]);
                if (pipActionPanel.audioStatus.isOn()) {
                    AudioController audioController = pipActionPanel.audioController;
                    audioController.getClass();
                    us.zoom.core.helper.b.a("", "checkMuteAudio() called", new Object[0]);
                    if (audioController.status.isOn()) {
                        audioController.control.mute();
                        return;
                    }
                    return;
                }
                AudioController audioController2 = pipActionPanel.audioController;
                audioController2.getClass();
                us.zoom.core.helper.b.a("", "checkUnmuteAudio() called", new Object[0]);
                if (!audioController2.status.isOn()) {
                    audioController2.control.unmute();
                    return;
                }
                return;
            case 1:
                pipActionPanel = this.controller.pipActionPanel;
                pipActionPanel.getClass();
                us.zoom.core.helper.b.a("PipController", "clickVideoBtn() called", new Object[0]);
                pipActionPanel.updateAudioState();
                us.zoom.core.helper.b.a("PipController", "switchVideoStatus() called", new Object[0]);
                if (pipActionPanel.audioStatus.isVideoOn()) {
                    AudioController audioController3 = pipActionPanel.audioController;
                    audioController3.getClass();
                    us.zoom.core.helper.b.a("", "checkStopVideo() called", new Object[0]);
                    if (audioController3.status.isVideoOn()) {
                        audioController3.control.stopVideo();
                        return;
                    }
                    return;
                }
                AudioController audioController4 = pipActionPanel.audioController;
                audioController4.getClass();
                us.zoom.core.helper.b.a("", "checkStartVideo() called", new Object[0]);
                if (!audioController4.status.isVideoOn()) {
                    audioController4.control.startVideo();
                    return;
                }
                return;
            case 2:
                this.controller.onPipClicked();
                return;
            default:
                pipActionPanel = this.controller.pipActionPanel;
                pipActionPanel.getClass();
                us.zoom.core.helper.b.a("PipController", "clickLeaveBtn() called", new Object[0]);
                return;
        }
    }
}
