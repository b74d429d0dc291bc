package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;

/**
 * The meeting screen's user model (shared with its picture-in-picture view): it hears the main
 * meeting's user events and tells the screen who joined or left, by name. The meeting screen keeps
 * it under this interface's name.
 */
public interface UserNameModel {

    /** A user of the meeting joined, left or changed (ON_USER_EVENTS). */
    void onUserEvents(@NonNull UserEvent userEvent);
}
