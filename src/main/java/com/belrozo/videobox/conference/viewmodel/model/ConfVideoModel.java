package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.UserEvent;

/**
 * The video model of the meeting screen: how the screen answers the host about this user's video.
 * The meeting screen keeps one under this interface's name.
 */
public interface ConfVideoModel {

    /** The host asks this user to start the video. */
    void onVideoRequestUnmuteByHost(@NonNull UserEvent userEvent);
}
