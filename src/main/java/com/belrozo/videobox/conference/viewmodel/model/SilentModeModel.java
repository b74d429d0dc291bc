package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The meeting screen's silent-mode model (shared with its picture-in-picture view): it hears that
 * this user entered or left silent mode (held in the waiting room or on hold) and tells the
 * screen's scenes. The meeting screen keeps it under this interface's name.
 */
public interface SilentModeModel {

    /** This user's silent mode changed (CONF_SILENT_MODE_CHANGED). */
    void onSilentModeChanged();
}
