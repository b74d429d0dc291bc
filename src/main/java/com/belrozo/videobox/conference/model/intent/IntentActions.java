package com.belrozo.videobox.conference.model.intent;

/**
 * Actions of the intents that the app's notifications send to IntegrationActivity.
 */
public final class IntentActions {

    /** Opens the mail page that a mail notification points at (its mail data as the jump extra). */
    public static final String ACTION_MAIL_NOTIFICATION = "com.belrozo.videobox.action.MAIL_NOTIFICATION";

    private IntentActions() {
    }
}
