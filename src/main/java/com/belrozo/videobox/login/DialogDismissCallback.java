package com.belrozo.videobox.login;

/**
 * Told when a sign-in dialog is closed, so that the page that showed it can go on.
 */
public interface DialogDismissCallback {

    void onDismiss();
}
