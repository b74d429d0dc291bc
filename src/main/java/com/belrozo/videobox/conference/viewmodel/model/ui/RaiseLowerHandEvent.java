package com.belrozo.videobox.conference.viewmodel.model.ui;

/** A webinar attendee raised or lowered the hand (QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND). */
public class RaiseLowerHandEvent {

    private final long userId;
    private final boolean raiseHand;

    public RaiseLowerHandEvent(long userId, boolean raiseHand) {
        this.userId = userId;
        this.raiseHand = raiseHand;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isRaiseHand() {
        return raiseHand;
    }
}
