package com.belrozo.videobox.conference.module;

/**
 * A conference module that holds resources for the length of a conference and is told to let
 * them go when the conference ends.
 */
public interface ConfModuleListener {
    void releaseConfResource();
}
