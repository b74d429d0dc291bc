package com.belrozo.videobox.conference.model.intent;

/**
 * Actions of the intents that the app's notifications send to IntegrationActivity.
 */
public final class IntentActions {

    /** Opens the mail page that a mail notification points at (its mail data as the jump extra). */
    public static final String ACTION_MAIL_NOTIFICATION = "com.belrozo.videobox.action.MAIL_NOTIFICATION";

    /** Opens the page a marketing push's deep link names in the home screen (its link and campaign as extras). */
    public static final String ACTION_MARKET_PUSH = "com.belrozo.videobox.action.MARKET_PUSH";

    /** Opens the workspaces page at a check-in push's check-in (its jump code as args_workspace_jump_check_in). */
    public static final String ACTION_WORKSPACE_JUMP_CHECK_IN = "com.belrozo.videobox.action.WORKSPACE_JUMP_CHECK_IN";

    /** Checks in at the workspace a check-in push names (its url, token, desk and event as extras). */
    public static final String ACTION_WORKSPACE_CHECK_IN = "com.belrozo.videobox.action.WORKSPACE_CHECK_IN";

    private IntentActions() {
    }
}
