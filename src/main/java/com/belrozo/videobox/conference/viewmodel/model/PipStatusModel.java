package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The meeting screen's status model (shared with its picture-in-picture view): it hears the
 * engine's user commands and tells the screen's views. The meeting screen keeps it under this
 * interface's name.
 */
public interface PipStatusModel {

    /** This user's audio status changed (user command 11). */
    void onAudioStatusChanged();
}
