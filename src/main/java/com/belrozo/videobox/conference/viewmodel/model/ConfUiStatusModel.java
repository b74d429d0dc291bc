package com.belrozo.videobox.conference.viewmodel.model;

/**
 * What the status strip shows about the spoken language of the captions: its status (-1 while
 * nothing is to be shown) and whether the user may dismiss it. The meeting screen keeps one under
 * its class name.
 */
public class ConfUiStatusModel {

    private int spokenLanguageStatus = -1;

    private boolean spokenLanguageCancelable;

    public int getSpokenLanguageStatus() {
        return spokenLanguageStatus;
    }

    public boolean isSpokenLanguageCancelable() {
        return spokenLanguageCancelable;
    }

    public void setSpokenLanguageStatus(int status, boolean cancelable) {
        this.spokenLanguageStatus = status;
        this.spokenLanguageCancelable = cancelable;
    }
}
