package us.zoom.android.navigation;

/**
 * A page's content fragment that is told when the user signs in to or out of the navigation's
 * session.
 */
public interface NavigationTarget {
    void onLoggedIn();

    void onLoggedOut();
}
