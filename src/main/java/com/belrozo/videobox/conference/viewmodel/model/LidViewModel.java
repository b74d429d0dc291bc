package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The language the captions identified the speaker speaking (language identification), and
 * whether it changed since the user last saw it. The meeting screen keeps one under its class name.
 */
public class LidViewModel {

    private int speakingLanguage = -1;

    private boolean speakingLanguageChanged;

    public int getSpeakingLanguage() {
        return speakingLanguage;
    }

    public void setSpeakingLanguage(int speakingLanguage) {
        this.speakingLanguage = speakingLanguage;
    }

    public boolean isSpeakingLanguageChanged() {
        return speakingLanguageChanged;
    }

    public void setSpeakingLanguageChanged(boolean changed) {
        this.speakingLanguageChanged = changed;
    }
}
