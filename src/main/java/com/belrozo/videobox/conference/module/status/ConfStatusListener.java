package com.belrozo.videobox.conference.module.status;

/**
 * A holder of conference-wide status that is told when the conference's resources are released.
 */
public interface ConfStatusListener {
    void release();
}
