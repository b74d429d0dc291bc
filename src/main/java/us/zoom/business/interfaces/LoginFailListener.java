package us.zoom.business.interfaces;

/**
 * Receives the sign-in failures that the user must act on.
 */
public interface LoginFailListener {

    /** The account's password has expired; message says so. A listener that does not override it ignores it. */
    default void onShowPasswordExpiredDialog(String message) {
    }
}
