package com.belrozo.videobox.conference.viewmodel.model.ui;

/**
 * Whether the archiving disclaimer is to be checked, and whether it must be prompted now.
 */
public class DisclaimerState {

    private final boolean checkDisclaimer;
    private final boolean needPrompt;

    public DisclaimerState(boolean checkDisclaimer, boolean needPrompt) {
        this.checkDisclaimer = checkDisclaimer;
        this.needPrompt = needPrompt;
    }

    public boolean isCheckDisclaimer() {
        return checkDisclaimer;
    }

    public boolean isNeedPrompt() {
        return needPrompt;
    }
}
