package com.belrozo.videobox.conference.model.intent;

/**
 * Actions of the intents that the app's notifications send to IntegrationActivity.
 */
public final class IntentActions {

    /** Opens the mail page that a mail notification points at (its mail data as the jump extra). */
    public static final String ACTION_MAIL_NOTIFICATION = "com.belrozo.videobox.action.MAIL_NOTIFICATION";

    /** Opens the page a marketing push's deep link names in the home screen (its link and campaign as extras). */
    public static final String ACTION_MARKET_PUSH = "com.belrozo.videobox.action.MARKET_PUSH";

    private IntentActions() {
    }
}
