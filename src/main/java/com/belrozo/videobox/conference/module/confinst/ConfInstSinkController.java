package com.belrozo.videobox.conference.module.confinst;

/**
 * Starts and stops the engine's callbacks (sinks) and sessions of a conference instance type, as
 * the conference app comes up and goes down.
 */
public interface ConfInstSinkController {

    void initSinks(int confinstType);

    void uninitSinks(int confinstType);

    void initSessions(int confinstType);

    void uninitSessions(int confinstType);
}
