package com.belrozo.videobox.conference.model.intent;

/**
 * Actions of the intents that IntegrationActivity takes from outside the app's pages (a
 * notification's tap).
 */
public final class IntegrationIntentActions {

    /** Opens the event page that an events notification points at (its jump data as extras). */
    public static final String ACTION_JUMP_ZE_PAGE = "com.belrozo.videobox.action.JUMP_ZE_PAGE";

    private IntegrationIntentActions() {
    }
}
