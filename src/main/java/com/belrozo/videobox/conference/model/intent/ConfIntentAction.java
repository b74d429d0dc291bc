package com.belrozo.videobox.conference.model.intent;

/** What the meeting screen is started for, as the action of the intent that starts it. */
public enum ConfIntentAction {
    /** The person called did not answer in time: the call ends. */
    CALL_TIME_OUT
}
