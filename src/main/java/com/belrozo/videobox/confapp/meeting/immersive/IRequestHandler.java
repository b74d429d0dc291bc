package com.belrozo.videobox.confapp.meeting.immersive;

/**
 * Handles the request data a BackPressLatestHelper lets through.
 */
public interface IRequestHandler<T> {
    void handler(T data);
}
