package com.belrozo.videobox.conference.viewmodel.model;

/**
 * The meeting screen's talk model (shared with its picture-in-picture view): a webinar attendee the
 * host allowed to talk takes the floor. The meeting screen keeps it under this interface's name.
 */
public interface ConfTalkModel {

    /** The attendee accepted to talk: their audio is unmuted. */
    void allowTalk();
}
