package com.belrozo.videobox.conference.model.data;

/**
 * What the captions keep clear of at the bottom of the meeting screen, in pixels: the primary
 * margin is the height below them (the bottom toolbar and the webinar panel), the secondary one the
 * part of it that is out of sight (a toolbar slid away).
 */
public class ConfLayoutMargins {

    private final int primaryMargin;
    private final int secondaryMargin;

    public ConfLayoutMargins(int primaryMargin, int secondaryMargin) {
        this.primaryMargin = primaryMargin;
        this.secondaryMargin = secondaryMargin;
    }

    public int getPrimaryMargin() {
        return primaryMargin;
    }

    public int getSecondaryMargin() {
        return secondaryMargin;
    }
}
